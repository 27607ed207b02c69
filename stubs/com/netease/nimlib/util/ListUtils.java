/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.ListUtils (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.util;

public class ListUtils {
    public static Object toStringList(String arg0) { return null; }
}
