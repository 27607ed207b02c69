/*
 * Holds one splash round's exposure and click state in static volatile fields, which the mark
 * methods write and the getters read. reset must run at the start of each round, or the last
 * round's flags and times carry over. Times come from elapsedRealtime, so the gap includes deep
 * sleep and ignores wall-clock changes.
 */
package com.netease.yq.common.adsdk.tools.adspy;

import android.os.SystemClock;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * 开屏广告的观察点：记录本轮开屏（reset 开始一轮）中广告是否曝光、是否被点击，
 * 以及曝光到点击的耗时，供排查开屏问题时查看。
 */
public class SplashAdSpy {
    private static final String TAG = "SplashAdSpy";

    private static volatile boolean sExposed;
    private static volatile boolean sClicked;
    private static volatile long sExposeTime;
    private static volatile long sClickTime;
    /**
     * The last ad seen this round; an exposure always replaces it, but a click replaces it only
     * when the click carries an ad.
     */
    private static volatile AdInfo sLastAd;

    /** Starts a new splash round: nothing exposed or clicked yet. */
    public static void reset() {
        sExposed = false;
        sClicked = false;
        sExposeTime = 0L;
        sClickTime = 0L;
        sLastAd = null;
    }

    public static void markAdExposed(AdInfo adInfo) {
        sExposed = true;
        sExposeTime = SystemClock.elapsedRealtime();
        sLastAd = adInfo;
        AdLog.d(TAG, "exposed adSource=" + (adInfo == null ? "null" : adInfo.getAdSource()));
    }

    /** A click is marked even when adInfo is null. */
    public static void markAdClicked(AdInfo adInfo) {
        sClicked = true;
        sClickTime = SystemClock.elapsedRealtime();
        if (adInfo != null) {
            sLastAd = adInfo;
        }
        AdLog.d(TAG, "clicked after " + getExposeToClickMillis() + "ms");
    }

    public static boolean isExposed() {
        return sExposed;
    }

    public static boolean isClicked() {
        return sClicked;
    }

    public static AdInfo getLastAd() {
        return sLastAd;
    }

    /** Milliseconds from exposure to click, or -1 when either is missing. */
    public static long getExposeToClickMillis() {
        // Example: exposed at 5000 and clicked at 6200 gives 1200; a click with no exposure this
        // round gives -1.
        return sExposed && sClicked ? sClickTime - sExposeTime : -1L;
    }
}
