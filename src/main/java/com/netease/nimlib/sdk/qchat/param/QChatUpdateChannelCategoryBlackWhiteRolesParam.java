/*
 * Holds server id, category id, black/white list type, operate type and one role id for updating a
 * channel category's black or white role list; every field is final and set only by the
 * constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

/**
 * 更新频道分组黑白名单
 */
public class QChatUpdateChannelCategoryBlackWhiteRolesParam {


    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final QChatChannelBlackWhiteOperateType operateType;
    @NonNull
    private final Long roleId;

    /**
     * No argument is checked, and the ids are boxed Longs, so a null id is stored and handed back
     * by its getter.
     */
    public QChatUpdateChannelCategoryBlackWhiteRolesParam(@NonNull Long serverId,
            @NonNull Long categoryId,
            @NonNull QChatChannelBlackWhiteType type,
            @NonNull QChatChannelBlackWhiteOperateType operateType,
            @NonNull Long roleId) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        this.operateType = operateType;
        // Only one role id fits in an instance; the member variant takes a list of account ids
        // instead.
        this.roleId = roleId;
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
    public Long getRoleId() {
        return roleId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }
}
