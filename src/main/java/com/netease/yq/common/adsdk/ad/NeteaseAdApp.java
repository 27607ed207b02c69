package com.netease.yq.common.adsdk.ad;

public class NeteaseAdApp {
    public static void init(android.app.Application p0) {}
    public static float getContext() { return 0f; }
}
