/*
 * Carries a server id and an invite code, both fixed at construction, plus an optional postscript
 * that stays null until it is set. isValid looks only at the server id. toString prints all three
 * fields, with the code and postscript in quotes.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.Nullable;

/**
 * 邀请码加入超级群
 */
public class QChatJoinByInviteCodeParam {
	private final String inviteCode;
	private String postscript;
	private final long serverId;

	public QChatJoinByInviteCodeParam(long serverId, String inviteCode) {
		this.serverId = serverId;
		this.inviteCode = inviteCode;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	/**
	 * 申请理由
	 */
	public String getPostscript() {
		return postscript;
	}

	public long getServerId() {
		return serverId;
	}

	/**
	 * Only the server id is tested, so serverId 0 gives false, while a null or empty invite code
	 * still gives true.
	 */
	public boolean isValid() {
		return serverId > 0;
	}

	/**
	 * 申请理由
	 */
	public void setPostscript(@Nullable String postscript) {
		this.postscript = postscript;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("QChatJoinByInviteCodeParam{");
		sb.append("serverId=").append(serverId);
		// A null code prints as null inside the quotes, because StringBuilder.append(String)
		// writes "null" for a null argument.
		sb.append(", inviteCode='").append(inviteCode).append('\'');
		sb.append(", postscript='").append(postscript).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
