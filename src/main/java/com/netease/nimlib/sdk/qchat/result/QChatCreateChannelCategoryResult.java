/*
 * Wraps the channel category returned after creating one. It is final, set once in the constructor
 * without a null check, and shown by toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import java.io.Serializable;

/**
 * 创建频道子区的返回结果封装
 */
public class QChatCreateChannelCategoryResult implements Serializable {
    private final QChatChannelCategory category;

    public QChatCreateChannelCategoryResult(QChatChannelCategory category) {
        this.category = category;
    }

    public QChatChannelCategory getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "QChatCreateChannelResult{" + "category=" + category + '}';
    }
}
