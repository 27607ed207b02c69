package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息更新内容
 */
public interface QChatMsgUpdateContent extends Serializable {
    /**
     * 更新的消息文本
     *
     * @return 更新的消息文本
     */
    String getContent();

    /**
     * 更新的消息状态
     *
     * @return 更新的消息状态
     */
    Integer getServerStatus();

    /**
     * 更新用户自定义的消息扩展字段
     *
     * @return 用户自定义的消息扩展字段
     */
    Map<String, Object> getRemoteExtension();
}
