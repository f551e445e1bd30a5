/*
 * Holds the app's custom permission name as a string constant.
 */
package br.com.lanlador.lmbike;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.com.uololou.fiat.permission.C2D_MESSAGE";
    }
}
