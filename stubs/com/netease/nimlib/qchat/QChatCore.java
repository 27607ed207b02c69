/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.QChatCore (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat;

public class QChatCore {
    public static Object getLoginManager() { return null; }
    public static Object getTaskDispatcher() { return null; }
}
