/*
 * Carries one page of roles from a channel's black or white list, plus the hasMore and nextTimeTag
 * paging state inherited from QChatGetByPageResult. The roleList field is not final and holds the
 * caller's list reference unchanged.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页信息获取频道黑白名单中身份组信息的返回结果
 */
public class QChatGetChannelBlackWhiteRolesByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 频道黑白名单中身份组列表
     */
    private List<QChatServerRole> roleList;

    public QChatGetChannelBlackWhiteRolesByPageResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    /**
     * Hands the paging state to the base constructor, then stores the list.
     */
    public QChatGetChannelBlackWhiteRolesByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerRole> roleList) {
        super(hasMore, nextTimeTag);
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelBlackWhiteRolesByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", roleList=" + roleList +
                '}';
    }
}
