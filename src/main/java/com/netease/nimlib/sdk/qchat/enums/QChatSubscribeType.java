/*
 * Maps subscription kinds to the codes 1 to 5, converts codes back into constants and classifies
 * raw codes by the target they may be used with. The two static checks split the codes into a
 * channel group and a server group that do not overlap.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 订阅类型
 * 订阅类型需要和指定的对象搭配使用，不是所有的订阅类型和服务器对象搭配使用是合法的
 * 频道订阅类型取值：1，2，3，5，频道订阅取值4不合法
 * 服务器订阅类型取值：4，服务器订阅取值1，2，3，5不合法
 */
public enum QChatSubscribeType {
    /**
     * 频道消息
     */
    CHANNEL_MSG(1),
    /**
     * 频道消息未读计数
     */
    CHANNEL_MSG_UNREAD_COUNT(2),
    /**
     * 频道消息未读项
     */
    CHANNEL_MSG_UNREAD_STATUS(3),
    /**
     * 服务器消息
     */
    SERVER_MSG(4),
    /**
     * 频道消息打字状态
     */
    CHANNEL_MSG_TYPING(5);

    private final int value;

    QChatSubscribeType(int value) {
        this.value = value;
    }

    /**
     * Linear scan; 0, 6 or any other unmatched code returns null.
     */
    public static QChatSubscribeType typeOfValue(int value) {
        for (QChatSubscribeType qc : QChatSubscribeType.values()) {
            if (qc.getValue() == value) {
                return qc;
            }
        }
        return null;
    }

    /**
     * 判断订阅类型是否用于频道订阅，不包含服务器类型
     * @param subscribeType 订阅类型
     * @return 是否合法
     */
    public static boolean isIllegalChannelSubType(int subscribeType) {
        // Because && binds tighter than ||, this reads as (1 <= t && t <= 3) || t == 5. Tracing
        // it: 2 gives true, 4 gives false and 5 gives true. It compares raw ints, so codes with no
        // constant, such as 6, simply give false.
        return subscribeType >= QChatSubscribeType.CHANNEL_MSG.getValue()
                && subscribeType <= QChatSubscribeType.CHANNEL_MSG_UNREAD_STATUS.getValue()
                || subscribeType == QChatSubscribeType.CHANNEL_MSG_TYPING.getValue();
    }

    /**
     * 判断订阅类型是否用于服务器订阅，不包含频道订阅类型
     * @param subscribeType 订阅类型
     * @return 是否合法
     */
    public static boolean isIllegalServerSubType(int subscribeType) {
        // Both bounds are SERVER_MSG, so only code 4 returns true; 1, 2, 3, 5 and every other code
        // return false.
        return subscribeType >= QChatSubscribeType.SERVER_MSG.getValue()
                && subscribeType <= QChatSubscribeType.SERVER_MSG.getValue();
    }

    public int getValue() {
        return value;
    }
}
