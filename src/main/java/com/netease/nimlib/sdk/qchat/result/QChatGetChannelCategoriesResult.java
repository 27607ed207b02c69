/*
 * Wraps an unpaged list of channel categories. The final field fixes the list reference at
 * construction, and getCategories returns that same reference without copying.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道分组信息列表的返回结果
 */
public class QChatGetChannelCategoriesResult implements Serializable {
    /**
     * 频道分组列表
     */
    private final List<QChatChannelCategory> categories;

    public QChatGetChannelCategoriesResult(List<QChatChannelCategory> categories) {
        this.categories = categories;
    }

    public List<QChatChannelCategory> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        // A null list prints here as "null".
        return "QChatGetChannelCategoriesResult{" +
                "categories=" + categories +
                '}';
    }
}
