/*
 * Wraps the roles already present in a channel category's black or white list, unpaged. The list
 * reference given to the constructor, null included, is kept and returned as is by getRoleList.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.List;

/**
 * 获取分组黑白名单中身份组的返回结果
 */
public class QChatGetExistingChannelCategoryBlackWhiteRolesResult implements Serializable {

    /**
     * 分组黑白名单中身份组列表
     */
    private List<QChatServerRole> roleList;

    public QChatGetExistingChannelCategoryBlackWhiteRolesResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetExistingChannelCategoryBlackWhiteRolesResult{" +
                "roleList=" + roleList +
                '}';
    }
}
