/*
 * Delivers push messages to the app as broadcasts on the GCM receive action, then checks the
 * notification panel shown in ContainerActivity. It checks the unread badge and the list contents.
 * It also checks that opening the panel marks everything as seen and that another screen then
 * shows the same state.
 */
package br.com.lanlador.lmbike;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.models.Notificacao;
import br.com.lanlador.lmbike.utils.gcm.GcmBroadcastReceiver;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static void push(String mensagem) {
        // The category is the app's package, as the receiver expects.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("br.com.lanlador.lmbike");
        // A null message leaves the extra out, which models a push with no text.
        if (mensagem != null) {
            intent.putExtra(GcmBroadcastReceiver.EXTRA_MENSAGEM, mensagem);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the main looper so that whatever the receiver posted completes before the test goes
        // on.
        TestApp.idle();
    }

    @Test
    public void pushApareceNoPainelComoNaoLidoEFicaVistoAoAbrir() throws Exception {
        // The manifest lets only senders holding this permission reach the receiver.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        push("Chegaram os kits de transmissão 11v");
        // Only the push with text must count, so the badge below shows 1 and the list has a single
        // row.
        push(null); // a control message, with no text

        ContainerActivity activity = TestApp.container();
        View tela = TestApp.atual(activity).getView();
        TextView naoLidas = tela.findViewById(R.id.unreadNotification);
        ListView lista = tela.findViewById(R.id.listNotification);
        assertEquals(View.VISIBLE, naoLidas.getVisibility());
        assertEquals("1", naoLidas.getText().toString());
        assertEquals(1, lista.getAdapter().getCount());
        // The row is built from the adapter to read its description text.
        TextView linha = lista.getAdapter().getView(0, null, lista).findViewById(R.id.txtDescription);
        assertEquals("Chegaram os kits de transmissão 11v", linha.getText().toString());

        // Opening the panel shows the list, hides the badge and leaves no unseen notifications
        // stored.
        TestApp.clica(tela, R.id.btnNotification);
        assertTrue(tela.findViewById(R.id.wrapperListNotification).isShown());
        assertNotEquals(View.VISIBLE, naoLidas.getVisibility());
        assertTrue(Notificacao.obterNaoVistas().isEmpty());

        // The new screen reads the stored state: the badge stays hidden and the one notification
        // is still listed.
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnCatalogo);
        View outra = TestApp.atual(activity).getView();
        assertNotEquals(View.VISIBLE, outra.findViewById(R.id.unreadNotification).getVisibility());
        assertEquals(1, ((ListView) outra.findViewById(R.id.listNotification)).getAdapter().getCount());
    }
}
