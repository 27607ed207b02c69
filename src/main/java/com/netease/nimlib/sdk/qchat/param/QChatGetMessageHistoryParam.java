/*
 * Describes a history query for one channel of one server. The two ids are fixed at construction,
 * and every other filter is a mutable boxed field with its own setter. excludeMessageId, fromTime,
 * toTime and limit start as null. includeLocalMessages and reverse start as false. No setter
 * checks its input, so a caller can set any of these back to null, including the two flags.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 获取消息历史记录
 */
public class QChatGetMessageHistoryParam {
	private Long excludeMessageId;
	private Long fromTime;
	/**
	 * This is boxed, so setIncludeLocalMessages(null) is accepted, and isIncludeLocalMessages then
	 * returns null rather than false.
	 */
	private Boolean includeLocalMessages = false;
	private Integer limit;
	/**
	 * The default of false and the same null behaviour apply as for includeLocalMessages.
	 */
	private Boolean reverse = false;
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long channelId;
	private Long toTime;

	public QChatGetMessageHistoryParam(long serverId, long channelId) {
		this.serverId = serverId;
		this.channelId = channelId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getChannelId() {
		return channelId;
	}

	/**
	 * 结果排除该消息ID , 默认 null
	 */
	public Long getExcludeMessageId() {
		return excludeMessageId;
	}

	/**
	 * 起始时间戳
	 */
	public Long getFromTime() {
		return fromTime;
	}

	/**
	 * 限制数量
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}

	/**
	 * 结束时间戳
	 */
	public Long getToTime() {
		return toTime;
	}

	/**
	 * 是否需要包含本地消息, 默认false
	 */
	public Boolean isIncludeLocalMessages() {
		return includeLocalMessages;
	}

	/**
	 * 结果是否反转 , 默认false
	 */
	public Boolean isReverse() {
		return reverse;
	}

	/**
	 * 结果排除该消息ID , 默认 null
	 */
	public void setExcludeMessageId(Long excludeMessageId) {
		this.excludeMessageId = excludeMessageId;
	}

	/**
	 * 起始时间戳
	 */
	public void setFromTime(Long fromTime) {
		this.fromTime = fromTime;
	}

	/**
	 * 是否需要包含本地消息, 默认false
	 */
	public void setIncludeLocalMessages(Boolean includeLocalMessages) {
		this.includeLocalMessages = includeLocalMessages;
	}

	/**
	 * 限制数量
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	/**
	 * 结果是否反转 , 默认false
	 */
	public void setReverse(Boolean reverse) {
		this.reverse = reverse;
	}

	/**
	 * 结束时间戳
	 */
	public void setToTime(Long toTime) {
		this.toTime = toTime;
	}
}
