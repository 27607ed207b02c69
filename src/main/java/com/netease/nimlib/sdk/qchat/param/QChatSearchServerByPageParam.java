/*
 * Holds the inputs for a paged server search: a fixed keyword, sort direction and search type,
 * plus an optional creation-time range, limit, list of server types, sort mode and cursor. Three
 * public constructors set progressively more fields, and the setters change every non-final field
 * afterwards. isValid has to pass before use. It requires a non-empty list of positive server
 * types, so an object built with only the three required arguments fails until setServerTypes
 * supplies one. A cursor stored with setCursor carries paging across calls on the same object.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.util.ListFormatter;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.qchat.enums.QChatSearchServerTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatServerSearchSortEnum;

import java.util.List;

/**
 * 按关键字和搜索类型分页搜索服务器的参数
 */
public class QChatSearchServerByPageParam {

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
     * 搜索类型
     */
    @NonNull
    private final QChatSearchServerTypeEnum searchType;

    /**
     * 起始时间，用来限定服务器创建时间范围
     */
    @Nullable
    private Long startTime;

    /**
     * 终止时间，用来限定服务器创建时间范围
     */
    @Nullable
    private Long endTime;

    /**
     * 查询的最大个数
     */
    @Nullable
    private Integer limit;

    /**
     * 服务器类型
     */
    @Nullable
    private List<Integer> serverTypes;

    /**
     * 搜索排序枚举
     */
    private QChatServerSearchSortEnum sort;

    /**
     * 分页查询的指针
     */
    private String cursor;

    /**
     * Leaves the time range, limit and serverTypes null, and sort and cursor unset. isValid
     * therefore returns false for an object built this way until server types are set.
     */
    public QChatSearchServerByPageParam(@NonNull String keyword, boolean asc,
            @NonNull QChatSearchServerTypeEnum searchType) {
        this(keyword, asc, searchType, null, null, null, null);
    }
    
    /**
     * Returns false at the first rule that fails, and returns true only when every check passes
     * and every server type is positive.
     */
    public boolean isValid() {

        if (StringUtils.isEmpty(keyword)) {
            return false;
        } else if (searchType == null || searchType == QChatSearchServerTypeEnum.undefined) {
            return false;
        } else if (startTime != null && startTime < 0) {
            return false;
        } else if (endTime != null && endTime < 0) {
            return false;
        } else if (limit != null && limit < 0) {
            return false;
        } else if (ListFormatter.isEmpty(serverTypes)) {
            return false;
        }
        // 服务器类型中不能有空值或非正数
        return !ListFormatter.anyMatch(serverTypes, integer -> integer == null || integer <= 0);
        
    }

    /**
     * 服务器搜索参数构造
     * 
     * @param keyword 查询关键字
     * @param asc 是否按时间升序查询，false则反之
     * @param searchType 搜索类型
     * @param startTime 起始时间，用来限定服务器创建时间范围
     * @param endTime 终止时间，用来限定服务器创建时间范围
     * @param limit 查询的最大个数
     * @param serverTypes 服务器类型，均须为正数
     */
    public QChatSearchServerByPageParam(@NonNull String keyword, boolean asc,
            @NonNull QChatSearchServerTypeEnum searchType,
            @Nullable Long startTime,
            @Nullable Long endTime, @Nullable Integer limit, @Nullable List<Integer> serverTypes) {
        // Sort and cursor are not assigned here and stay null.
        this.keyword = keyword;
        this.asc = asc;
        this.searchType = searchType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        // The list is stored as passed, so later changes the caller makes to that list are seen by
        // isValid and the getters.
        this.serverTypes = serverTypes;
    }

    /**
     * 服务器搜索参数构造
     * 
     * @param keyword 查询关键字
     * @param asc 是否按时间升序查询，false则反之
     * @param searchType 搜索类型
     * @param startTime 起始时间，用来限定服务器创建时间范围
     * @param endTime 终止时间，用来限定服务器创建时间范围
     * @param limit 查询的最大个数
     * @param serverTypes 服务器类型，均须为正数
     * @param cursor 分页查询的指针
     */
    public QChatSearchServerByPageParam(@NonNull String keyword, boolean asc,
            @NonNull QChatSearchServerTypeEnum searchType,
            @Nullable Long startTime,
            @Nullable Long endTime, @Nullable Integer limit, @Nullable List<Integer> serverTypes,
            @Nullable String cursor) {
        // Adds the cursor to the seven-argument form; sort remains null.
        this.keyword = keyword;
        this.asc = asc;
        this.searchType = searchType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        this.serverTypes = serverTypes;
        this.cursor = cursor;
    }

    /**
     * 服务器搜索参数构造
     * 
     * @param keyword 查询关键字
     * @param asc 是否按时间升序查询，false则反之
     * @param searchType 搜索类型
     * @param startTime 起始时间，用来限定服务器创建时间范围
     * @param endTime 终止时间，用来限定服务器创建时间范围
     * @param limit 查询的最大个数
     * @param serverTypes 服务器类型，均须为正数
     * @param sort 排序方式
     * @param cursor 分页查询的指针
     */
    public QChatSearchServerByPageParam(@NonNull String keyword, boolean asc,
            @NonNull QChatSearchServerTypeEnum searchType, @Nullable Long startTime,
            @Nullable Long endTime, @Nullable Integer limit, @Nullable List<Integer> serverTypes,
            QChatServerSearchSortEnum sort, @Nullable String cursor) {
        // The only constructor that sets all nine fields.
        this.keyword = keyword;
        this.asc = asc;
        this.searchType = searchType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        this.serverTypes = serverTypes;
        this.sort = sort;
        this.cursor = cursor;
    }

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

    public QChatSearchServerTypeEnum getSearchType() {
        return searchType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @Nullable
    public List<Integer> getServerTypes() {
        return serverTypes;
    }

    public QChatServerSearchSortEnum getSort() {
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
     * Holding the cursor from the previous page lets this same object request the next one.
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

    /**
     * Replaces the list wholesale. Passing null or an empty list makes isValid fail.
     */
    public void setServerTypes(@Nullable List<Integer> serverTypes) {
        this.serverTypes = serverTypes;
    }

    public void setSort(QChatServerSearchSortEnum sort) {
        this.sort = sort;
    }

    public void setStartTime(@Nullable Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Unlike the channel search parameters, this text includes sort and cursor.
        return "QChatSearchServerByPageParam{" +
                "keyword='" + keyword + '\'' +
                ", asc=" + asc +
                ", searchType=" + searchType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", limit=" + limit +
                ", serverTypes=" + serverTypes +
                ", sort=" + sort +
                ", cursor='" + cursor + '\'' +
                '}';
    }
}
