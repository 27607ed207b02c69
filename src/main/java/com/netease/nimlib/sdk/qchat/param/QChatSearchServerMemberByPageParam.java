/*
 * Holds a keyword search for members of a single server, with an optional result limit. The
 * keyword and server id are fixed, and only the limit has a setter. isValid requires a non-empty
 * keyword and a positive server id, and rejects a negative limit.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.util.StringUtils;

/**
 * 按关键字分页搜索服务器成员的参数
 */
public class QChatSearchServerMemberByPageParam {

    /**
     * 查询关键字
     */
    @NonNull
    private final String keyword;

    /**
     * 用于搜索的服务器ID，须大于0
     */
    private final long serverId;

    /**
     * 查询的最大个数
     */
    @Nullable
    private Integer limit;

    /**
     * Passes a null limit to the full constructor, which isValid accepts.
     */
    public QChatSearchServerMemberByPageParam(@NonNull String keyword, long serverId) {
        this(keyword, serverId, null);
    }
    
    /**
     * Stops at the first failure. For example, serverId 0 fails even with a valid keyword, while
     * limit 0 passes.
     */
    public boolean isValid() {

        if (StringUtils.isEmpty(keyword)) {
            return false;
        } else if (serverId <= 0) {
            return false;
        } else if (limit != null && limit < 0) {
            return false;
        }
        return true;
    }

    /**
     * Assigns the three fields directly, with no checks; validation is left entirely to isValid.
     */
    public QChatSearchServerMemberByPageParam(@NonNull String keyword, long serverId, @Nullable Integer limit) {
        this.keyword = keyword;
        this.serverId = serverId;
        this.limit = limit;
    }

    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public Integer getLimit() {
        return limit;
    }

    public long getServerId() {
        return serverId;
    }

    public void setLimit(@Nullable Integer limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "QChatSearchServerMemberByPageParam{" +
                "keyword='" + keyword + '\'' +
                ", serverId=" + serverId +
                ", limit=" + limit +
                '}';
    }
}
