/*
 * Wraps the member role in a channel category returned after an update, stored once in a final
 * field and read through getRole.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

import java.io.Serializable;

/**
 * 更新频道分组下成员角色结果
 */
public class QChatUpdateChannelCategoryMemberRoleResult implements Serializable {

    /**
     * 频道分组身份组
     */
    private final QChatChannelCategoryMemberRole role;

    public QChatUpdateChannelCategoryMemberRoleResult(QChatChannelCategoryMemberRole role) {
        // No null check is made, so a null role is returned as null by getRole.
        this.role = role;
    }

    public QChatChannelCategoryMemberRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatUpdateChannelCategoryMemberRoleResult{" +
                "role=" + role +
                '}';
    }
}
