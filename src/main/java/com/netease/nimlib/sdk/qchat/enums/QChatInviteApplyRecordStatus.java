/*
 * Maps invite and apply record states to the codes 0 to 6 and converts codes back into constants;
 * INITIAL uses 0, so a zero code resolves to a real state rather than to null.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 邀请/申请处理状态
 */
public enum QChatInviteApplyRecordStatus {
    /**
     * 初始状态
     */
    INITIAL(0),
    /**
     * 接受
     */
    ACCEPT(1),
    /**
     * 拒绝
     */
    REJECT(2),
    /**
     * 被人接受
     */
    ACCEPT_BY_OTHER(3),
    /**
     * 被人拒绝
     */
    REJECT_BY_OTHER(4),
    /**
     * 服务器免审批,自动加入
     */
    AUTO_JOIN(5),
    /**
     * 记录过期
     */
    EXPIRED(6);

    private int value;

    QChatInviteApplyRecordStatus(int value) {
        this.value = value;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose code matches; 7 or
     * -1 returns null.
     */
    public static QChatInviteApplyRecordStatus typeOfValue(int value) {
        for (QChatInviteApplyRecordStatus qc : QChatInviteApplyRecordStatus.values()) {
            if (qc.getValue() == value) {
                return qc;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
