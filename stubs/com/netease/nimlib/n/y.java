/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.n.y (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.n;

public class y {
    public static boolean a(CharSequence arg0) { return false; }
}
