/*
 * Wraps the server role returned after an update, held in one final field and read through
 * getRole.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;

/**
 * 更新服务器身份组结果
 */
public class QChatUpdateServerRoleResult implements Serializable {

    /**
     * 服务器身份组
     */
    private final QChatServerRole role;

    public QChatUpdateServerRoleResult(QChatServerRole role) {
        // The role is stored unchecked, so null passes straight through to getRole.
        this.role = role;
    }

    public QChatServerRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatUpdateServerRoleResult{" +
                "role=" + role +
                '}';
    }
}
