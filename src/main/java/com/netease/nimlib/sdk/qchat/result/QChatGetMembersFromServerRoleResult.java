/*
 * Wraps the members of a server role as one unpaged list of role-member entries. The final field
 * fixes the caller's list reference, and getRoleMemberList returns that same list without copying.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.io.Serializable;
import java.util.List;

/**
 * 获取服务器身份组下用户列表的返回结果
 */
public class QChatGetMembersFromServerRoleResult implements Serializable {

    /**
     * 服务器身份组下用户列表
     */
    private final List<QChatServerRoleMember> roleMemberList;

    public QChatGetMembersFromServerRoleResult(List<QChatServerRoleMember> roleMemberList) {
        this.roleMemberList = roleMemberList;
    }

    public List<QChatServerRoleMember> getRoleMemberList() {
        return roleMemberList;
    }

    @Override
    public String toString() {
        return "QChatGetMembersFromServerRoleResult{" +
                "roleMemberList=" + roleMemberList +
                '}';
    }
}
