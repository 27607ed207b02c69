package com.netease.yq.common.adsdk.ad.convert;

public interface IConvertFactory {
    default boolean convert(com.netease.yq.common.adsdk.ad.AdInfo p0, com.netease.yq.common.adsdk.ad.convert.ConvertType p1, com.netease.yq.common.adsdk.ad.convert.ConvertData p2, java.lang.String p3) { return false; }
    default int getFirstDelayExpInterval(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return 0; }
    default int getFirstNeedClick(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return 0; }
    default int getFirstMinStaySec(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return 0; }
    default int getFirstMinShowSec(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return 0; }
    default int getFirstValidPlayDuration(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return 0; }
    default java.util.List<java.lang.String> getDpTrackersCheckInstalledUrls(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return null; }
    default java.util.List<java.lang.String> getDpTrackersOpenFallbackUrls(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return null; }
    default java.lang.String getRewardInfoUrl(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1) { return null; }
}
