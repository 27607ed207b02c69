/*
 * Wraps the list of roles set on a channel category, with no paging state. The final field keeps
 * the constructor's list reference, getRoleList hands it back uncopied, and toString renders a
 * null list as "null".
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道分组下身份组的返回结果
 */
public class QChatGetChannelCategoryRolesResult implements Serializable {

    /**
     * 频道分组下身份组列表
     */
    private final List<QChatChannelCategoryRole> roleList;

    public QChatGetChannelCategoryRolesResult(List<QChatChannelCategoryRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatChannelCategoryRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelCategoryRolesResult{" +
                "roleList=" + roleList +
                '}';
    }
}
