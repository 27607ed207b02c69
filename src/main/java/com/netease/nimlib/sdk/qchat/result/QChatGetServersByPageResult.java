/*
 * Returns one page of servers with paging state kept in the QChatGetByPageResult superclass, whose
 * hasMore and nextTimeTag fields toString prints.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页参数获取服务器结果
 */
public class QChatGetServersByPageResult extends QChatGetByPageResult implements Serializable {
    /**
     * 圈组信息列表
     */
    private final List<QChatServer> servers;

    /**
     * Relies on the superclass no-argument constructor, so the paging fields hold whatever it
     * sets.
     */
    public QChatGetServersByPageResult(List<QChatServer> servers) {
        this.servers = servers;
    }

    /**
     * Passes the paging state up first, then stores the list by reference.
     */
    public QChatGetServersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServer> servers) {
        super(hasMore, nextTimeTag);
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
        return "QChatGetServersByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", servers=" + servers +
                '}';
    }
}
