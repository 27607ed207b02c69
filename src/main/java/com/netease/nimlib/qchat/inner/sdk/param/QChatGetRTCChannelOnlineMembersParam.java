/*
 * Immutable holder of the server and channel ids used to request the members currently online in
 * an RTC channel.
 */
package com.netease.nimlib.qchat.inner.sdk.param;

import androidx.annotation.NonNull;

public class QChatGetRTCChannelOnlineMembersParam {
    @NonNull
    private final Long channelId;
    @NonNull
    private final Long serverId;

    /**
     * The server id comes before the channel id, the reverse of the field order above.
     */
    public QChatGetRTCChannelOnlineMembersParam(@NonNull Long serverId, @NonNull Long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    @NonNull
    public Long getChannelId() {
        return this.channelId;
    }

    @NonNull
    public Long getServerId() {
        return this.serverId;
    }
}
