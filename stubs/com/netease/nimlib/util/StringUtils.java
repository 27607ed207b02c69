/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.StringUtils (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.util;

public class StringUtils {
    public static String generateUuid() { return null; }
    public static boolean isEmpty(String arg0) { return false; }
}
