package com.selsafen.chemistry.app;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
