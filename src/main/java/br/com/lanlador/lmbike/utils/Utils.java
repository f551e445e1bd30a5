package br.com.lanlador.lmbike.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Base dos helpers: guarda o contexto da aplicação para as rotinas estáticas.
 */
public class Utils {

    private static Context context;

    /**
     * Must run once (LmBikeApp.onCreate) before any helper calls getContext().
     */
    public static void init(Context contexto) {
        context = contexto;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Package info of the app itself, e.g. its versionCode.
     */
    public static PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
