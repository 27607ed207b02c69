/*
 * Carries one page of channel members, plus the hasMore and nextTimeTag paging state inherited
 * from QChatGetByPageResult. The members field is final and holds the caller's list reference,
 * which getMembers returns uncopied.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 分页获取频道成员的返回结果
 */
public class QChatGetChannelMembersByPageResult extends QChatGetByPageResult implements Serializable {

    /**
     * 用户列表
     */
    private final List<QChatServerMember> members;

    /**
     * Sets only members; the paging fields take whatever the base class's no-argument constructor
     * leaves.
     */
    public QChatGetChannelMembersByPageResult(List<QChatServerMember> members) {
        this.members = members;
    }

    public QChatGetChannelMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerMember> members) {
        super(hasMore, nextTimeTag);
        this.members = members;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        return "QChatGetChannelMembersByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", members=" + members +
                '}';
    }
}
