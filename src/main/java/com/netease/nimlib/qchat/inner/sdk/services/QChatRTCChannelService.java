package com.netease.nimlib.qchat.inner.sdk.services;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.b.b;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelOnlineMembersParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelTokenParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatUpdateRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelInfoResult;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelOnlineMembersResult;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelTokenResult;
import com.netease.nimlib.sdk.InvocationFuture;

import java.io.Serializable;

/**
 * <p>
 *     圈组RTC服务
 * </p>
 */
@b
@NIMService("圈组RTC频道服务")
public interface QChatRTCChannelService extends Serializable {

    /**
     * <p>
     *     获取rtc频道token
     * </p>
     *
     * @param param 请求参数
     * @return      调用结果
     */
    @b
    InvocationFuture<QChatGetRTCChannelTokenResult> getRTCChannelToken(QChatGetRTCChannelTokenParam param);

    /**
     * <p>
     *     获取rtc在线成员列表
     * </p>
     *
     * @param param 请求参数
     * @return      调用结果
     */
    @b
    InvocationFuture<QChatGetRTCChannelOnlineMembersResult> getRTCChannelOnlineMembers(QChatGetRTCChannelOnlineMembersParam param);

    /**
     * <p>
     *     更新rtc频道信息
     * </p>
     *
     * @param param 请求参数
     * @return      调用结果
     */
    @b
    InvocationFuture<Void> updateRTCChannelInfo(QChatUpdateRTCChannelInfoParam param);

    /**
     * <p>
     *     获取rtc频道信息
     * </p>
     *
     * @param param 请求参数
     * @return      调用结果
     */
    @b
    InvocationFuture<QChatGetRTCChannelInfoResult> getRTCChannelRoomInfo(QChatGetRTCChannelInfoParam param);
}
