/*
 * Wraps the server member role returned after an update, held in one final field and read through
 * getRole.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.io.Serializable;

/**
 * 更新云信圈成员身份组结果
 */
public class QChatUpdateMemberRoleResult implements Serializable {

    /**
     * 云信圈成员身份组
     */
    private final QChatMemberRole role;

    public QChatUpdateMemberRoleResult(QChatMemberRole role) {
        // The role is stored unchecked, so null passes straight through to getRole.
        this.role = role;
    }

    public QChatMemberRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatUpdateMemberRoleResult{" +
                "role=" + role +
                '}';
    }
}
