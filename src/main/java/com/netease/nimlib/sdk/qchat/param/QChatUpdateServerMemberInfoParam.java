/*
 * Carries the fields for updating another member's profile in a server. The server ID and account
 * ID are fixed at construction. Nickname and avatar are optional and stay null until set, and
 * anti-spam options are inherited from QChatAntiSpamConfigParam.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 更新某个人在某个云信圈组的信息，必填参数Long serverId；String accid
 */
public class QChatUpdateServerMemberInfoParam extends QChatAntiSpamConfigParam {
    @NonNull
    private final Long serverId;
    @NonNull
    private final String accid;

    private String nick;
    private String avatar;

    public QChatUpdateServerMemberInfoParam(long serverId, @NonNull String accid) {
        this.serverId = serverId;
        this.accid = accid;
    }

    @NonNull
    public String getAccid() {
        return accid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
