/*
 * Wraps the channel returned after an update, held in one final field and read through getChannel.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;

/**
 * 更新频道信息的结果
 */
public class QChatUpdateChannelResult implements Serializable {

    /**
     * 频道信息
     */
    private final QChatChannel channel;

    public QChatUpdateChannelResult(QChatChannel channel) {
        // The channel is stored unchecked, so null passes through to getChannel.
        this.channel = channel;
    }

    public QChatChannel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "QChatUpdateChannelResult{" +
                "channel=" + channel +
                '}';
    }
}
