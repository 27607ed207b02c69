/*
 * Names the role to remove from a channel category, by server, category and role ids. All three
 * are boxed from primitive constructor arguments into final fields, so each getter returns a
 * non-null value.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 移除频道分组身份组参数封装
 */
public class QChatRemoveChannelCategoryRoleParam {
	@NonNull
	private final Long serverId;
	@NonNull
	private final Long categoryId;
	@NonNull
	private final Long roleId;


	public QChatRemoveChannelCategoryRoleParam(long serverId, long categoryId, long roleId) {
		this.serverId = serverId;
		this.categoryId = categoryId;
		this.roleId = roleId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getCategoryId() {
		return categoryId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getRoleId() {
		return roleId;
	}

	/**
	 * 必填
	 */
	@NonNull
	public Long getServerId() {
		return serverId;
	}
}
