/*
 * Wraps a list of server ids for a push configuration lookup. The list is kept as passed and is
 * returned by reference, and toString prints it inside the class name.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.ListFormatter;

import java.util.List;

public class QChatGetUserServerPushConfigsParam {
	/**
	 * 查询的超级群id列表
	 */
	@NonNull
	private final List<Long> serverIdList;


	public QChatGetUserServerPushConfigsParam(@NonNull List<Long> serverIdList) {
		this.serverIdList = serverIdList;
	}

	/**
	 * Fails when ListFormatter.isEmpty reports the list empty, and otherwise fails on the first
	 * entry that is null or not positive. For example, [3, 0] gives false at 0, while [3, 7] gives
	 * true.
	 */
	public boolean isValid() {
		if (ListFormatter.isEmpty(serverIdList)) {
			return false;
		}
		for (Long id : serverIdList) {
			// The null test must come first, because id <= 0 unboxes the Long and would throw on a
			// null entry.
			if (id == null || id <= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 查询的超级群id列表
	 */
	@NonNull
	public List<Long> getServerIdList() {
		return serverIdList;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("QChatGetUserServerPushConfigsParam{");
		sb.append("serverIdList=").append(serverIdList);
		sb.append('}');
		return sb.toString();
	}
}
