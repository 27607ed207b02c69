/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.msg.model.CollectInfo (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.msg.model;

public interface CollectInfo {
    long getCreateTime();
    String getData();
    String getExt();
    long getId();
    int getType();
    String getUniqueId();
    long getUpdateTime();
}
