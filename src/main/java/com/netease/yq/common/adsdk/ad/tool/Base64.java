package com.netease.yq.common.adsdk.ad.tool;

/**
 * Standard Base64 on one line, as the request bodies carry it. Decoding accepts line breaks too.
 * Null gives null; decode also gives null for text that is not Base64.
 */
public class Base64 {
    public static java.lang.String encode(byte[] data) {
        return data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(java.lang.String text) {
        if (text == null) {
            return null;
        }
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
