/*
 * Hides or shows the on-screen keyboard through the system input method service, which is fetched
 * from the shared context.
 */
package br.com.lanlador.lmbike.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.lanlador.lmbike.utils.Utils;

public final class Keyboard extends Utils {

    public static void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The text field's window token picks which window's keyboard is hidden; flag 0 adds no
        // extra hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput acts on the focused view, so focus is requested before it.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

}
