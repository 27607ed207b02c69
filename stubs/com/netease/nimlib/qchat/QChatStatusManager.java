/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.QChatStatusManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.sdk.StatusCode;

public class QChatStatusManager {
    public StatusCode getStatus() { return null; }
    private static final QChatStatusManager sInstance = new QChatStatusManager();
    public static QChatStatusManager getInstance() { return sInstance; }
}
