/*
 * Wraps the channel returned after creating one. It is final and set once without a null check.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;

/**
 * 创建频道的返回结果封装
 */
public class QChatCreateChannelResult implements Serializable {
    private final QChatChannel channel;

    public QChatCreateChannelResult(QChatChannel channel) {
        this.channel = channel;
    }

    public QChatChannel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "QChatCreateChannelResult{" + "channel=" + channel + '}';
    }
}
