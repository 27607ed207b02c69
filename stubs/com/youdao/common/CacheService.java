// Stand-in for the Youdao ad network SDK: com.youdao.common.CacheService, only the members the app calls.
package com.youdao.common;

public class CacheService {
    public static java.lang.String getCachedFilePath(java.lang.String p0) { return ""; }
}
