package com.netease.yq.common.adsdk.ext;

public class BroadcastExtensionKt {
    public static void sendLocalBroadcast(android.app.Application p0, java.lang.String p1) {}
}
