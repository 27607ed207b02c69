package com.netease.yq.common.adsdk.tools;

public class AppTool {
    public static void updateServerCfg(int p0, org.json.JSONArray p1) {}
    public static void updateServerCfg(int p0, java.lang.Object p1) {}
}
