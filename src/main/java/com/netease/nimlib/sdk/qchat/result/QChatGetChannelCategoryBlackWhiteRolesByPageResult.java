/*
 * Carries one page of roles from a channel category's black or white list, plus inherited hasMore
 * and nextTimeTag paging state. The caller's list reference is stored unchanged and returned by
 * getRoleList.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页信息获取分组黑白名单中身份组信息的返回结果
 */
public class QChatGetChannelCategoryBlackWhiteRolesByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 分组黑白名单中身份组列表
     */
    private List<QChatServerRole> roleList;

    public QChatGetChannelCategoryBlackWhiteRolesByPageResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    /**
     * The paging values go to the base constructor first, as Java requires of a super call, and
     * then the list is stored.
     */
    public QChatGetChannelCategoryBlackWhiteRolesByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerRole> roleList) {
        super(hasMore, nextTimeTag);
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelCategoryBlackWhiteRolesByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", roleList=" + roleList +
                '}';
    }
}
