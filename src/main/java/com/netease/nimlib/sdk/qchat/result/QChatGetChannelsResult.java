/*
 * Wraps an unpaged list of a server's sub-channels. The final field fixes the list reference,
 * getChannels returns it without copying, and toString prints "null" when no list was given.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;
import java.util.List;

/**
 * 获取服务器子频道信息列表的返回结果
 */
public class QChatGetChannelsResult implements Serializable {

    /**
     * 服务器子频道信息列表
     */
    private final List<QChatChannel> channels;

    public QChatGetChannelsResult(List<QChatChannel> channels) {
        this.channels = channels;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return "QChatGetChannelsResult{" +
                "channels=" + channels +
                '}';
    }
}
