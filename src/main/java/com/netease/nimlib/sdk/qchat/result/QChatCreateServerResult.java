/*
 * Wraps the server returned after creating one. It is final and set once without a null check.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.io.Serializable;

/**
 * 创建圈组的返回结果封装
 */
public class QChatCreateServerResult implements Serializable {
    private final QChatServer server;

    public QChatCreateServerResult(QChatServer server) {
        this.server = server;
    }

    public QChatServer getServer() {
        return server;
    }

    @Override
    public String toString() {
        return "QChatCreateServerResult{" + "server=" + server + '}';
    }
}
