/*
 * Wraps the channel-category role returned after adding one. The role is set once in the
 * constructor, with no null check, and is shown by toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

import java.io.Serializable;

/**
 * 添加频道子区身份组的返回结果封装
 */
public class QChatAddChannelCategoryRoleResult implements Serializable {
    private final QChatChannelCategoryRole role;

    public QChatAddChannelCategoryRoleResult(QChatChannelCategoryRole role) {
        this.role = role;
    }

    public QChatChannelCategoryRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatAddChannelCategoryRoleResult{" + "role=" + role + '}';
    }
}
