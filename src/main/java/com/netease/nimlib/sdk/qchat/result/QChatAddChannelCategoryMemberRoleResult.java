/*
 * Wraps the single channel-category member role returned after adding one. The role is fixed at
 * construction and may be null, because the constructor does not check it.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

import java.io.Serializable;

/**
 * 添加频道子区成员身份组的返回结果封装
 */
public class QChatAddChannelCategoryMemberRoleResult implements Serializable {

    private final QChatChannelCategoryMemberRole role;

    public QChatAddChannelCategoryMemberRoleResult(QChatChannelCategoryMemberRole role) {
        this.role = role;
    }

    public QChatChannelCategoryMemberRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatAddChannelCategoryMemberRoleResult{" + "role=" + role + '}';
    }
}
