package br.com.lanlador.lmbike;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
