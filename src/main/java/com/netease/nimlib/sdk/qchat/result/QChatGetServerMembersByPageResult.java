/*
 * Returns one page of server members plus the paging state held by the QChatGetByPageResult
 * superclass, whose hasMore and nextTimeTag fields toString reads directly.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页信息获取服务器成员结果
 */
public class QChatGetServerMembersByPageResult extends QChatGetByPageResult implements Serializable {
    /**
     * 服务器成员列表
     */
    private final List<QChatServerMember> serverMembers;

    /**
     * Calls the superclass no-argument constructor implicitly, so the paging fields keep whatever
     * values that constructor gives them.
     */
    public QChatGetServerMembersByPageResult(List<QChatServerMember> serverMembers) {
        this.serverMembers = serverMembers;
    }

    /**
     * Passes the paging flag and time tag up before storing the list as given.
     */
    public QChatGetServerMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatServerMember> serverMembers) {
        super(hasMore, nextTimeTag);
        this.serverMembers = serverMembers;
    }

    /**
     * 服务器成员列表
     */
    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }

    @Override
    public String toString() {
        return "QChatGetServerMembersByPageResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", serverMembers=" + serverMembers +
                '}';
    }
}
