/*
 * Carries a server id and a channel id, both fixed at construction. It also holds a time start and
 * a page size, which stay null until their setters are called.
 */
package com.netease.nimlib.sdk.qchat.param;

/**
 * 获取@我的消息列表参数封装
 */
public class QChatGetMentionedMeMessagesParam {
	private long serverId;
	private long channelId;
	private Long timetag;
	private Integer limit;

	public QChatGetMentionedMeMessagesParam(long serverId, long channelId) {
		this.serverId = serverId;
		this.channelId = channelId;
	}

	/**
	 * 必填
	 */
	public long getChannelId() {
		return channelId;
	}

	/**
	 * 一次性读取的消息的条数
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * 必填
	 */
	public long getServerId() {
		return serverId;
	}

	/**
	 * 查询时间的起点
	 */
	public Long getTimetag() {
		return timetag;
	}

	/**
	 * Only the two ids are checked; timetag and limit may be null. For example, serverId 5 with
	 * channelId 0 gives false.
	 */
	public boolean isValid() {
		return serverId > 0 && channelId > 0;
	}

	/**
	 * 一次性读取的消息的条数
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	/**
	 * 查询时间的起点
	 */
	public void setTimetag(Long timetag) {
		this.timetag = timetag;
	}
}
