/*
 * Bundles a server id, a channel id and a list of message references, all final. The list is
 * stored as the caller's own reference without copying. Changes the caller later makes to that
 * list are therefore visible through getMessageReferList. Nothing checks that the list is
 * non-empty.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;

import java.util.List;

/**
 * 根据消息引用获取指定消息列表参数封装
 */
public class QChatGetMessageHistoryByIdsParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long channelId;
	@NonNull
	private final List<QChatMessageRefer> messageReferList;

	public QChatGetMessageHistoryByIdsParam(long serverId, long channelId, @NonNull List<QChatMessageRefer> messageReferList) {
		this.serverId = serverId;
		this.channelId = channelId;
		this.messageReferList = messageReferList;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getChannelId() {
		return channelId;
	}

	/**
	 * 指定的消息引用列表,必填
	 */
	@NonNull
	public List<QChatMessageRefer> getMessageReferList() {
		return messageReferList;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
