package br.com.lanlador.lmbike.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferências do app (dados do cadastro, id do cliente) guardadas como texto.
 */
public final class PreferencesWrapper {

    private static SharedPreferences preferences;

    /**
     * Must run before put and get.
     */
    public static void init(String nome, Context contexto) {
        preferences = contexto.getSharedPreferences(nome, Context.MODE_PRIVATE);
    }

    public static void put(String chave, String valor) {
        preferences.edit().putString(chave, valor).commit();
    }

    /**
     * A key never put reads as "".
     */
    public static String get(String chave) {
        return preferences.getString(chave, "");
    }
}
