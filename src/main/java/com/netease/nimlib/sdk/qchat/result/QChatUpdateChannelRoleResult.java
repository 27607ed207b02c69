/*
 * Wraps the channel role returned after an update, held in one final field and read through
 * getRole.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.io.Serializable;

/**
 * 更新频道身份组结果
 */
public class QChatUpdateChannelRoleResult implements Serializable {

    /**
     * 频道身份组
     */
    private final QChatChannelRole role;

    public QChatUpdateChannelRoleResult(QChatChannelRole role) {
        // The role is stored unchecked, so null passes straight through to getRole.
        this.role = role;
    }

    public QChatChannelRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatUpdateChannelRoleResult{" +
                "role=" + role +
                '}';
    }
}
