/*
 * Holds server id, category id, black/white list type, operate type and target account ids for
 * updating a channel category's black or white member list; the fields are final and unchecked.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * 更新频道分组黑白名单
 */
public class QChatUpdateChannelCategoryBlackWhiteMembersParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final QChatChannelBlackWhiteOperateType operateType;
    @NonNull
    private final List<String> toAccids;

    public QChatUpdateChannelCategoryBlackWhiteMembersParam(@NonNull Long serverId,
            @NonNull Long categoryId,
            @NonNull QChatChannelBlackWhiteType type,
            @NonNull QChatChannelBlackWhiteOperateType operateType,
            @NonNull List<String> toAccids) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        this.operateType = operateType;
        // Stores the caller's list itself, so later edits to it change what getToAccids returns.
        this.toAccids = toAccids;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    @NonNull
    public QChatChannelBlackWhiteOperateType getOperateType() {
        return operateType;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @NonNull
    public List<String> getToAccids() {
        return toAccids;
    }

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }
}
