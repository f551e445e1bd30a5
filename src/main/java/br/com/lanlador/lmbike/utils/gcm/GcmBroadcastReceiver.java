package br.com.lanlador.lmbike.utils.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.lanlador.lmbike.models.Notificacao;

/**
 * Recebe as mensagens de push (com.google.android.c2dm.intent.RECEIVE) e guarda cada uma como
 * Notificacao não vista, que o painel de notificações do cabeçalho lista e conta.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    /** Chave do texto da mensagem nos dados do push. */
    public static final String EXTRA_MENSAGEM = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String mensagem = intent.getStringExtra(EXTRA_MENSAGEM);
        // Mensagens de controle do GCM (ex.: deleted_messages) não trazem texto.
        if (mensagem != null) {
            new Notificacao(mensagem, System.currentTimeMillis(), false).save();
        }
    }
}
