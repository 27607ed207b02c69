/*
 * Wraps the users already present in a channel category's black or white list, unpaged. The
 * caller's list reference is stored in a non-final field and returned uncopied, and a null
 * argument stays null.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 获取分组黑白名单中已存在的用户信息的返回结果
 */
public class QChatGetExistingChannelCategoryBlackWhiteMembersResult implements Serializable {

    /**
     * 分组黑白名单中已存在的用户列表
     */
    private List<QChatServerMember> memberList;

    public QChatGetExistingChannelCategoryBlackWhiteMembersResult(List<QChatServerMember> memberList) {
        this.memberList = memberList;
    }

    public List<QChatServerMember> getMemberList() {
        return memberList;
    }

    @Override
    public String toString() {
        return "QChatGetExistingChannelCategoryBlackWhiteMembersResult{" +
                "memberList=" + memberList +
                '}';
    }
}
