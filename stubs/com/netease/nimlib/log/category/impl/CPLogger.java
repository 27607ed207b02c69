/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.category.impl.CPLogger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log.category.impl;

public class CPLogger {
    public static void d(String arg0, String arg1) { }
}
