/*
 * Forwards tagged messages to AppLog.debug, so they appear only when log_level is at least 3.
 */
package com.netease.yq.common.adsdk.ad.tool;

/**
 * 旧版广告流程的带标签日志，级别跟随 AppLog。
 */
public class AdOlderLog {
    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }
}
