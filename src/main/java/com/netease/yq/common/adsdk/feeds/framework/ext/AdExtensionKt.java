package com.netease.yq.common.adsdk.feeds.framework.ext;

public class AdExtensionKt {
    public static java.lang.Object toJsonObject(com.netease.yq.common.adsdk.ad.AdInfo p0) { return null; }
}
