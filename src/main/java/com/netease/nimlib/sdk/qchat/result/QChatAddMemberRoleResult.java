/*
 * Wraps the server member role returned after adding one. It is set once at construction without a
 * null check.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.io.Serializable;

/**
 * 添加圈组成员身份组的返回结果封装
 */
public class QChatAddMemberRoleResult implements Serializable {
    private final QChatMemberRole role;

    public QChatAddMemberRoleResult(QChatMemberRole role) {
        this.role = role;
    }

    public QChatMemberRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatAddMemberRoleResult{" + "role=" + role + '}';
    }
}
