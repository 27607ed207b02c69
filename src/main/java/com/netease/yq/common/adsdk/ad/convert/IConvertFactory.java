package com.netease.yq.common.adsdk.ad.convert;

import com.netease.yq.common.adsdk.ad.AdInfo;

import java.util.List;

/**
 * A monitor's conversions: convert sends an event's track urls; the getters read the monitor's
 * exposure and deeplink settings of an ad. A factory without a setting answers 0 or null.
 */
public interface IConvertFactory {
    default boolean convert(AdInfo adInfo, ConvertType convertType, ConvertData convertData, String monitor) {
        return false;
    }

    default int getFirstDelayExpInterval(AdInfo adInfo, String monitorUrl) {
        return 0;
    }

    default int getFirstNeedClick(AdInfo adInfo, String monitorUrl) {
        return 0;
    }

    default int getFirstMinStaySec(AdInfo adInfo, String monitorUrl) {
        return 0;
    }

    default int getFirstMinShowSec(AdInfo adInfo, String monitorUrl) {
        return 0;
    }

    default int getFirstValidPlayDuration(AdInfo adInfo, String monitorUrl) {
        return 0;
    }

    default List<String> getDpTrackersCheckInstalledUrls(AdInfo adInfo, String monitorUrl) {
        return null;
    }

    default List<String> getDpTrackersOpenFallbackUrls(AdInfo adInfo, String monitorUrl) {
        return null;
    }

    default String getRewardInfoUrl(AdInfo adInfo, String monitorUrl) {
        return null;
    }
}
