/*
 * Holds a time tag and a limit, both fixed by the constructor, for a paged server list query. The
 * primitive arguments are boxed, so the @NonNull getters always return a value.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 分页获取服务器列表参数封装
 */
public class QChatGetServersByPageParam {
	@NonNull
	private final Long timeTag;
	@NonNull
	private final Integer limit;


	public QChatGetServersByPageParam(long timeTag,
	                                  int limit) {
		this.timeTag = timeTag;
		this.limit = limit;
	}

	/**
	 * 拉取数量
	 */
	@NonNull
	public Integer getLimit() {
		return limit;
	}

	/**
	 * 请求参数timestamp时间戳
	 */
	@NonNull
	public Long getTimeTag() {
		return timeTag;
	}
}
