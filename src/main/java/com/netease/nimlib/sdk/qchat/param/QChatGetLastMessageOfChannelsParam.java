/*
 * Pairs a server with a list of channel ids for fetching the last message of each of those
 * channels. Both values are final and returned unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

public class QChatGetLastMessageOfChannelsParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final List<Long> channelIds;

    public QChatGetLastMessageOfChannelsParam(@NonNull Long serverId,
                                              @NonNull List<Long> channelIds) {
        this.serverId = serverId;
        // The list reference is kept, not copied.
        this.channelIds = channelIds;
    }

    @NonNull
    public List<Long> getChannelIds() {
        return channelIds;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
