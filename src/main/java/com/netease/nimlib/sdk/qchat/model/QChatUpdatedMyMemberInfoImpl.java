package com.netease.nimlib.sdk.qchat.model;

public class QChatUpdatedMyMemberInfoImpl extends com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdatedMyMemberInfo {
    // The updated name and avatar, each with a flag telling whether it was updated at all.
    protected long serverId;
    protected Object name;
    protected boolean nameChanged;
    protected Object avatar;
    protected boolean avatarChanged;

    public QChatUpdatedMyMemberInfoImpl(long arg0, Object arg1, boolean arg2, Object arg3, boolean arg4) {
        this.serverId = arg0;
        this.name = arg1;
        this.nameChanged = arg2;
        this.avatar = arg3;
        this.avatarChanged = arg4;
    }
    public QChatUpdatedMyMemberInfoImpl() { }
}
