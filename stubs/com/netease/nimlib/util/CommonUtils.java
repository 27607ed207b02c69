/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.CommonUtils (outside code, not served by any registry).
 * Small helpers of the IM client.
 */
package com.netease.nimlib.util;

public class CommonUtils {
    public interface Callback<T> {
        void onResult(T result);
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
