/*
 * Wraps the list of server roles found for one user account, as set once by the constructor.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取服务器用户角色结果
 */
public class QChatGetServerRolesByAccidResult implements Serializable {
    /**
     * 角色列表
     */
    private final List<QChatServerRole> roleList;

    /**
     * Stores the given list by reference, so a null list stays null and changes to the caller's
     * list show here.
     */
    public QChatGetServerRolesByAccidResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    /**
     * 获取角色列表
     *
     * @return 角色列表
     */
    public List<QChatServerRole> getRoleList() {
        return this.roleList;
    }

    @Override
    public String toString() {
        return "QChatGetServerRolesByAccidResult{" +
                "roleList=" + roleList +
                '}';
    }
}
