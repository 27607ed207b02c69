/*
 * Extends QChatServerJoinParam with a server id and a list of invited accounts, both fixed by the
 * constructor. It also adds a postscript that starts as an empty string. The ttl getter and setter
 * only forward to the superclass, which holds the expiry value.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 邀请他人加入超级群参数封装
 */
public class QChatInviteServerMembersParam extends QChatServerJoinParam {
	/**
	 * This starts as an empty string rather than null; setPostscript stores whatever it is given,
	 * without a null check.
	 */
	@NonNull
	private String postscript = "";
	@NonNull
	private final Long serverId;
	@NonNull
	private final List<String> accids;

	public QChatInviteServerMembersParam(long serverId, List<String> accids) {
		this.serverId = serverId;
		this.accids = accids;
	}

	/**
	 * 被邀请的用户账号列表
	 */
	@NonNull
	public List<String> getAccids() {
		return accids;
	}

	/**
	 * 附言
	 */
	@NonNull
	public String getPostscript() {
		return postscript;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}

	/**
	 * 邀请的过期时间
	 */
	@Override
	public Long getTtl() {
		return super.getTtl();
	}

	/**
	 * 附言
	 */
	public void setPostscript(@NonNull String postscript) {
		this.postscript = postscript;
	}

	/**
	 * 邀请的过期时间
	 */
	@Override
	public void setTtl(Long ttl) {
		super.setTtl(ttl);
	}
}
