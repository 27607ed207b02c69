/*
 * Always returns false, so the Google Play market check never holds.
 */
package com.netease.yq.common.adsdk.tools.utils;

public class MarketUtil {
    public static boolean isGooglePlayMarket() { return false; }
}
