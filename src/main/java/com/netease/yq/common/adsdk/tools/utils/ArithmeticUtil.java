package com.netease.yq.common.adsdk.tools.utils;

public class ArithmeticUtil {
    private static final double EPSILON = 1e-6;

    /**
     * Compares two sensor readings: equal when they differ by less than EPSILON.
     */
    public static boolean isEquals(double d1, double d2) {
        return Math.abs(d1 - d2) < EPSILON;
    }
}
