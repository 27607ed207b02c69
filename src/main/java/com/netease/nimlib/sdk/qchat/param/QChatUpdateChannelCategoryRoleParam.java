/*
 * Holds server id, category id, role id and a resource-to-option map for updating a role's
 * permissions on a channel category.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * 更新指定频道分组的权限信息
 */
public class QChatUpdateChannelCategoryRoleParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final Long roleId;
    @NonNull
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;

    /**
     * All three ids arrive as primitives and are boxed, so their getters never return null; only
     * the map can be null, and it is stored unchecked.
     */
    public QChatUpdateChannelCategoryRoleParam(long serverId,
            long categoryId,
            long roleId,
            @NonNull Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.roleId = roleId;
        // Stored by reference, so caller edits after construction show through getResourceAuths.
        this.resourceAuths = resourceAuths;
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
    public Long getRoleId() {
        return roleId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
