package com.welvinor.bazhi;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
