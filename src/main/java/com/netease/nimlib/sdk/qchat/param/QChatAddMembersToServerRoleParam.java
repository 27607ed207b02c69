/*
 * Carries a server id, a server role id and a list of account ids for adding several users to that
 * role at once; fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 添加多个用户加入服务器普通身份组
 */
public class QChatAddMembersToServerRoleParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 服务器身份组id
     */
    @NonNull
    private final Long roleId;

    /**
     * 用户account id列表
     */
    @NonNull
    private final List<String> accids;

    /**
     * 构造函数
     */
    public QChatAddMembersToServerRoleParam(long serverId, long roleId, @NonNull List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        // The list is stored by reference, not copied, so later changes by the caller show through
        // getAccids.
        this.accids = accids;
    }

    /**
     * 获取用户account id列表
     */
    @NonNull
    public List<String> getAccids() {
        return accids;
    }

    /**
     * 获取服务器身份组id
     */
    @NonNull
    public Long getRoleId() {
        return roleId;
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
