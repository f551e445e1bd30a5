/*
 * Each helper that triggers UI work ends with TestApp.idle() before returning, so posted work has
 * run by the time the caller asserts. Row helpers build rows through the adapter rather than
 * reading the ListView's child views.
 */
package br.com.lanlador.lmbike.views;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Screen steps shared by the screen tests: list rows, the search box, dialogs. */
final class Tela {

    /**
     * Adapter ids in position order; tests compare them to ordered lists, and an empty adapter
     * gives an empty list.
     */
    static List<Long> ids(ListView lista) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) ids.add(lista.getAdapter().getItemId(i));
        return ids;
    }

    /** Types in the search box and presses the keyboard's search/done key. */
    static void busca(View tela, String texto) {
        EditText campo = tela.findViewById(R.id.search);
        campo.setText(texto);
        // The search runs on the editor action, not on the text change alone, so the key press is
        // sent after setting the text.
        campo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.idle();
    }

    static View linha(ListView lista, int posicao) {
        // With a null convertView the adapter builds a new row view for that position, rather than
        // one the ListView shows.
        return lista.getAdapter().getView(posicao, null, lista);
    }

    static void clicaLinha(ListView lista, int posicao) {
        // Passing the adapter's id gives the list's item-click listener the same id a real tap
        // would.
        lista.performItemClick(linha(lista, posicao), posicao, lista.getItemIdAtPosition(posicao));
        TestApp.idle();
    }

    static void clicaNaLinha(ListView lista, int posicao, int id) {
        linha(lista, posicao).findViewById(id).performClick();
        TestApp.idle();
    }

    static DialogFragment dialogo(FragmentActivity activity, String tag) {
        // Fragment transactions are committed asynchronously, so pending work is run first;
        // otherwise a dialog shown by the previous click might not be found by its tag yet.
        TestApp.idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The ids are clicked in the order given, with an idle after each, so later buttons see the
     * effect of earlier ones, e.g. +, +, then accept.
     */
    static void clicaDialogo(DialogFragment dialogo, int... ids) {
        for (int id : ids) {
            dialogo.getDialog().findViewById(id).performClick();
            TestApp.idle();
        }
    }

    /** Waits for the alert a background task shows when it ends. */
    static AlertDialog aguardaAlerta() throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds. Sleeping lets the background task
        // finish, and idling runs what it posted to the main thread. Gives null if no alert has
        // appeared by then.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
