/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.b.c (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.packet.b;

public class c {
    public boolean g(int arg0) { return false; }
    public int d(int arg0) { return 0; }
    public String c(int arg0) { return null; }
    public long e(int arg0) { return 0L; }
}
