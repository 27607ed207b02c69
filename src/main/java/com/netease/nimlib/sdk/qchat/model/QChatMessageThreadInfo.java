package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * Thread summary: the number of replies and the time of the latest reply.
 */
public interface QChatMessageThreadInfo extends Serializable {

    /**
     * 回复的个数
     * @return 回复的个数
     */
    int getTotal();

    /**
     * 最后一条回复消息的时间
     * @return 最后一条回复消息的时间
     */
    long getLastMsgTime();
}
