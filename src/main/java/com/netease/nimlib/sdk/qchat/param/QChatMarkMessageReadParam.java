/*
 * Fixes a server id, a channel id and an acknowledgement timestamp at construction, for marking a
 * channel read up to that time. All three are boxed from primitives into final fields, so none of
 * them can be null or change.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 根据频道信息以及消息发送时间标记已读参数封装
 */
public class QChatMarkMessageReadParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long channelId;
	@NonNull
	private final Long ackTimestamp;

	public QChatMarkMessageReadParam(long serverId, long channelId, long ackTimestamp) {
		this.serverId = serverId;
		this.channelId = channelId;
		this.ackTimestamp = ackTimestamp;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getAckTimestamp() {
		return ackTimestamp;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getChannelId() {
		return channelId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
