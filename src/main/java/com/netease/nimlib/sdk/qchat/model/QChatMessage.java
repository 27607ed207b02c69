package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.util.Map;

/**
 * 频道消息
 */
public interface QChatMessage extends QChatMessageInternal {
    String getUuid();

    /**
     * 获取消息发送方向,参见{@link com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum}
     *
     * @return 消息的发送方向
     */
    MsgDirectionEnum getDirect();

    /**
     * 获取消息状态,参见{@link com.netease.nimlib.sdk.msg.constant.MsgStatusEnum}
     *
     * @return 消息状态
     */
    MsgStatusEnum getStatus();

    /**
     * 设置消息发送方向,参见{@link com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum}
     *
     * @param direction 方向
     */
    void setDirect(MsgDirectionEnum direction);

    /**
     * 设置消息状态,参见{@link com.netease.nimlib.sdk.msg.constant.MsgStatusEnum}
     *
     * @param status 状态
     */
    void setStatus(MsgStatusEnum status);

    /**
     * 设置此消息是否已选中
     *
     * @param isChecked 是否已选中
     */
    void setChecked(Boolean isChecked);

    /**
     * 此消息是否已选中
     *
     * @return 是否已选中
     */
    Boolean isChecked();

    /**
     * 是否与另一条消息是同一条消息
     *
     * @param message 待比较的消息
     * @return true表示是同一条消息
     */
    boolean isTheSame(QChatMessage message);

    /**
     * 是否被删除
     * @return 是否被删除
     */
    boolean isDeleted();

    /**
     * 设置本地扩展
     *
     * @param localExtension 本地扩展
     */
    void setLocalExtension(Map<String, Object> localExtension);

    /**
     * 获取本地扩展
     */
    Map<String, Object> getLocalExtension();
}
