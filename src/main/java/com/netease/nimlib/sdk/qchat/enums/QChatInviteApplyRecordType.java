/*
 * Maps invite and apply record kinds to the codes 1 to 5 and converts codes back into constants;
 * no constant uses 0.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 邀请/申请记录类型
 */
public enum QChatInviteApplyRecordType {
    /**
     * 申请记录
     */
    APPLY(1),
    /**
     * 邀请记录
     */
    INVITE(2),
    /**
     * 作为被邀请人产生的邀请记录
     */
    BE_INVITED(3),
    /**
     * 生成邀请码
     */
    GENERATE_INVITE_CODE(4),
    /**
     * 通过邀请码加入服务器
     */
    JOIN_BY_INVITE_CODE(5);

    private int value;

    QChatInviteApplyRecordType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); any unmatched code, including 0, returns null, so callers must
     * handle null.
     */
    public static QChatInviteApplyRecordType typeOfValue(int value) {
        for (QChatInviteApplyRecordType type : QChatInviteApplyRecordType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
