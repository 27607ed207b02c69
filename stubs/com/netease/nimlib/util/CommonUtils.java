/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.CommonUtils (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.util;

public class CommonUtils {
    public static boolean now() { return false; }
}
