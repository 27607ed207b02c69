/*
 * Holds server id, category id, member account id and a map from role resource to option for
 * updating one member's permissions in a channel category.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * 更新频道分组下指定成员的权限信息
 */
public class QChatUpdateChannelCategoryMemberRoleParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final String accid;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    /**
     * The ids arrive as primitives and are boxed, so getServerId and getCategoryId never return
     * null; accid and the map are stored unchecked.
     */
    public QChatUpdateChannelCategoryMemberRoleParam(long serverId,
            long categoryId,
            @NonNull String accid,
            @NonNull Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.accid = accid;
        this.categoryId = categoryId;
        // The map is kept by reference, so changes the caller makes to it after construction
        // change what getResourceAuths returns.
        this.resourceAuths = resourceAuths;
    }

    @NonNull
    public String getAccid() {
        return accid;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    @NonNull
    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
