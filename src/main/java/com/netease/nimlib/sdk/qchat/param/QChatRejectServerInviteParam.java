/*
 * Builds on QChatJoinServerOperationParam by handing the request id to its constructor. It adds a
 * final server id and acting account, plus a postscript that starts as an empty string and can be
 * replaced. getRequestId simply returns the base class value.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 拒绝加入超级群参数封装
 */
public class QChatRejectServerInviteParam extends QChatJoinServerOperationParam {
	@NonNull
	private String postscript = "";
	@NonNull
	private final Long serverId;
	@NonNull
	private final String accid;


	public QChatRejectServerInviteParam(long serverId, String accid, Long requestId) {
		// The request id is stored in the base class, not here. Java requires this super call
		// before the fields below are assigned.
		super(requestId);
		this.serverId = serverId;
		this.accid = accid;
	}

	/**
	 * 操作人的用户account
	 */
	@NonNull
	public String getAccid() {
		return accid;
	}

	/**
	 * 附言
	 */
	@NonNull
	public String getPostscript() {
		return postscript;
	}

	/**
	 * 申请唯一 id
	 */
	@Override
	public Long getRequestId() {
		return super.getRequestId();
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}

	/**
	 * 附言
	 */
	public void setPostscript(@NonNull String postscript) {
		this.postscript = postscript;
	}
}
