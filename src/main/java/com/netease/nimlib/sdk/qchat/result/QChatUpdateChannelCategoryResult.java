/*
 * Wraps the channel category returned after an update, stored once in a final field and read
 * through getCategory.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.io.Serializable;

/**
 * 更新频道分组信息的结果
 */
public class QChatUpdateChannelCategoryResult implements Serializable {

    /**
     * 频道分组信息
     */
    private final QChatChannelCategory category;

    public QChatUpdateChannelCategoryResult(QChatChannelCategory category) {
        // The category is stored as passed, so a null argument makes getCategory return null.
        this.category = category;
    }

    public QChatChannelCategory getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "QChatUpdateChannelCategoryResult{" +
                "category=" + category +
                '}';
    }
}
