package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

/**
 * 服务器成员的邀请申请信息
 */
public interface QChatInviteApplyServerMemberInfo extends Serializable {

    /**
     * 获取请求ID
     *
     * @return 请求ID
     */
    long getRequestId();

    /**
     * 获取过期时间
     *
     * @return 过期时间
     */
    long getExpireTime();
}
