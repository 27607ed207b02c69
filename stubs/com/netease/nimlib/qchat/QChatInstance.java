/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.QChatInstance (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

public class QChatInstance {
    public QChatLoginParam getLoginParam() { return null; }
    private static final QChatInstance sInstance = new QChatInstance();
    public static QChatInstance getInstance() { return sInstance; }
}
