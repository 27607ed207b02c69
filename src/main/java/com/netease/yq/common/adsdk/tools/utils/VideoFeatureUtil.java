/*
 * Always returns false for the legacy video player check.
 */
package com.netease.yq.common.adsdk.tools.utils;

public class VideoFeatureUtil {
    public static boolean needsLegacyVideoPlayer() { return false; }
}
