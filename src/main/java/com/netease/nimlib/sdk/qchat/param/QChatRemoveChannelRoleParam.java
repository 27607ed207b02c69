/*
 * Names a role to detach from a channel, by server, channel and role ids. The constructor boxes
 * all three into final fields, and nothing can change them afterwards.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 移除频道身份组参数封装
 */
public class QChatRemoveChannelRoleParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long channelId;
	@NonNull
	private final Long roleId;


	public QChatRemoveChannelRoleParam(long serverId, long channelId, long roleId) {
		this.serverId = serverId;
		this.channelId = channelId;
		this.roleId = roleId;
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
	public Long getRoleId() {
		return roleId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
