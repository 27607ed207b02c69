// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.VideoCacheHelper, only the members the app calls.
package com.youdao.sdk.other;

public class VideoCacheHelper {
    public static boolean isCached(java.lang.String p0) { return false; }
    public static java.lang.String getCachedPath(java.lang.String p0) { return ""; }
}
