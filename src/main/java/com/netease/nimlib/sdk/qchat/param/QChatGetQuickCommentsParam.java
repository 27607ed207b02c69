/*
 * Holds a server id, a channel id and a list of messages whose quick comments are requested, all
 * final and set once by the constructor. The list is kept as the caller's own reference, so it can
 * be null, or changed later through the caller's list.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * 获取快速评论信息列表参数封装
 */
public class QChatGetQuickCommentsParam {
	private final long channelId;
	private final List<? extends QChatMessage> msgList;
	@NonNull
	private final long serverId;

	public QChatGetQuickCommentsParam(long serverId, long channelId, List<? extends QChatMessage> msgList) {
		this.serverId = serverId;
		this.channelId = channelId;
		this.msgList = msgList;
	}

	/**
	 * 必填
	 */
	public long getChannelId() {
		return channelId;
	}

	/**
	 * 消息列表
	 */
	public List<? extends QChatMessage> getMsgList() {
		return msgList;
	}

	/**
	 * 必填
	 */
	public long getServerId() {
		return serverId;
	}
}
