/*
 * Wraps the channel role returned after adding one. It is set once at construction without a null
 * check.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.io.Serializable;

/**
 * 添加频道身份组的返回结果封装
 */
public class QChatAddChannelRoleResult implements Serializable {

    private final QChatChannelRole role;

    public QChatAddChannelRoleResult(QChatChannelRole role) {
        this.role = role;
    }

    public QChatChannelRole getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "QChatAddChannelRoleResult{" + "role=" + role + '}';
    }
}
