package com.netease.yq.common.adsdk.ad;

public class AdInfoHelper {
    public static boolean shouldExtractDstLink(com.netease.yq.common.adsdk.ad.AdInfo p0) { return false; }
    public static java.lang.Object extractDstLink(com.netease.yq.common.adsdk.ad.AdInfo p0, com.netease.yq.common.adsdk.ad.document.AdMonitorParam p1, com.netease.yq.common.adsdk.ad.document.MMATracking.OnClickMonitor p2) { return null; }
    public static boolean shouldReplaceUrlParamForLandingUrl(com.netease.yq.common.adsdk.ad.AdInfo p0) { return false; }
}
