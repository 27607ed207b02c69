/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.NimLog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log;

public class NimLog {
    public static void log(String arg0) { }
}
