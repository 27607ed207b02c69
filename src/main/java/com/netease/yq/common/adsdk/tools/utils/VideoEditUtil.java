package com.netease.yq.common.adsdk.tools.utils;

public class VideoEditUtil {
    public static long getDuration(java.lang.String p0) { return 0L; }
}
