/*
 * Carries one page of channel categories with paging state from QChatGetByPageWithCursorResult,
 * whose constructor also takes a String cursor besides hasMore and nextTimeTag. The final
 * categories field fixes the list reference at construction, but whoever holds that list can still
 * change its contents.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.io.Serializable;
import java.util.List;

/**
 * 分页获取频道分组的返回结果
 */
public class QChatGetChannelCategoriesByPageResult extends QChatGetByPageWithCursorResult implements Serializable {
    /**
     * 频道分组列表
     */
    private final List<QChatChannelCategory> categories;

    /**
     * The paging fields, cursor included, are left to the base class's no-argument constructor.
     */
    public QChatGetChannelCategoriesByPageResult(List<QChatChannelCategory> categories) {
        this.categories = categories;
    }

    public QChatGetChannelCategoriesByPageResult(boolean hasMore, long nextTimeTag, String cursor, List<QChatChannelCategory> categories) {
        super(hasMore, nextTimeTag, cursor);
        this.categories = categories;
    }

    public List<QChatChannelCategory> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        return "QChatGetChannelCategoriesByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", categories=" + categories +
                '}';
    }
}
