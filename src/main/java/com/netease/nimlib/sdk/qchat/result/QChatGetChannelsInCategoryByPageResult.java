/*
 * Carries one page of the channels in a category, plus the hasMore and nextTimeTag paging state
 * inherited from QChatGetByPageResult. It has the same fields and constructors as
 * QChatGetChannelsByPageResult but is a separate type.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询分组下频道列表的返回结果
 */
public class QChatGetChannelsInCategoryByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 频道列表
     */
    private final List<QChatChannel> channels;

    /**
     * Sets only channels; the paging fields come from the base class's no-argument constructor.
     */
    public QChatGetChannelsInCategoryByPageResult(List<QChatChannel> channels) {
        this.channels = channels;
    }

    public QChatGetChannelsInCategoryByPageResult(boolean hasMore, long nextTimeTag, List<QChatChannel> channels) {
        super(hasMore, nextTimeTag);
        this.channels = channels;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return "QChatGetChannelsInCategoryByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", channels=" + channels +
                '}';
    }
}
