package com.netease.yq.common.adsdk.tools.analysis;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Links an activity launched by an ad SDK to the ad click that caused it: a click is saved here,
 * and the analysis strategy (set from the ad config) reports the launch while that click is still
 * recent.
 */
public class AdAnalysis {
    /** A launch more than this long after the click is not counted as caused by it. */
    private static final long EFFECTIVE_MILLIS = 10_000L;

    private static final AdAnalysis INSTANCE = new AdAnalysis();

    private static volatile AdHookTrackerInfo lastClickAdInfo;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile AdAnalysisStrategy adAnalysisStrategy;

    public static AdAnalysis get() {
        return INSTANCE;
    }

    /** Null turns the analysis off. */
    public void setAdAnalysisStrategy(AdAnalysisStrategy strategy) {
        this.adAnalysisStrategy = strategy;
    }

    public AdAnalysisStrategy getAdAnalysisStrategy() {
        return adAnalysisStrategy;
    }

    /** Hands a launched activity's intent to the strategy, if one is set. */
    public void process(Intent intent) {
        AdAnalysisStrategy strategy = adAnalysisStrategy;
        if (strategy != null) {
            strategy.process(intent);
        }
    }

    public static void saveLastClickAdInfo(AdHookTrackerInfo info) {
        lastClickAdInfo = info;
    }

    public static AdHookTrackerInfo getLastClickAdInfo() {
        return lastClickAdInfo;
    }

    /** True when a click with an ad was saved within the last EFFECTIVE_MILLIS. */
    public static boolean isEffectiveAdInfo() {
        AdHookTrackerInfo info = lastClickAdInfo;
        return info != null && info.getAdInfo() != null
                && SystemClock.uptimeMillis() - info.getClickTime() <= EFFECTIVE_MILLIS;
    }

    public static void clearLastClickAdInfo() {
        lastClickAdInfo = null;
    }
}
