/*
 * Abstract package-private base holding a final request id. QChatRejectServerApplyParam and
 * QChatRejectServerInviteParam pass that id in through super.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

abstract class QChatJoinServerOperationParam {
	@NonNull
	private final Long requestId;

	public QChatJoinServerOperationParam(@NonNull Long requestId) {
		this.requestId = requestId;
	}

	/**
	 * 申请唯一 id
	 */
	public Long getRequestId() {
		return requestId;
	}
}
