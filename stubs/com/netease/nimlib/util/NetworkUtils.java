/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.NetworkUtils (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.util;

public class NetworkUtils {
    public static int getNetworkType(Object arg0) { return 0; }
}
