/*
 * Identifies an account whose member role is removed from a channel, together with its server and
 * channel ids. All three fields are final and are set only by the constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatRemoveMemberRoleParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long channelId;
	@NonNull
	private final String accid;

	public QChatRemoveMemberRoleParam(long serverId, long channelId, @NonNull String accid) {
		this.serverId = serverId;
		this.channelId = channelId;
		this.accid = accid;
	}

	/**
	 * 待移除频道成员身份组的用户账号ID
	 */
	@NonNull
	public String getAccid() {
		return accid;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getChannelId() {
		return channelId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
