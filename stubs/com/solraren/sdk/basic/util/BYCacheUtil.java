// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYCacheUtil, only the members the app calls.
// The SDK's cached values in BYCache: text values are kept encrypted (BYSecurityCore), an empty one as "empty";
// the get...CacheValue calls answer the cached value while it is fresh, else ask the BYAbsCall and cache its
// answer for the lifetime given.
package com.solraren.sdk.basic.util;

import android.text.TextUtils;

import com.solraren.sdk.basic.itf.BYAbsCall;

public class BYCacheUtil {
    private static final String EMPTY = "empty";

    public static BYCache byCache() { return BYCache.get(); }

    public static void cacheStringValue(java.lang.String p0, java.lang.String p1, int p2) {
        String stored = TextUtils.isEmpty(p1) ? EMPTY : BYSecurityCore.getInstance().encrypt(p1);
        byCache().put(p0, stored, p2);
    }

    /** The value as cached, decrypted; "empty" for a cached empty value, "" for none. */
    public static java.lang.String getDecodeCacheStringValue(java.lang.String p0) {
        String stored = byCache().getAsString(p0);
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        return EMPTY.equals(stored) ? EMPTY : BYSecurityCore.getInstance().decrypt(stored);
    }

    /** The value as stored (encrypted, or "empty"); "" for none. */
    public static java.lang.String getCacheStringValue(java.lang.String p0) {
        String stored = byCache().getAsString(p0);
        return stored == null ? "" : stored;
    }

    /** True when the value has less than a tenth of its lifetime left (or has run out). */
    public static boolean isCacheAboutExpire(java.lang.String p0) {
        long expires = byCache().expires(p0);
        int lifetime = byCache().lifetime(p0);
        if (expires <= 0 || lifetime <= 0) {
            return false;
        }
        return expires - System.currentTimeMillis() < lifetime * 100L;
    }

    public static int getIntCacheValue(java.lang.String p0, int p1, BYAbsCall<Integer> p2) {
        String cached = getDecodeCacheStringValue(p0);
        if (!TextUtils.isEmpty(cached) && !EMPTY.equals(cached)) {
            try {
                return Integer.parseInt(cached);
            } catch (NumberFormatException ignore) {
                // asked again below
            }
        }
        Integer value = p2 == null ? null : p2.getValue();
        int result = value == null ? 0 : value;
        cacheStringValue(p0, String.valueOf(result), p1);
        return result;
    }

    public static java.lang.String getStringCacheValue(java.lang.String p0, int p1, BYAbsCall<String> p2) {
        String cached = getDecodeCacheStringValue(p0);
        if (!TextUtils.isEmpty(cached)) {
            return EMPTY.equals(cached) ? "" : cached;
        }
        String value = p2 == null ? null : p2.getValue();
        cacheStringValue(p0, value, p1);
        return value == null ? "" : value;
    }
}
