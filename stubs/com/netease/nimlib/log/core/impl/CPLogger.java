/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.core.impl.CPLogger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log.core.impl;

import org.json.JSONException;

public class CPLogger {
    public static Object d(String arg0, String arg1) { return null; }
    public static void e(String arg0, String arg1, JSONException arg2) { }
}
