/*
 * Reports the outcome of inviting users to a server: account ids whose invites failed, account ids
 * of banned invitees, and an invite information object. The two id lists are copied in the
 * constructor and are never null afterwards.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.qchat.model.m;
import com.netease.nimlib.sdk.qchat.model.QChatInviteApplyServerMemberInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请指定用户结果
 */
public class QChatInviteServerMembersResult implements Serializable {
    /**
     * 失败的邀请用户accid列表
     */
    private final List<String> failedAccids;

    /**
     * 被拉黑的邀请用户accid列表
     */
    private List<String> bannedAccids;

    /**
     * 邀请用户信息
     */
    private QChatInviteApplyServerMemberInfo inviteServerMemberInfo;

    /**
     * A null list becomes an empty ArrayList of capacity zero; a non-null one is copied, so the
     * caller's list can change later without affecting this result.
     */
    public QChatInviteServerMembersResult(List<String> failedAccids, List<String> bannedAccids, m inviteServerMemberInfo) {
        if (failedAccids != null) {
            this.failedAccids = new ArrayList<>(failedAccids);
        } else {
            this.failedAccids = new ArrayList<>(0);
        }
        if (bannedAccids != null) {
            this.bannedAccids = new ArrayList<>(bannedAccids);
        } else {
            this.bannedAccids = new ArrayList<>(0);
        }
        // Stored without a check, so a null argument makes getInviteServerMemberInfo return null.
        this.inviteServerMemberInfo = inviteServerMemberInfo;
    }

    /**
     * 被拉黑的邀请用户accid列表
     *
     * @return 拉黑用户accid列表
     */
    public List<String> getBannedAccids() {
        // Returns the internal list, so edits made by callers change this result.
        return bannedAccids;
    }

    /**
     * 失败的邀请用户accid列表
     *
     * @return 失败邀请用户accid列表
     */
    public List<String> getFailedAccids() {
        return failedAccids;
    }

    /**
     * 邀请信息
     *
     * @return 邀请信息
     */
    public QChatInviteApplyServerMemberInfo getInviteServerMemberInfo() {
        return inviteServerMemberInfo;
    }

    @Override
    public String toString() {
        return "QChatInviteServerMembersResult{" +
                "failedAccids=" + failedAccids +
                ", bannedAccids=" + bannedAccids +
                ", inviteServerMemberInfo=" + inviteServerMemberInfo +
                '}';
    }
}
