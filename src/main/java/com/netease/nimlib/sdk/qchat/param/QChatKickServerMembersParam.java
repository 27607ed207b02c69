/*
 * Pairs a server id with the list of accounts to remove from that server. Both are final and are
 * set only by the constructor. The list is kept as the caller's own reference.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 批量踢人参数封装
 */
public class QChatKickServerMembersParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final List<String> accids;

	public QChatKickServerMembersParam(long serverId, @NonNull List<String> accids) {
		this.serverId = serverId;
		this.accids = accids;
	}

	/**
	 * 用户id列表
	 */
	@NonNull
	public List<String> getAccids() {
		return accids;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
