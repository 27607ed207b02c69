package com.netease.yq.common.adsdk.tools;

public class LofterHelper {
    public static java.lang.Object startAdResumeDownloadService(android.content.Context p0, java.lang.String p1, com.netease.yq.common.adsdk.ad.AdInfo p2) { return null; }
    public static java.lang.Object getOtherFilePath() { return null; }
}
