/*
 * Holds the inputs for a paged channel search by keyword: a fixed keyword and sort direction, plus
 * an optional creation-time range, result limit, server, sort mode and paging cursor. Three public
 * constructors set more or fewer of these, and setters change every optional field after
 * construction. The caller checks isValid before the object is used. isValid looks only at the
 * keyword and the numeric fields, not at sort or cursor. When the cursor from one page is passed
 * to setCursor, the same object can ask for the next page.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSearchSortEnum;

/**
 * 按关键字分页搜索频道的参数
 */
public class QChatSearchChannelByPageParam {
    /**
     * 查询关键字
     */
    @NonNull
    private final String keyword;

    /**
     * 是否按时间升序查询，false则反之
     */
    private final boolean asc;

    /**
     * 起始时间，用来限定频道创建时间范围
     */
    @Nullable
    private Long startTime;

    /**
     * 终止时间，用来限定频道创建时间范围
     */
    @Nullable
    private Long endTime;

    /**
     * 查询的最大个数
     */
    @Nullable
    private Integer limit;

    /**
     * 指定的服务器ID
     */
    @Nullable
    private Long serverId;

    /**
     * 排序方式
     */
    private QChatChannelSearchSortEnum sort;

    /**
     * 分页查询的指针
     */
    private String cursor;

    /**
     * 查询结构构造方法
     *
     * @param keyword 查询关键字
     * @param asc 时间排序 true正向 false反向
     */
    public QChatSearchChannelByPageParam(@NonNull String keyword, boolean asc) {
        // Delegates to the six-argument constructor, so sort and cursor stay null as well as the
        // four optional filters.
        this(keyword, asc, null, null, null, null);
    }
    
    /**
     * Returns false on the first failed check. A null optional field always passes, because each
     * numeric rule applies only when a value is present.
     */
    public boolean isValid() {

        // The keyword is final and has no setter, so a keyword that fails here cannot be corrected
        // on this instance.
        if (StringUtils.isEmpty(keyword)) {
            return false;
        } else if (startTime != null && startTime < 0) {
            return false;
        } else if (endTime != null && endTime < 0) {
            return false;
        } else if (limit != null && limit < 0) {
            return false;
        } else if (serverId != null && serverId <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 查询结构构造方法
     * 
     * @param keyword 查询关键字
     * @param asc 时间排序 true正向 false反向
     * @param startTime 起始时间，用来限定频道创建时间范围
     * @param endTime 终止时间，用来限定频道创建时间范围
     * @param limit 查询的最大个数
     * @param serverId 指定的服务器ID
     */
    public QChatSearchChannelByPageParam(@NonNull String keyword, boolean asc, @Nullable Long startTime,
            @Nullable Long endTime,
            @Nullable Integer limit, @Nullable Long serverId) {
        // This constructor never assigns sort or cursor, so both keep their default null.
        this.keyword = keyword;
        this.asc = asc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        this.serverId = serverId;
    }

    /**
     * 查询结构构造方法
     * 
     * @param keyword 查询关键字
     * @param asc 时间排序 true正向 false反向
     * @param startTime 起始时间，用来限定频道创建时间范围
     * @param endTime 终止时间，用来限定频道创建时间范围
     * @param limit 查询的最大个数
     * @param serverId 指定的服务器ID
     * @param cursor 分页查询的指针
     */
    public QChatSearchChannelByPageParam(@NonNull String keyword, boolean asc, @Nullable Long startTime,
            @Nullable Long endTime,
            @Nullable Integer limit, @Nullable Long serverId, @Nullable String cursor) {
        // Same as the six-argument form plus the cursor; sort is left null.
        this.keyword = keyword;
        this.asc = asc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        this.serverId = serverId;
        this.cursor = cursor;
    }

    /**
     * 查询结构构造方法
     * 
     * @param keyword 查询关键字
     * @param asc 时间排序 true正向 false反向
     * @param startTime 起始时间，用来限定频道创建时间范围
     * @param endTime 终止时间，用来限定频道创建时间范围
     * @param limit 查询的最大个数
     * @param serverId 指定的服务器ID
     * @param sort 排序方式
     * @param cursor 分页查询的指针
     */
    public QChatSearchChannelByPageParam(@NonNull String keyword, boolean asc,
            @Nullable Long startTime, @Nullable Long endTime,
            @Nullable Integer limit, @Nullable Long serverId, QChatChannelSearchSortEnum sort,
            @Nullable String cursor) {
        // The only constructor that sets every field, including sort.
        this.keyword = keyword;
        this.asc = asc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        this.serverId = serverId;
        this.sort = sort;
        this.cursor = cursor;
    }

    /**
     * Null until a cursor is given through a constructor or setCursor.
     */
    public String getCursor() {
        return cursor;
    }

    @Nullable
    public Long getEndTime() {
        return endTime;
    }

    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public Integer getLimit() {
        return limit;
    }

    @Nullable
    public Long getServerId() {
        return serverId;
    }

    public QChatChannelSearchSortEnum getSort() {
        return sort;
    }

    @Nullable
    public Long getStartTime() {
        return startTime;
    }

    public boolean isAsc() {
        return asc;
    }

    /**
     * Storing the cursor returned by a previous page makes this object ask for the following page.
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setEndTime(@Nullable Long endTime) {
        this.endTime = endTime;
    }

    public void setLimit(@Nullable Integer limit) {
        this.limit = limit;
    }

    public void setServerId(@Nullable Long serverId) {
        this.serverId = serverId;
    }

    public void setSort(QChatChannelSearchSortEnum sort) {
        this.sort = sort;
    }

    public void setStartTime(@Nullable Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // The text covers keyword, asc, the time range, limit and serverId; sort and cursor are
        // not part of it.
        return "QChatSearchChannelByPageParam{" +
                "keyword='" + keyword + '\'' +
                ", asc=" + asc +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", limit=" + limit +
                ", serverId=" + serverId +
                '}';
    }
}
