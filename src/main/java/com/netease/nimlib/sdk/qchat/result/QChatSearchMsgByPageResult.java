/*
 * Returns a page of messages found by keyword search, with paging state from
 * QChatGetByPageWithCursorResult. Its overrides of getCursor, getNextTimeTag and isHasMore only
 * delegate to the superclass and add no behavior.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 根据关键字和分页参数拉取消息
 */
public class QChatSearchMsgByPageResult extends QChatGetByPageWithCursorResult implements Serializable {

    /**
     * 消息列表
     */
    private final List<QChatMessage> messages;

    /**
     * Only the cursor is passed up; hasMore and nextTimeTag keep what that superclass constructor
     * sets.
     */
    public QChatSearchMsgByPageResult(String cursor, List<QChatMessage> messages) {
        super(cursor);
        this.messages = messages;
    }

    /**
     * Passes hasMore, nextTimeTag and cursor up, then stores the message list by reference.
     */
    public QChatSearchMsgByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<QChatMessage> messages) {
        super(hasMore, nextTimeTag, cursor);
        this.messages = messages;
    }

    @Override
    public String getCursor() {
        return super.getCursor();
    }

    /**
     * 消息列表
     */
    public List<QChatMessage> getMessages() {
        return messages;
    }

    @Override
    public long getNextTimeTag() {
        return super.getNextTimeTag();
    }

    @Override
    public boolean isHasMore() {
        return super.isHasMore();
    }

    @Override
    public String toString() {
        return "QChatSearchMsgByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", cursor='" + cursor + '\'' +
                ", messages=" + messages +
                '}';
    }
}
