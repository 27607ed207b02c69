/*
 * Pairs a server id and a role id with the list of accounts to take out of that role. The ids are
 * boxed into final fields. The list is kept as the caller's own reference, with no copy or check.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 移除超级群身份组成员参数封装
 */
public class QChatRemoveMembersFromServerRoleParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long roleId;
	@NonNull
	private final List<String> accids;


	public QChatRemoveMembersFromServerRoleParam(long serverId, long roleId, @NonNull List<String> accids) {
		this.serverId = serverId;
		this.roleId = roleId;
		this.accids = accids;
	}

	/**
	 * 将移除该身份组的用户账号列表
	 */
	@NonNull
	public List<String> getAccids() {
		return accids;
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
