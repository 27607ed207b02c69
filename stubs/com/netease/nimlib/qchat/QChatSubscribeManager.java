/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.QChatSubscribeManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import java.util.List;

public class QChatSubscribeManager {
    public Object updateChannelSubscription(QChatSubscribeType arg0, QChatSubscribeOperateType arg1, List<QChatChannelIdInfo> arg2) { return null; }
    public void removeChannelSubscription(long arg0, long arg1) { }
    public void removeServerSubscription(long arg0) { }
    public Object updateServerSubscription(QChatSubscribeType arg0, QChatSubscribeOperateType arg1, Object arg2) { return null; }
    public void refreshServers(List<Long> arg0) { }
    private static final QChatSubscribeManager sInstance = new QChatSubscribeManager();
    public static QChatSubscribeManager getInstance() { return sInstance; }
}
