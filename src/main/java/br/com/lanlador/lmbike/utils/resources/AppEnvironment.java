package br.com.lanlador.lmbike.utils.resources;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import br.com.lanlador.lmbike.BuildConfig;

/**
 * Tells a development (debug) build from a release build.
 */
public class AppEnvironment {

    public static boolean isDevelopment() {
        return BuildConfig.DEBUG;
    }

    /**
     * Also true when the installed app is marked debuggable.
     */
    public static boolean isDevelopment(Context contexto) {
        return isDevelopment() || (contexto.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
