/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.log.QChatLog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.log;

public class QChatLog {
    public static void info(String arg0) { }
}
