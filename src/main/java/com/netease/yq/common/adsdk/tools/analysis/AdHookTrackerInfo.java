package com.netease.yq.common.adsdk.tools.analysis;

import android.os.SystemClock;

import com.netease.yq.common.adsdk.ad.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The last ad click: the ad, the tracker event it was reported under, its tracker params and when
 * it happened (uptime ms).
 */
public class AdHookTrackerInfo {
    private final AdInfo adInfo;
    private final String trackerCode;
    private final Map<String, String> trackerParams;
    private final long clickTime;

    public AdHookTrackerInfo(AdInfo adInfo, String trackerCode, Map<String, String> trackerParams) {
        this.adInfo = adInfo;
        this.trackerCode = trackerCode;
        this.trackerParams = trackerParams != null ? trackerParams : new HashMap<String, String>();
        this.clickTime = SystemClock.uptimeMillis();
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getTrackerCode() {
        return trackerCode;
    }

    public Map<String, String> getTrackerParams() {
        return trackerParams;
    }

    public long getClickTime() {
        return clickTime;
    }
}
