package com.netease.nimlib.sdk.qchat.param;

public class QChatServerJoinParam {
    public Long getTtl() { return null; }
    public void setTtl(Long arg0) { }
}
