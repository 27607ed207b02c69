/*
 * Wraps the category role returned after an update, stored once in a final field and read through
 * getRole.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

import java.io.Serializable;

/**
 * 更新频道分组身份组信息的结果
 */
public class QChatUpdateChannelCategoryRoleResult implements Serializable {

    /**
     * 频道分组身份组信息
     */
    private final QChatChannelCategoryRole role;

    public QChatUpdateChannelCategoryRoleResult(QChatChannelCategoryRole role) {
        // The role is stored as passed, so a null argument makes getRole return null.
        this.role = role;
    }

    public QChatChannelCategoryRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatUpdateChannelCategoryRoleResult{" +
                "role=" + role +
                '}';
    }
}
