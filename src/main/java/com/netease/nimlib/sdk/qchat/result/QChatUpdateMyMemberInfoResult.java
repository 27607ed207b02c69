/*
 * Wraps the caller's own server member data returned after an update and exposes it through
 * getMember.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;

/**
 * 更新自己在服务器下的用户信息
 */
public class QChatUpdateMyMemberInfoResult implements Serializable {

    /**
     * 服务器成员
     */
    private QChatServerMember member;

    public QChatUpdateMyMemberInfoResult(QChatServerMember member) {
        this.member = member;
    }

    public QChatServerMember getMember() {
        return member;
    }

    @Override
    public String toString() {
        return "QChatUpdateMyMemberInfoResult{" +
                "member=" + member +
                '}';
    }
}
