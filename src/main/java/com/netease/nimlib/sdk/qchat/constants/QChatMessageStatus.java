package com.netease.nimlib.sdk.qchat.constants;

/**
 * 圈组消息状态
 */
public class QChatMessageStatus {

    /**
     * 发送消息置为失败
     */
    public static final int STATUS_SEND_FAILED = -1;
    /**
     * 消息的正常状态，所有消息默认是该状态
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 消息撤回
     */
    public static final int STATUS_REVOKE = 1;
    /**
     * 消息删除
     */
    public static final int STATUS_DELETE = 2;
    /**
     * 自定义的消息状态需要从10000开始
     */
    public static final int STATUS_CUSTOM = 10000;
}
