/*
 * Carries the yes-or-no answer to a single permission check, fixed at construction;
 * isHasPermission returns it and toString shows it.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;

/**
 * 查询是否拥有指定权限的返回结果封装
 */
public class QChatCheckPermissionResult implements Serializable {

    private final boolean hasPermission;

    public QChatCheckPermissionResult(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    @Override
    public String toString() {
        return "QChatCheckPermissionResult{" + "hasPermission=" + hasPermission + '}';
    }
}
