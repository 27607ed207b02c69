/*
 * Holds server members found by a paged search; it extends no paging class and carries only the
 * member list, with no cursor or time tag.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

public class QChatSearchServerMemberByPageResult implements Serializable {

    /**
     * 圈组成员信息列表
     */
    private final List<QChatServerMember> members;

    /**
     * Stores the list by reference, without a null check.
     */
    public QChatSearchServerMemberByPageResult(List<QChatServerMember> members) {
        this.members = members;
    }

    /**
     * 圈组成员列表
     */
    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        return "QChatSearchServerByPageResult{" +
                ", memberList=" + members +
                '}';
    }
}
