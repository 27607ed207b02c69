/*
 * Maps each String key to the list of server roles that already exist for it, unpaged. The final
 * field keeps the caller's map reference, and getAccidServerRolesMap returns that same map, so
 * edits to the map or to its lists are shared.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 获取已存在的用户身份组的返回结果
 */
public class QChatGetExistingServerRolesByAccidsResult implements Serializable {

    /**
     * 已存在的用户身份组映射表
     */
    private final Map<String, List<QChatServerRole>> accidServerRolesMap;

    public QChatGetExistingServerRolesByAccidsResult(Map<String, List<QChatServerRole>> accidServerRolesMap) {
        this.accidServerRolesMap = accidServerRolesMap;
    }

    public Map<String, List<QChatServerRole>> getAccidServerRolesMap() {
        return accidServerRolesMap;
    }

    @Override
    public String toString() {
        return "QChatGetExistingServerRolesByAccidsResult{" +
                "accidServerRolesMap=" + accidServerRolesMap +
                '}';
    }
}
