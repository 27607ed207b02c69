package com.netease.nimlib.sdk.qchat.constants;

/**
 * 圈组系统通知状态
 */
public class QChatSystemNotificationStatus {
    /**
     * 系统通知正常状态
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 自定义状态，从10000开始
     */
    public static final int STATUS_CUSTOM = 10000;
}
