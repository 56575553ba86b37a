package com.fendavio.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
