/*
 * Immutable request holder carrying a server id, a channel id and the RTC channel info to apply to
 * that channel; toString renders all three values.
 */
package com.netease.nimlib.qchat.inner.sdk.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;

public class QChatUpdateRTCChannelInfoParam {
    @NonNull
    private final long channelId;
    @NonNull
    private final QChatRTCChannelInfo rtcChannelInfo;
    @NonNull
    private final long serverId;

    /**
     * The ids are primitive longs here, so unlike the two get-param classes no null id can be
     * passed; the server id again comes first.
     */
    public QChatUpdateRTCChannelInfoParam(long serverId, long channelId, @NonNull QChatRTCChannelInfo rtcChannelInfo) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.rtcChannelInfo = rtcChannelInfo;
    }

    @NonNull
    public long getChannelId() {
        return this.channelId;
    }

    @NonNull
    public QChatRTCChannelInfo getRtcChannelInfo() {
        return this.rtcChannelInfo;
    }

    @NonNull
    public long getServerId() {
        return this.serverId;
    }

    @Override
    public String toString() {
        return "QChatUpdateRTCChannelInfoParam{serverId=" + this.serverId + ", channelId=" + this.channelId + ", rtcChannelInfo=" + this.rtcChannelInfo + '}';
    }
}
