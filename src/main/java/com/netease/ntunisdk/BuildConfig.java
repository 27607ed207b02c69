package com.netease.ntunisdk;

public class BuildConfig {
    public static final int THIRD_SDKS = 0;
}
