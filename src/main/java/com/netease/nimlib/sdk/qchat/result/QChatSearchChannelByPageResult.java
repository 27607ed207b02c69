/*
 * Returns a page of channels from a search, with paging state from the
 * QChatGetByPageWithCursorResult superclass, whose hasMore, nextTimeTag and cursor fields toString
 * prints.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页查询信息查询指定类型的频道结果
 */
public class QChatSearchChannelByPageResult extends QChatGetByPageWithCursorResult implements Serializable {
    /**
     * 频道列表
     */
    private final List<QChatChannel> channels;

    /**
     * Passes only the cursor up, so the other paging fields keep what that superclass constructor
     * sets.
     */
    public QChatSearchChannelByPageResult(String cursor, List<QChatChannel> channels) {
        super(cursor);
        this.channels = channels;
    }

    /**
     * Passes all three paging values up before storing the list by reference.
     */
    public QChatSearchChannelByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<QChatChannel> channels) {
        super(hasMore, nextTimeTag, cursor);
        this.channels = channels;
    }

    /**
     * 频道列表
     */
    public List<QChatChannel> getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return "QChatSearchChannelByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", cursor='" + cursor + '\'' +
                ", channels=" + channels +
                '}';
    }
}
