/*
 * Makes an EditText act as a search box. Any editor action on the field, such as the keyboard's
 * done key, reads the typed text, stores it and passes it to the SearchListener, then hides the
 * soft keyboard. The editor listener is registered once in the constructor. filter can also be
 * called directly, and cleanFilter empties the field without notifying the listener.
 */
package br.com.lanlador.lmbike.utils.ui.search;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.ui.Keyboard;

public class Search extends Utils {

    EditText mInput;
    private String input;
    private SearchListener mListener;

    public Search(EditText input, SearchListener listener) {
        mInput = input;
        mListener = listener;

        // Registra botão DONE
        registraBotaoDone();
    }

    public void cleanFilter() {
        mInput.setText("");
        Keyboard.hideSoftKeyboard(mInput);
    }

    /**
     * Stores the value first, so getInput already returns it while the listener runs; the
     * listener's return value is discarded.
     */
    public void filter(final String _value) {
        input = _value;
        mListener.callbackFilter(_value);
    }

    public String getInput() {
        return input;
    }

    // Botão de busca
    private void search() {
        filter(mInput.getText().toString());
    }

    //  Create TextListener
    private void registraBotaoDone() {
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                Keyboard.hideSoftKeyboard(mInput);
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });
    }
}
