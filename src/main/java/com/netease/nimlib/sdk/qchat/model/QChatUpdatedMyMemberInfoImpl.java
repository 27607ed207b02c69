package com.netease.nimlib.sdk.qchat.model;

public class QChatUpdatedMyMemberInfoImpl extends com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdatedMyMemberInfo {
    public QChatUpdatedMyMemberInfoImpl(long arg0, Object arg1, boolean arg2, Object arg3, boolean arg4) { }
    public QChatUpdatedMyMemberInfoImpl() { }
}
