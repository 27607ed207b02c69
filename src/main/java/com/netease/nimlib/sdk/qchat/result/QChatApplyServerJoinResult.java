/*
 * Holds the applicant's member info returned after asking to join a server.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.qchat.model.QChatInviteApplyServerMemberInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatInviteApplyServerMemberInfo;

import java.io.Serializable;

/**
 * 申请加入某个圈组的返回结果封装
 */
public class QChatApplyServerJoinResult implements Serializable {
    private QChatInviteApplyServerMemberInfo applyServerMemberInfo;

    /**
     * Takes the concrete Impl type but stores and returns it through the
     * QChatInviteApplyServerMemberInfo interface, so readers see only the interface.
     */
    public QChatApplyServerJoinResult(QChatInviteApplyServerMemberInfoImpl applyServerMemberInfo) {
        this.applyServerMemberInfo = applyServerMemberInfo;
    }

    public QChatInviteApplyServerMemberInfo getApplyServerMemberInfo() {
        return applyServerMemberInfo;
    }

    @Override
    public String toString() {
        return "QChatApplyServerMembersResult{" + "applyServerMemberInfo=" + applyServerMemberInfo + '}';
    }
}
