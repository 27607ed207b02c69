/*
 * Maps Long channel ids to the last message of each channel. The final field keeps the caller's
 * map reference, which is returned uncopied, and toString renders the map through the map's own
 * toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;
import java.util.Map;

/**
 * 通过频道id列表获取多个频道最后一条消息的返回结果
 */
public class QChatGetLastMessageOfChannelsResult implements Serializable {

    /**
     * 频道id与频道消息映射表
     */
    private final Map<Long, QChatMessage> channelMsgMap;

    public QChatGetLastMessageOfChannelsResult(Map<Long, QChatMessage> channelMsgMap) {
        this.channelMsgMap = channelMsgMap;
    }

    public Map<Long, QChatMessage> getChannelMsgMap() {
        return channelMsgMap;
    }

    @Override
    public String toString() {
        return "QChatGetLastMessageOfChannelsResult{" +
                "channelMsgMap=" + channelMsgMap +
                '}';
    }
}
