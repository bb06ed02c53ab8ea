package com.lantavel.light.theme33;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
