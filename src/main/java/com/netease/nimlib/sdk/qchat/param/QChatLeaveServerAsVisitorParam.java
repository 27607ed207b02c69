/*
 * Holds the server ids a visitor wants to leave. They are copied into a new list at construction,
 * so later changes to the caller's list do not reach this object.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.ListFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 游客身份退出超级群
 */
public class QChatLeaveServerAsVisitorParam {
	private final static String TAG = "QChatLeaveServerAsVisitorParam";
	@NonNull
	private final List<Long> serverIds;

	public QChatLeaveServerAsVisitorParam(@NonNull List<Long> serverIds) {
		// A null argument becomes an empty list, so the field is never null. getServerIds hands
		// out this internal copy itself, so edits made through the returned list change the param.
		this.serverIds = serverIds != null ? new ArrayList<>(serverIds) : new ArrayList<>();
	}

	@NonNull
	public List<Long> getServerIds() {
		return serverIds;
	}

	public boolean isValid() {
		return !ListFormatter.isEmpty(serverIds);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("QChatLeaveServerAsVisitorParam{");
		sb.append("serverIds=").append(serverIds);
		sb.append('}');
		return sb.toString();
	}
}
