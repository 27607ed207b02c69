/*
 * Holds the new priorities of server roles after an update, as a map from role ID to priority
 * value. The constructor swaps a null map for an empty HashMap, so the getter always returns a
 * map.
 */
package com.netease.nimlib.sdk.qchat.result;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 更新服务器下身份组优先级结果
 */
public class QChatUpdateServerRolePrioritiesResult implements Serializable {

    @NonNull
    private final Map<Long, Long> roleIdPriorityMap;

    public QChatUpdateServerRolePrioritiesResult(Map<Long, Long> roleIdPriorityMap) {
        // Replacing null with an empty map keeps the @NonNull promise on the field and getter, so
        // callers can iterate without a null check.
        if (roleIdPriorityMap == null) {
            this.roleIdPriorityMap = new HashMap<>();
        } else {
            // A non-null map is kept as the same reference, not copied, so changes to it by the
            // caller show through the getter.
            this.roleIdPriorityMap = roleIdPriorityMap;
        }
    }

    /**
     * 获取已经被修改优先级的身份组，key为身份组ID，value为身份组新的优先级值
     *
     * @return 身份组新优先级
     */
    @NonNull
    public Map<Long, Long> getRoleIdPriorityMap() {
        return roleIdPriorityMap;
    }

    @Override
    public String toString() {
        return "QChatUpdateServerRolePrioritiesResult{" +
                "roleIdPriorityMap=" + roleIdPriorityMap +
                '}';
    }
}
