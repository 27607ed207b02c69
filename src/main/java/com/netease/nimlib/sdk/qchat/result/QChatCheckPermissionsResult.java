/*
 * Carries the permissions held by the logged-in user as a map from role resource to role option.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.io.Serializable;
import java.util.Map;

/**
 * 查询当前登录用户所拥有的权限集合的返回结果封装
 */
public class QChatCheckPermissionsResult implements Serializable {

    private final Map<QChatRoleResource, QChatRoleOption> permissions;

    /**
     * The map is stored as given, without a copy or a null check, so getPermissions may return
     * null and reflects later changes to the caller's map.
     */
    public QChatCheckPermissionsResult(Map<QChatRoleResource, QChatRoleOption> permissions) {
        this.permissions = permissions;
    }

    public Map<QChatRoleResource, QChatRoleOption> getPermissions() {
        return permissions;
    }

    @Override
    public String toString() {
        return "QChatCheckPermissionsResult{" + "permissions=" + permissions + '}';
    }
}
