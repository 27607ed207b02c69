/*
 * Fixes a server id, an account, a time tag and a limit at construction, for paging through the
 * roles an account holds in a server. All four fields are final. The three numbers are boxed from
 * primitives, and the account string is stored exactly as passed.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

public class QChatGetServerRolesByAccidParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final String accid;
	@NonNull
	private final Long timeTag;
	@NonNull
	private final Integer limit;

	public QChatGetServerRolesByAccidParam(long serverId, @NonNull String accid, long timeTag, int limit) {
		this.serverId = serverId;
		this.accid = accid;
		this.timeTag = timeTag;
		this.limit = limit;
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
	public Integer getLimit() {
		return limit;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}

	/**
	 * 必填｜分页查询参数
	 */
	@NonNull
	public Long getTimeTag() {
		return timeTag;
	}
}
