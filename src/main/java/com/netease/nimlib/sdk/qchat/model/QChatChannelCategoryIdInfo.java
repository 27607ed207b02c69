/*
 * Immutable value pairing a server id with a category id. Equality and hashing both come from the
 * two ids, so instances work as keys in hash maps and sets.
 */
package com.netease.nimlib.sdk.qchat.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * 频道分组的serverId与categoryId信息
 */
public class QChatChannelCategoryIdInfo implements Serializable {

    /**
     * 服务器ID
     */
    @NonNull
    private final Long serverId;

    /**
     * 分组ID
     */
    @NonNull
    private final Long categoryId;

    /**
     * The primitive arguments are boxed here, so neither field can ever be null, which keeps the
     * NonNull getters true.
     */
    public QChatChannelCategoryIdInfo(long serverId, long categoryId) {
        this.serverId = serverId;
        this.categoryId = categoryId;
    }

    /**
     * 判断两个{@link com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryIdInfo}对象的serverId和categoryId是否相同
     * @param o 待比较的对象
     * @return true表示相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // fast check
        if (o == null || this.getClass() != o.getClass()) {
            // Reached for null and for any other class, including subclasses, because the check
            // uses getClass rather than instanceof.
            return false;
        }

        // Objects.equals compares the Long values, not references; two boxed Longs above 127 may
        // be distinct objects, so == could report equal ids as different.
        QChatChannelCategoryIdInfo idInfo = (QChatChannelCategoryIdInfo) o;
        return Objects.equals(serverId, idInfo.serverId) && Objects.equals(categoryId, idInfo.categoryId);
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, in the same order, so equal pairs always
        // share a hash; (1, 2) and (2, 1) are neither equal nor equally hashed.
        return Objects.hash(serverId, categoryId);
    }

    @Override
    public String toString() {
        return "QChatChannelCategoryIdInfo{" +
                "serverId=" + serverId +
                ", categoryId=" + categoryId +
                '}';
    }
}
