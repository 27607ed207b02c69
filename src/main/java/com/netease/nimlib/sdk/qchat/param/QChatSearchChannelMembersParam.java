/*
 * Holds a keyword search for members of one channel within one server, with an optional result
 * limit. The ids and keyword are fixed at construction, and only the limit can change afterwards.
 * isValid requires a non-empty keyword and positive ids, and rejects a negative limit.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.util.StringUtils;

/**
 * 按关键字搜索频道成员的参数
 */
public class QChatSearchChannelMembersParam {
    /**
     * Both ids are primitives with no null state, so a missing id can only show up as a
     * non-positive value, which isValid rejects.
     */
    private final long serverId;
    private final long channelId;

    @NonNull
    private final String keyword;

    /**
     * Null means no limit was given. It passes validation, as does 0.
     */
    @Nullable
    private Integer limit;

    public QChatSearchChannelMembersParam(long serverId, long channelId, @NonNull String keyword) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.keyword = keyword;
    }

    /**
     * The checks run in order and stop at the first failure. For example, serverId 5, channelId 0
     * and keyword "a" fails at the channel check.
     */
    public boolean isValid() {

        if (StringUtils.isEmpty(keyword)) {
            return false;
        } else if (serverId <= 0) {
            return false;
        } else if (channelId <= 0) {
            return false;
        } else if (limit != null && limit < 0) {
            return false;
        }
        return true;
    }

    public long getChannelId() {
        return channelId;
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
        return "QChatSearchChannelMembersParam{" +
                "serverId=" + serverId +
                ", channelId=" + channelId +
                ", keyword='" + keyword + '\'' +
                ", limit=" + limit +
                '}';
    }
}
