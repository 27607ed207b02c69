/*
 * Wraps the users already present in a channel's black or white list, with no paging state. The
 * non-final field keeps the caller's list reference, which getMemberList returns uncopied, and a
 * null argument stays null.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 获取频道黑白名单中已存在的用户信息的返回结果
 */
public class QChatGetExistingChannelBlackWhiteMembersResult implements Serializable {

    /**
     * 频道黑白名单中已存在的用户列表
     */
    private List<QChatServerMember> memberList;

    public QChatGetExistingChannelBlackWhiteMembersResult(List<QChatServerMember> memberList) {
        this.memberList = memberList;
    }

    public List<QChatServerMember> getMemberList() {
        return memberList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelBlackWhiteMembersResult{" +
                "memberList=" + memberList +
                '}';
    }
}
