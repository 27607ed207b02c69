/*
 * Wraps the list of channel members found by a search, stored once and read through the getter and
 * toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelMember;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索频道内成员结果
 */
public class QChatSearchChannelMembersResult implements Serializable {
    /**
     * 频道内成员列表
     */
    private final List<QChatChannelMember> members;

    /**
     * Keeps the caller's list itself, null included, without copying.
     */
    public QChatSearchChannelMembersResult(List<QChatChannelMember> members) {
        this.members = members;
    }

    /**
     * 频道内成员列表
     */
    public List<QChatChannelMember> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        return "QChatSearchChannelMembersResult{" +
                "members=" + members +
                '}';
    }
}
