/*
 * One page of banned server members. It combines the paging fields inherited from
 * QChatGetByPageResult with the list of ban records, which is stored as given.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatBannedServerMember;

import java.io.Serializable;
import java.util.List;

/**
 * 分页获取圈组中的封禁成员的返回结果封装
 */
public class QChatGetBannedServerMembersByPageResult extends QChatGetByPageResult implements Serializable {
    private final List<QChatBannedServerMember> serverMemberBanInfoList;

    /**
     * Uses the parent's no-argument constructor, so hasMore is false and nextTimeTag is 0.
     */
    public QChatGetBannedServerMembersByPageResult(List<QChatBannedServerMember> serverMemberBanInfoList) {
        this.serverMemberBanInfoList = serverMemberBanInfoList;
    }

    /**
     * Passes hasMore and nextTimeTag up to the parent unchanged; the list is stored without a
     * copy.
     */
    public QChatGetBannedServerMembersByPageResult(boolean hasMore, long nextTimeTag, List<QChatBannedServerMember> serverMemberBanInfoList) {
        super(hasMore, nextTimeTag);
        this.serverMemberBanInfoList = serverMemberBanInfoList;
    }

    public List<QChatBannedServerMember> getServerMemberBanInfoList() {
        return serverMemberBanInfoList;
    }
}
