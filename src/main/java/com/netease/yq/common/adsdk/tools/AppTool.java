package com.netease.yq.common.adsdk.tools;

/**
 * Keeps the install config of the last ad server answer: the check interval in seconds and the
 * apps it lists. Each update replaces both; null apps means none.
 */
public class AppTool {
    private static volatile int sIntervalSec;
    private static volatile org.json.JSONArray sApps = new org.json.JSONArray();

    public static void updateServerCfg(int p0, org.json.JSONArray p1) {
        sIntervalSec = p0;
        sApps = p1 == null ? new org.json.JSONArray() : p1;
    }

    public static void updateServerCfg(int p0, java.lang.Object p1) {
        updateServerCfg(p0, p1 instanceof org.json.JSONArray ? (org.json.JSONArray) p1 : null);
    }
}
