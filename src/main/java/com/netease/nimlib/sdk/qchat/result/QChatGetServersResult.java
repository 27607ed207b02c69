/*
 * Wraps the servers returned for a list of server ids, storing the list once for the getter and
 * toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.io.Serializable;
import java.util.List;

/**
 * 根据服务器id列表获取服务器结果
 */
public class QChatGetServersResult implements Serializable {
    /**
     * 圈组信息列表
     */
    private final List<QChatServer> servers;

    /**
     * No null check or copy is made: the caller's list itself is kept.
     */
    public QChatGetServersResult(List<QChatServer> servers) {
        this.servers = servers;
    }

    /**
     * 圈组列表
     */
    public List<QChatServer> getServers() {
        return servers;
    }

    @Override
    public String toString() {
        return "QChatGetServersResult{" +
                "servers=" + servers +
                '}';
    }
}
