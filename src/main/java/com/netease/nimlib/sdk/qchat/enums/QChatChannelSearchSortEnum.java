/*
 * Maps channel search sort fields to the integer codes 0 and 1 and converts codes back into
 * constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 频道搜索排序枚举类
 */
public enum QChatChannelSearchSortEnum {
    /**
     * 排序字段为频道重要性
     */
    ReorderWeight(0),
    /**
     * 排序字段为频道创建时间
     */
    CreateTime(1);

    private final int value;

    QChatChannelSearchSortEnum(int value) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order and returns null for any code other than 0 or 1, so
     * callers must check the result.
     */
    public static QChatChannelSearchSortEnum typeOfValue(int value) {
        for (QChatChannelSearchSortEnum qct : QChatChannelSearchSortEnum.values()) {
            if (qct.getValue() == value) {
                return qct;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
