/*
 * Holds the values for listing the members of one role in one server. The server id, role id, time
 * tag and limit are set once by the constructor. Only the optional account filter can be set
 * later. The primitive arguments are boxed into final fields, so the @NonNull getters always
 * return a value.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 获取身份组成员列表参数封装
 */
public class QChatGetMembersFromServerRoleParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long roleId;
	/**
	 * This is the only mutable field, and it stays null until setAccid is called.
	 */
	private String accid;
	@NonNull
	private final Long timeTag;
	@NonNull
	private final Integer limit;

	public QChatGetMembersFromServerRoleParam(long serverId, long roleId, long timeTag, int limit) {
		this.serverId = serverId;
		this.roleId = roleId;
		this.timeTag = timeTag;
		this.limit = limit;
	}

	/**
	 * 可选，仅查询该用户
	 */
	public String getAccid() {
		return accid;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Integer getLimit() {
		return limit;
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

	/**
	 * 必填
	 */
	@NonNull
	public Long getTimeTag() {
		return timeTag;
	}

	/**
	 * 可选，仅查询该用户
	 */
	public void setAccid(String accid) {
		this.accid = accid;
	}
}
