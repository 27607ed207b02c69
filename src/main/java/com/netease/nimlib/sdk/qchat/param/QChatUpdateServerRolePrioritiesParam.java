/*
 * Packages a batch change of role priorities in one server. It holds a server ID and a map from
 * role ID to priority value, and both are final and set once.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 更新云信圈组中多个身份组层级的参数封装，参数为：Long serverId和Map<Long,Long> roleIdPriorityMap
 */
public class QChatUpdateServerRolePrioritiesParam {
    @NonNull
    private final Long serverId;
    @NonNull
    private final Map<Long, Long> roleIdPriorityMap;

    /**
     * The map reference is kept, not copied, so changes the caller makes to it afterwards are
     * visible through getRoleIdPriorityMap.
     */
    public QChatUpdateServerRolePrioritiesParam(@NonNull Long serverId, @NonNull Map<Long, Long> roleIdPriorityMap) {
        this.serverId = serverId;
        this.roleIdPriorityMap = roleIdPriorityMap;
    }

    @NonNull
    public Map<Long, Long> getRoleIdPriorityMap() {
        return roleIdPriorityMap;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        return "QChatUpdateServerRolesParam{" + "serverId=" + serverId + ", roleIdPriorityMap=" + roleIdPriorityMap + '}';
    }
}
