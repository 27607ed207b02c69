package com.netease.yq.common.adsdk.tools;

/**
 * Keeps the install config of the last ad server answer: the check interval in seconds and the
 * apps it lists. Each update replaces both; null apps means none.
 */
public class AppTool {
    private static volatile int sIntervalSec;
    private static volatile org.json.JSONArray sApps = new org.json.JSONArray();

    public static void updateServerCfg(int intervalSec, org.json.JSONArray apps) {
        sIntervalSec = intervalSec;
        sApps = apps == null ? new org.json.JSONArray() : apps;
    }

    public static void updateServerCfg(int intervalSec, java.lang.Object apps) {
        updateServerCfg(intervalSec, apps instanceof org.json.JSONArray ? (org.json.JSONArray) apps : null);
    }
}
