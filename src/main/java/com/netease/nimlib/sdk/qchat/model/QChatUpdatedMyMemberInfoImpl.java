package com.netease.nimlib.sdk.qchat.model;

public class QChatUpdatedMyMemberInfoImpl extends com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdatedMyMemberInfo {
    // The updated name and avatar, each with a flag telling whether it was updated at all.
    protected long serverId;
    protected Object name;
    protected boolean nameChanged;
    protected Object avatar;
    protected boolean avatarChanged;

    public QChatUpdatedMyMemberInfoImpl(long serverId, Object name, boolean nameChanged, Object avatar, boolean avatarChanged) {
        this.serverId = serverId;
        this.name = name;
        this.nameChanged = nameChanged;
        this.avatar = avatar;
        this.avatarChanged = avatarChanged;
    }
    public QChatUpdatedMyMemberInfoImpl() { }
}
