package com.netease.yq.common.adsdk.tools.utils;

public class LofterFileProvider {
    public static void setIntentDataAndType(android.content.Context p0, android.content.Intent p1, java.lang.String p2, java.io.File p3, boolean p4) {}
}
