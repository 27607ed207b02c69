/*
 * Holds a server, a category, a black-or-white list type and a list of role ids for a lookup of
 * roles on that category list. Every field is final, and the getters return the stored values.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

public class QChatGetExistingChannelCategoryBlackWhiteRolesParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final List<Long> roleIds;

    public QChatGetExistingChannelCategoryBlackWhiteRolesParam(@NonNull Long serverId,
                                                               @NonNull Long categoryId,
                                                               @NonNull QChatChannelBlackWhiteType type,
                                                               @NonNull List<Long> roleIds) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        // The role id list is stored by reference, so edits the caller makes after construction
        // are visible through getRoleIds.
        this.roleIds = roleIds;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    @NonNull
    public  List<Long> getRoleIds() {
        return roleIds;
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
