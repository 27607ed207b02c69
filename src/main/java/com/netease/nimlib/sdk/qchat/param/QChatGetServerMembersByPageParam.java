/*
 * Fixes a server id, a time tag and a page limit at construction for a paged member query, and
 * none of them can change afterwards. The primitive arguments are boxed into final fields, so each
 * @NonNull getter always returns a value.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 分页获取超级群成员参数封装
 */
public class QChatGetServerMembersByPageParam {
	@NonNull
	private final Long serverId;
	/**
	 * This is the paging position; the constructor accepts any long, including zero or negative
	 * values, without checking.
	 */
	@NonNull
	private final Long timeTag;
	@NonNull
	private final Integer limit;


	public QChatGetServerMembersByPageParam(long serverId,
	                                        long timeTag,
	                                        int limit) {
		this.serverId = serverId;
		this.timeTag = timeTag;
		this.limit = limit;
	}

	/**
	 * 必填
	 */
	@NonNull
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
	 * 必填 | 分页查询参数
	 */
	@NonNull
	public Long getTimeTag() {
		return timeTag;
	}
}
