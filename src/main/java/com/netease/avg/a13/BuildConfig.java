package com.netease.avg.a13;

/**
 * The build's constants, as the Android build would generate them for this package.
 * net_type picks the servers and ad placements: 0 (and 4) are the production ones.
 */
public final class BuildConfig {
    public static final int net_type = 0;
}
