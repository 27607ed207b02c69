/*
 * Describes a login: the client that just logged in and the list of other clients, both set once
 * in the constructor.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录结果
 */
public class QChatLoginResult implements Serializable {

    /**
     * 当前客户端信息
     */
    private final QChatClient currentClient;

    /**
     * 其他客户端信息列表
     */
    private final List<QChatClient> otherClients;

    public QChatLoginResult(QChatClient currentClient, List<QChatClient> otherClients) {
        // The current client is stored as passed, without a check.
        this.currentClient = currentClient;
        // A null list becomes a new empty ArrayList and any other list is copied, so
        // getOtherClients returns a non-null list that the caller's later edits don't reach.
        this.otherClients = otherClients != null ? new ArrayList<>(otherClients) : new ArrayList<>();
    }

    /**
     * 当前客户端信息
     *
     * @return 当前客户端信息
     */
    @NonNull
    public QChatClient getCurrentClient() {
        return currentClient;
    }

    /**
     * 其他客户端信息列表
     *
     * @return 其他客户端信息列表
     */
    @NonNull
    public List<QChatClient> getOtherClients() {
        return otherClients;
    }

    @Override
    public String toString() {
        return "QChatLoginResult{" +
                "currentClient=" + currentClient +
                ", otherClients=" + otherClients +
                '}';
    }
}
