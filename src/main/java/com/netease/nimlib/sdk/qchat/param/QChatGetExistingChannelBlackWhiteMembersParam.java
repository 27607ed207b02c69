/*
 * Holds a server, a channel, a black-or-white list type and a list of accids for a lookup on that
 * channel list. All four values are final and required.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

public class QChatGetExistingChannelBlackWhiteMembersParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final List<String> accids;


    public QChatGetExistingChannelBlackWhiteMembersParam(@NonNull Long serverId,
                                                         @NonNull Long channelId,
                                                         @NonNull QChatChannelBlackWhiteType type,
                                                         @NonNull List<String> accids) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        // The accids list is stored by reference, not copied, so the object reflects any later
        // change the caller makes to that list.
        this.accids = accids;
    }

    @NonNull
    public List<String> getAccids() {
        return accids;
    }

    @NonNull
    public Long getChannelId() {
        return channelId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }

}
