/*
 * Wraps the server returned after an update, held in one final field and read through getServer.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.io.Serializable;

/**
 * 更新服务器信息的结果
 */
public class QChatUpdateServerResult implements Serializable {

    /**
     * 服务器信息
     */
    private final QChatServer server;

    public QChatUpdateServerResult(QChatServer server) {
        // The server is stored unchecked, so null passes straight through to getServer.
        this.server = server;
    }

    public QChatServer getServer() {
        return server;
    }

    @Override
    public String toString() {
        return "QChatUpdateServerResult{" +
                "server=" + server +
                '}';
    }
}
