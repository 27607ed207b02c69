/*
 * Returns a page of servers found by search, with hasMore, nextTimeTag and cursor held by the
 * QChatGetByPageWithCursorResult superclass and printed by toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页查询信息查询服务器结果
 */
public class QChatSearchServerByPageResult extends QChatGetByPageWithCursorResult implements Serializable {
    /**
     * 圈组列表
     */
    private final List<QChatServer> servers;

    /**
     * Only the cursor goes up; the other paging fields keep that superclass constructor's values.
     */
    public QChatSearchServerByPageResult(String cursor, List<QChatServer> servers) {
        super(cursor);
        this.servers = servers;
    }

    /**
     * Passes all three paging values up, then keeps the server list by reference.
     */
    public QChatSearchServerByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<QChatServer> servers) {
        super(hasMore, nextTimeTag, cursor);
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
        return "QChatSearchServerByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", cursor='" + cursor + '\'' +
                ", servers=" + servers +
                '}';
    }
}
