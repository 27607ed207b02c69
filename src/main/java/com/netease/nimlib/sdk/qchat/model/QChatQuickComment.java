package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatQuickCommentOperateType;

import java.io.Serializable;

/**
 * One quick-comment operation on a message, keyed by getMsgIdServer, which matches
 * QChatMessage.getMsgIdServer. All IDs, times and the type are boxed and may be null.
 */
public interface QChatQuickComment extends Serializable {
    /**
     * 回复的唯一键值，对应于消息的{@link QChatMessage#getMsgIdServer()}
     *
     * @return 唯一键值
     */
    Long getMsgIdServer();

    /**
     * 回复表情的服务器ID
     *
     * @return 服务器ID
     */
    Long getServerId();

    /**
     * 回复表情的频道ID
     *
     * @return 频道ID
     */
    Long getChannelId();

    /**
     * 该消息发送者的帐号
     *
     * @return 帐号
     */
    String getMsgSenderAccid();

    /**
     * 表情回复的操作类型{@link QChatQuickCommentOperateType}
     *
     * @return 表情回复的操作类型
     */
    QChatQuickCommentOperateType getOperateType();

    /**
     * 该条消息的发送时间
     *
     * @return 时间
     */
    Long getMsgTime();

    /**
     * 表情回复的操作者账号
     *
     * @return 账号
     */
    String getOpeAccid();

    /**
     * 快捷回复表情类型
     * @return 快捷回复表情类型
     */
    Integer getType();
}
