/*
 * Extends the paged result with a string cursor. Unlike the final paging fields, the cursor is
 * public and can be changed through setCursor.
 */
package com.netease.nimlib.sdk.qchat.result;

/**
 * 带游标的分页查询结果的抽象类
 */
public abstract class QChatGetByPageWithCursorResult extends QChatGetByPageResult {

    public String cursor;

    /**
     * Leaves paging at the parent defaults (false and 0) and sets the cursor to null.
     */
    public QChatGetByPageWithCursorResult() {
        this.cursor = null;
    }

    /**
     * Only the cursor is given; hasMore stays false and nextTimeTag stays 0 from the parent's
     * no-argument constructor.
     */
    public QChatGetByPageWithCursorResult(String cursor) {
        this.cursor = cursor;
    }

    public QChatGetByPageWithCursorResult(boolean hasMore, long nextTimeTag, String cursor) {
        super(hasMore, nextTimeTag);
        this.cursor = cursor;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public String toString() {
        return "QChatGetByPageWithCursorResult{" + "hasMore=" + hasMore + ", nextTimeTag=" + nextTimeTag +
                ", cursor='" + cursor + '\'' + '}';
    }
}
