package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息快捷回复表情
 */
public interface QChatMessageQuickCommentDetail extends Serializable {

    /**
     * 消息所属服务器
     * @return 所属服务器
     */
    Long getServerId();

    /**
     * 获取消息所属频道
     * @return 所属频道
     */
    Long getChannelId();

    /**
     * 消息在服务器的唯一id
     * @return 服务器唯一id
     */
    Long getMsgIdServer();

    /**
     * 快捷回复表情的总数量
     * @return 快捷回复表情的总数量
     */
    int getTotalCount();

    /**
     * 最后更新时间
     * @return 最后更新时间
     */
    long getLastUpdateTime();

    /**
     * 表情相关的信息
     * @return 表情的相关信息
     */
    List<QChatQuickCommentDetail> getDetails();
}
