/*
 * Wraps the list of server members returned when specific members are requested, storing it once
 * for the getter and toString.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 获取指定圈组成员信息结果
 */
public class QChatGetServerMembersResult implements Serializable {
    /**
     * 圈组成员信息列表
     */
    private final List<QChatServerMember> serverMembers;

    /**
     * Keeps the list by reference, with no null check or copy.
     */
    public QChatGetServerMembersResult(List<QChatServerMember> serverMembers) {
        this.serverMembers = serverMembers;
    }

    /**
     * 圈组成员信息列表
     */
    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }

    @Override
    public String toString() {
        return "QChatGetServerMembersResult{" +
                "serverMembers=" + serverMembers +
                '}';
    }
}
