/*
 * Wraps a user's member roles as one unpaged list. The final field fixes the reference given at
 * construction, and getRoleList returns it without copying.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户身份组的返回结果
 */
public class QChatGetMemberRolesResult implements Serializable {

    /**
     * 用户身份组列表
     */
    private final List<QChatMemberRole> roleList;

    public QChatGetMemberRolesResult(List<QChatMemberRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatMemberRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetMemberRolesResult{" +
                "roleList=" + roleList +
                '}';
    }
}
