/*
 * Wraps the server role returned after creating one. It is final and set once without a null
 * check.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;

/**
 * 创建云信圈组身份组的返回结果封装
 */
public class QChatCreateServerRoleResult implements Serializable {
    private final QChatServerRole role;

    public QChatCreateServerRoleResult(QChatServerRole role) {
        this.role = role;
    }

    public QChatServerRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatCreateServerRoleResult{" + "role=" + role + '}';
    }
}
