/*
 * Pairs a message to send with the message it replies to. One constructor turns a
 * QChatSendMessageParam into a message by calling toQChatMessage, and leaves resend false. The
 * other constructor takes a ready message and lets the caller mark it as a resend.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

public class QChatReplyMessageParam {
	@NonNull
	private final QChatMessage message;
	@NonNull
	private final QChatMessage replyMessage;
	private boolean resend = false;

	/**
	 * 回复消息
	 *
	 * @param param 发送消息参数
	 * @param replyMessage 回复的相关消息
	 */
	public QChatReplyMessageParam(@NonNull QChatSendMessageParam param, @NonNull QChatMessage replyMessage) {
		// Only the converted message is kept; this object holds no reference to param itself.
		this.message = param.toQChatMessage();
		this.replyMessage = replyMessage;
	}

	/**
	 * 回复消息
	 * @param message 发送的消息
	 * @param replyMessage 回复的相关消息
	 * @param resend 是否是重发的消息
	 */
	public QChatReplyMessageParam(@NonNull QChatMessage message, @NonNull QChatMessage replyMessage, boolean resend) {
		this.message = message;
		this.replyMessage = replyMessage;
		this.resend = resend;
	}

	/**
	 * 需要回复的消息
	 */
	@NonNull
	public QChatMessage getMessage() {
		return message;
	}

	/**
	 * 回复的相关消息
	 */
	@NonNull
	public QChatMessage getReplyMessage() {
		return replyMessage;
	}

	public boolean isResend() {
		return resend;
	}
}
