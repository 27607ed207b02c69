/*
 * Holds a server, a channel and a list of accids for a member-role lookup in that channel. All
 * three values are final and returned unchanged, and toString gives a readable form of them.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

public class QChatGetExistingAccidsOfMemberRolesParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long channelId;
    @NonNull
    private final List<String> accids;


    public QChatGetExistingAccidsOfMemberRolesParam(@NonNull Long serverId,
                                                    @NonNull Long channelId,
                                                    @NonNull List<String> accids) {
        this.serverId = serverId;
        this.channelId = channelId;
        // The caller's list is kept by reference, so later edits to it are seen by getAccids and
        // by toString.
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

    /**
     * String concatenation prints a null field as the text null. The list is rendered by its own
     * toString.
     */
    @Override
    public String toString() {
        return "QChatGetExistingAccidsOfMemberRolesParam{" +
                "serverId=" + serverId +
                ", channelId=" + channelId +
                ", accids=" + accids +
                '}';
    }
}
