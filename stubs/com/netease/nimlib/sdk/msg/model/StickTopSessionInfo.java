/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.msg.model.StickTopSessionInfo (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface StickTopSessionInfo {
    String getSessionId();
    SessionTypeEnum getSessionType();
    long getCreateTime();
    String getExt();
    long getUpdateTime();
}
