/*
 * Wraps the channel returned after its category information is changed, set once and exposed
 * through one getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.io.Serializable;

public class QChatUpdateCategoryInfoOfChannelResult implements Serializable {

    /**
     * 被修改的频道信息
     */
    private final QChatChannel channel;

    public QChatUpdateCategoryInfoOfChannelResult(QChatChannel channel) {
        // The channel reference is stored unchecked, so null passes straight through to
        // getChannel.
        this.channel = channel;
    }

    public QChatChannel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "QChatUpdateCategoryInfoOfChannelResult{" +
                "channel=" + channel +
                '}';
    }
}
