/*
 * Wraps the server member data returned after another member's information is changed, exposed
 * through getMember.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;

/**
 * 更改某人在服务器下的用户信息
 */
public class QChatUpdateServerMemberInfoResult implements Serializable {

    /**
     * 服务器成员
     */
    private QChatServerMember member;

    /**
     * Stored as passed, so a null member is returned as null by getMember.
     */
    public QChatUpdateServerMemberInfoResult(QChatServerMember member) {
        this.member = member;
    }

    public QChatServerMember getMember() {
        return member;
    }

    @Override
    public String toString() {
        return "QChatUpdateServerMemberInfoResult{" +
                "member=" + member +
                '}';
    }
}
