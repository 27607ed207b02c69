/*
 * Parameter for paging through a server's channel categories: the server id and time tag are
 * fixed, while limit, cursor and sort order can be set through a constructor, setters or the
 * nested Builder. Sort order defaults to CreateTime in both this class and Builder; limit and
 * cursor stay null unless given.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelCategorySearchSortEnum;

/**
 * 分页获取频道分组的入参类
 */
public class QChatGetChannelCategoriesByPageParam {
    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 翻页标签
     */
    @NonNull
    private final Long timeTag;

    /**
     * 拉取数目上限
     */
    private Integer limit;

    /**
     * 拉取游标
     */
    private String cursor;

    private QChatChannelCategorySearchSortEnum sortType = QChatChannelCategorySearchSortEnum.CreateTime;

    private QChatGetChannelCategoriesByPageParam() {
        // Delegates with server id 0 and time tag 0; being private, it can only be reached from
        // inside this class.
        this(0L, 0L);
    }

    public QChatGetChannelCategoriesByPageParam(long serverId, long timeTag) {
        this.serverId = serverId;
        this.timeTag = timeTag;
    }

    /**
     * Sets every field as given, so a null sortType here replaces the CreateTime default with
     * null.
     */
    public QChatGetChannelCategoriesByPageParam(long serverId, long timeTag, Integer limit, QChatChannelCategorySearchSortEnum sortType, String cursor) {
        this.serverId = serverId;
        this.timeTag = timeTag;
        this.limit = limit;
        this.sortType = sortType;
        this.cursor = cursor;
    }


    /**
     * 获取拉取游标
     */
    public String getCursor() {
        return cursor;
    }

    /**
     * 获取拉取数目上限
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }

    /**
     * 排序方式
     * @return 当前排序方式
     */
    public QChatChannelCategorySearchSortEnum getSortType() {
        return this.sortType;
    }

    /**
     * 获取翻页标签
     */
    @NonNull
    public Long getTimeTag() {
        return timeTag;
    }

    /**
     * 设置拉取游标
     */
    public void setCursor(String cursor)
    {
        this.cursor = cursor;
    }

    /**
     * 设置拉取数目上限
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * 设置排序方式
     */
    public void setSortType(QChatChannelCategorySearchSortEnum sortType)
    {
        this.sortType = sortType;
    }

    /**
     * Fluent builder: each setter returns this so calls can chain, and build passes the collected
     * values to the five-argument constructor.
     */
    public static class Builder
    {
        private QChatChannelCategorySearchSortEnum sortType =
                QChatChannelCategorySearchSortEnum.CreateTime;

        private Long serverId;

        private Long timeTag;

        private Integer limit;

        private String cursor;

        /**
         * serverId and timeTag are unboxed, so both must be set before build, or it throws
         * NullPointerException. Example: new Builder().serverId(5).timeTag(0).limit(20).build()
         * yields limit 20, cursor null and sortType CreateTime.
         */
        public QChatGetChannelCategoriesByPageParam build() {
            return new QChatGetChannelCategoriesByPageParam(serverId.longValue(),
                    timeTag.longValue(),
                    limit,
                    sortType,
                    cursor);
        }

        public Builder cursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        /**
         * Takes a primitive int, so through the builder the limit is either unset (null) or a
         * concrete number.
         */
        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder serverId(long serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder sortType(QChatChannelCategorySearchSortEnum sortType) {
            this.sortType = sortType;
            return this;
        }

        public Builder timeTag(long timeTag) {
            this.timeTag = timeTag;
            return this;
        }
    }
}
