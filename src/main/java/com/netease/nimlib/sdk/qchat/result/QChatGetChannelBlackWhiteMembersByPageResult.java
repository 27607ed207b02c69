/*
 * Carries one page of users from a channel's black or white list, plus the hasMore and nextTimeTag
 * paging state inherited from QChatGetByPageResult. The list reference passed in is kept and
 * returned as is, so the caller and the result share one list.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页信息获取频道黑白名单中用户信息的返回结果
 */
public class QChatGetChannelBlackWhiteMembersByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 频道黑白名单中用户列表
     */
    private List<QChatServerMember> memberList;

    /**
     * Sets only the list. The paging fields keep whatever the base class's no-argument constructor
     * gives them.
     */
    public QChatGetChannelBlackWhiteMembersByPageResult(List<QChatServerMember> memberList) {
        this.memberList = memberList;
    }

    public QChatGetChannelBlackWhiteMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerMember> memberList) {
        super(hasMore, nextTimeTag);
        this.memberList = memberList;
    }

    public List<QChatServerMember> getMemberList() {
        return memberList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelBlackWhiteMembersByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", memberList=" + memberList +
                '}';
    }
}
