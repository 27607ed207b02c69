/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.msg.model.ThreadTalkHistory (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public interface ThreadTalkHistory {
    int getReplyAmount();
    List<IMMessage> getReplyList();
    IMMessage getThread();
    long getTime();
}
