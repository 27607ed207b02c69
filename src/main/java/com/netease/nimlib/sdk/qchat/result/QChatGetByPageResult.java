/*
 * Base for paged query results. It holds whether more data follows and a long time tag, both
 * public and final.
 */
package com.netease.nimlib.sdk.qchat.result;

/**
 * 分页查询结果的抽象类
 */
public abstract class QChatGetByPageResult {

    public final boolean hasMore;

    public final long nextTimeTag;

    /**
     * Defaults to hasMore false and nextTimeTag 0, the state of a result with nothing further to
     * fetch.
     */
    public QChatGetByPageResult() {
        this.hasMore = false;
        this.nextTimeTag = 0L;
    }

    public QChatGetByPageResult(boolean hasMore, long nextTimeTag) {
        this.hasMore = hasMore;
        this.nextTimeTag = nextTimeTag;
    }

    public long getNextTimeTag() {
        return nextTimeTag;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public String toString() {
        return "QChatGetByPageResult{" + "hasMore=" + hasMore + ", nextTimeTag=" + nextTimeTag + '}';
    }
}
