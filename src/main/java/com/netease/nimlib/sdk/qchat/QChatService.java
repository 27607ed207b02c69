package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.param.QChatKickOtherClientsParam;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatKickOtherClientsResult;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

/**
 * 圈组服务
 */
@NIMService(value = "圈组服务")
public interface QChatService {

    /**
     * 多端登录踢其他端
     *
     * @param param 踢其他端参数 {@link QChatKickOtherClientsParam}
     * @return 踢其他端服务器结果
     */
    public InvocationFuture<QChatKickOtherClientsResult> kickOtherClients(QChatKickOtherClientsParam param);

    /**
     * 登录
     *
     * @param param 登录参数 {@link QChatLoginParam}
     * @return 登录服务器结果
     */
    public AbortableFuture<QChatLoginResult> login(QChatLoginParam param);

    /**
     * 退出
     */
    InvocationFuture<Void> logout();
}
