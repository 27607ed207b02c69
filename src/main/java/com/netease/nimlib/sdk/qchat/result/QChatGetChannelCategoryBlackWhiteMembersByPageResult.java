/*
 * Carries one page of users from a channel category's black or white list, plus the hasMore and
 * nextTimeTag state inherited from QChatGetByPageResult. The field is not final and keeps the
 * caller's reference, so later changes to that list show through getMemberList.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页信息获取分组黑白名单中用户信息的返回结果
 */
public class QChatGetChannelCategoryBlackWhiteMembersByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 分组黑白名单中用户列表
     */
    private List<QChatServerMember> memberList;

    /**
     * Sets only the list; the paging fields are left to the base class's no-argument constructor.
     */
    public QChatGetChannelCategoryBlackWhiteMembersByPageResult(List<QChatServerMember> memberList) {
        this.memberList = memberList;
    }

    public QChatGetChannelCategoryBlackWhiteMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerMember> memberList) {
        super(hasMore, nextTimeTag);
        this.memberList = memberList;
    }

    public List<QChatServerMember> getMemberList() {
        return memberList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelCategoryBlackWhiteMembersByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", memberList=" + memberList +
                '}';
    }
}
