/*
 * Carries the fields for updating the current user's own member profile in one server. The server
 * ID is fixed at construction. Nickname, avatar and custom text are optional and stay null until
 * their setters are called. Anti-spam options come from QChatAntiSpamConfigParam.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 更新自己在某个云信圈组的信息，必填参数Long serverId
 */
public class QChatUpdateMyMemberInfoParam extends QChatAntiSpamConfigParam {
    @NonNull
    private final Long serverId;
    private String nick;
    private String avatar;
    private String custom;

    /**
     * The primitive long is boxed into the final Long field, so getServerId can never return null.
     */
    public QChatUpdateMyMemberInfoParam(long serverId) {
        this.serverId = serverId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCustom() {
        return custom;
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

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
