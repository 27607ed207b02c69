/*
 * Wraps the list of per-user role entries for a channel category and carries no paging state. The
 * final field pins the list reference given at construction, and getRoleList returns that same
 * reference without copying.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道分组下用户身份组的返回结果
 */
public class QChatGetChannelCategoryMemberRolesResult implements Serializable {

    /**
     * 频道分组下用户身份组列表
     */
    private final List<QChatChannelCategoryMemberRole> roleList;

    public QChatGetChannelCategoryMemberRolesResult(List<QChatChannelCategoryMemberRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatChannelCategoryMemberRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelCategoryMemberRolesResult{" +
                "roleList=" + roleList +
                '}';
    }
}
