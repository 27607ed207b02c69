/*
 * Builds on QChatJoinServerOperationParam by passing the request id up through super. It adds a
 * final server id and applicant account, plus a postscript that defaults to an empty string.
 * getRequestId only forwards to the base class.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 拒绝申请加入超级群参数封装
 */
public class QChatRejectServerApplyParam extends QChatJoinServerOperationParam {
	@NonNull
	private String postscript = "";
	@NonNull
	private final Long serverId;
	@NonNull
	private final String accid;

	/**
	 * requestId is a boxed Long passed straight to the base, so a null argument here makes
	 * getRequestId return null.
	 */
	public QChatRejectServerApplyParam(long serverId, @NonNull String accid, Long requestId) {
		super(requestId);
		this.serverId = serverId;
		this.accid = accid;
	}

	/**
	 * 被拒绝的用户account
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
