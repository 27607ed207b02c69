/*
 * Identifies one account's member role in a channel category of a server. All three values are
 * final: the two ids are boxed from primitives, and the account is stored as passed.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatRemoveChannelCategoryMemberRoleParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long categoryId;
	@NonNull
	private final String accid;


	public QChatRemoveChannelCategoryMemberRoleParam(long serverId, long categoryId, @NonNull String accid) {
		this.serverId = serverId;
		this.categoryId = categoryId;
		this.accid = accid;
	}

	/**
	 * 必填
	 */
	@NonNull
	public String getAccid() {
		return accid;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getCategoryId() {
		return categoryId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
