package com.netease.yq.common.adsdk.ad.util;

public class SdkUtil {
    public static void ensureValueNotNull(java.util.Map p0) {}
    public static java.util.Map<java.lang.String, java.lang.String> convertQuery2Map(java.lang.String p0) { return null; }
    public static java.util.List<java.lang.String> jsonArray2List(org.json.JSONArray p0) { return null; }
    public static org.json.JSONArray list2JSONArray(java.util.List p0) { return null; }
}
