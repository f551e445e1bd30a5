package br.com.lanlador.lmbike.utils.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Máscara de digitação, e.g. CPF "###.###.###-##": each '#' takes one typed digit and the other
 * characters are put in between. A separator is only written when a digit follows it, so
 * deleting works, and digits beyond the mask are dropped.
 */
public class Mask {

    private static String aplica(String mask, String texto) {
        String digitos = texto.replaceAll("[^0-9]", "");
        StringBuilder formatado = new StringBuilder();
        int i = 0;
        for (char c : mask.toCharArray()) {
            if (i >= digitos.length()) {
                break;
            }
            formatado.append(c == '#' ? digitos.charAt(i++) : c);
        }
        return formatado.toString();
    }

    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            private boolean atualizando;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatado = aplica(mask, s.toString());
                if (atualizando || formatado.equals(s.toString())) {
                    return;
                }
                atualizando = true;
                s.replace(0, s.length(), formatado);
                ediTxt.setSelection(s.length());
                atualizando = false;
            }
        };
    }
}
