/*
 * Read-only pair of long values with getters only; both remain zero because nothing assigns them.
 */
package com.netease.nimlib.qchat.model;

public class m implements com.netease.nimlib.sdk.qchat.model.QChatInviteApplyServerMemberInfo {
    private long requestId;
    public long getRequestId() { return requestId; }
    private long expireTime;
    public long getExpireTime() { return expireTime; }
}
