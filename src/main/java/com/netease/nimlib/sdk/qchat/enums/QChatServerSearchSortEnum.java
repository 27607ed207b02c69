/*
 * Maps server search sort fields (weight, creation time, member count) to the codes 0 to 2, and
 * converts codes back into constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 服务器搜索排序枚举类
 */
public enum QChatServerSearchSortEnum {
    /**
     * 排序字段为服务器重要性
     */
    ReorderWeight(0),
    /**
     * 排序字段为服务器创建时间
     */
    CreateTime(1),
    /**
     * 排序字段为服务器人数倒序
     */
    TotalMember(2);

    private final int value;

    QChatServerSearchSortEnum(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); any code outside 0 to 2, such as -1 or 3, returns null, so
     * callers must check for null.
     */
    public static QChatServerSearchSortEnum typeOfValue(int value) {
        for (QChatServerSearchSortEnum qc : QChatServerSearchSortEnum.values()) {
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
