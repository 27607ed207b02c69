/*
 * Holds the server id and the applicant's account id for approving a request to join a server,
 * plus a request id passed to the superclass; every value is fixed at construction.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

/**
 * 同意申请加入服务器入参类，适用于一个表示是谁申请的信息（点对点）
 */
public class QChatAcceptServerApplyParam extends QChatJoinServerOperationParam {

    /**
     * 该服务器在我司服务端的推演id
     */
    @NonNull
    private final Long serverId;

    /**
     * 申请加入人的聊天室用户account id
     */
    @NonNull
    private final String accid;

    /**
     * 构造函数
     */
    public QChatAcceptServerApplyParam(@NonNull Long serverId, @NonNull String accid, Long requestId) {
        // The request id is kept by the superclass; it is a boxed Long, so null can be passed
        // through.
        super(requestId);
        this.serverId = serverId;
        this.accid = accid;
    }

    /**
     * 获取申请加入人的聊天室用户account id
     */
    @NonNull
    public String getAccid() {
        return accid;
    }

    /**
     * Overrides only to return the superclass value unchanged.
     */
    @Override
    public Long getRequestId() {
        return super.getRequestId();
    }

    /**
     * 获取该服务器在我司服务端的推演id
     */
    @NonNull
    public Long getServerId() {
        return serverId;
    }
}
