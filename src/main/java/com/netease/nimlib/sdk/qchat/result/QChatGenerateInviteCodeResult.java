/*
 * Holds the outcome of requesting an invite code: the server ID, the request ID, the code itself
 * and its expiry time. All four are final and set together in the constructor, and nothing is
 * checked.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;

/**
 * QChatGenerateInviteCodeResult
 * 申请/获取邀请码结果
 */
public class QChatGenerateInviteCodeResult implements Serializable {
    private final long serverId;
    private final long requestId;
    private final String inviteCode;
    /**
     * Stored as a raw long exactly as given; this class does no conversion or comparison with the
     * current time.
     */
    private final long expireTime;

    public QChatGenerateInviteCodeResult(long serverId, long requestId, String inviteCode, long expireTime) {
        this.serverId = serverId;
        this.requestId = requestId;
        this.inviteCode = inviteCode;
        this.expireTime = expireTime;
    }

    /**
     * 获取邀请码过期时间
     * @return 邀请码过期时间
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 获取邀请码
     * @return 邀请码
     */
    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * 获取邀请码应用序列号
     * @return requestId
     */
    public long getRequestId() {
        return requestId;
    }

    /**
     * 获取圈组ID
     * @return 圈组ID
     */
    public long getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        // Appends a newline after the closing brace, so the string ends with a line break when
        // logged or joined with other text.
        return "QChatGenerateInviteCodeResult{" + "serverId=" + serverId + ", requestId=" + requestId + ", inviteCode='" + inviteCode + '\'' + ", expireTime=" + expireTime + '}' + '\n';
    }
}
