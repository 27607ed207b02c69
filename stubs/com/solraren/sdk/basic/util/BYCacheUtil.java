// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYCacheUtil, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYCacheUtil {
    public static void cacheStringValue(java.lang.String p0, java.lang.String p1, int p2) { }
    public static java.lang.String getDecodeCacheStringValue(java.lang.String p0) { return ""; }
    public static com.solraren.sdk.basic.util.BYCache byCache() { return (com.solraren.sdk.basic.util.BYCache) standin.ads.AdStandIns.make(com.solraren.sdk.basic.util.BYCache.class, 1); }
    public static boolean isCacheAboutExpire(java.lang.String p0) { return false; }
    public static java.lang.String getCacheStringValue(java.lang.String p0) { return ""; }
    public static int getIntCacheValue(java.lang.String p0, int p1, com.solraren.sdk.basic.itf.BYAbsCall p2) { standin.ads.AdStandIns.keep(BYCacheUtil.class, p2); return 0; }
    public static java.lang.String getStringCacheValue(java.lang.String p0, int p1, com.solraren.sdk.basic.itf.BYAbsCall p2) { standin.ads.AdStandIns.keep(BYCacheUtil.class, p2); return ""; }
}
