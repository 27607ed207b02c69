/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.QChatCore (outside code, not served by any registry).
 * Only the members the app calls; no QChat server behind it.
 */
package com.netease.nimlib.qchat;

public class QChatCore {
    private static final QChatLoginManager LOGIN_MANAGER = new QChatLoginManager();
    private static final QChatTaskDispatcher TASK_DISPATCHER = new QChatTaskDispatcher();
    public static QChatLoginManager getLoginManager() { return LOGIN_MANAGER; }
    public static QChatTaskDispatcher getTaskDispatcher() { return TASK_DISPATCHER; }
}
