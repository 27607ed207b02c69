/*
 * Static logging helpers that forward each non-null message to AdLog at verbose, debug, info, warn
 * or error level under one fixed tag.
 */
package com.netease.yq.common.adsdk.feeds.framework;

import com.netease.yq.common.adsdk.tools.log.AdLog;

public class BiddingMusicStrategyUtils {

    public static final String TAG = "【音乐策略】";
    /**
     * This is one shared static switch that starts on. A setDebug call silences or restores every
     * level for all callers at once, and null messages are dropped before the flag is even
     * checked.
     */
    public static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void v(String msg){
        if(msg == null){
            return;
        }
        if (isDebug) {
            AdLog.v(TAG, msg);
        }

    }

    public static void d(String msg){
        if(msg == null){
            return;
        }
        if (isDebug) {
            AdLog.d(TAG, msg);
        }

    }
    public static void i(String msg){
        if(msg == null){
            return;
        }
        if (isDebug) {
            AdLog.i(TAG, msg);
        }

    }

    public static void w(String msg){
        if(msg == null){
            return;
        }

        if (isDebug) {
            AdLog.w(TAG, msg);
        }

    }

    public static void e(String msg){
        if(msg == null){
            return;
        }
        if (isDebug) {
            AdLog.e(TAG, msg);
        }

    }


}
