/*
 * Carries one page of a server's channels, plus the hasMore and nextTimeTag paging state inherited
 * from QChatGetByPageResult. The final channels field keeps the caller's list reference, which
 * getChannels returns uncopied.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询服务器下频道列表的返回结果
 */
public class QChatGetChannelsByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 频道列表
     */
    private final List<QChatChannel> channels;

    /**
     * Sets only channels; the paging fields come from the base class's no-argument constructor.
     */
    public QChatGetChannelsByPageResult(List<QChatChannel> channels) {
        this.channels = channels;
    }

    public QChatGetChannelsByPageResult(boolean hasMore, long nextTimeTag, List<QChatChannel> channels) {
        super(hasMore, nextTimeTag);
        this.channels = channels;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return "QChatGetChannelsByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", channels=" + channels +
                '}';
    }
}
