/*
 * Serializable result holding the list of members currently online in an RTC channel.
 */
package com.netease.nimlib.qchat.inner.sdk.result;

import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelOnlineMember;

import java.io.Serializable;
import java.util.List;

public class QChatGetRTCChannelOnlineMembersResult implements Serializable {
    private final List<QChatRTCChannelOnlineMember> members;

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through getMembers.
     */
    public QChatGetRTCChannelOnlineMembersResult(List<QChatRTCChannelOnlineMember> members) {
        this.members = members;
    }

    public List<QChatRTCChannelOnlineMember> getMembers() {
        return this.members;
    }

    @Override
    public String toString() {
        return "QChatGetRTCChannelOnlineMembersResult{members=" + this.members + '}';
    }
}
