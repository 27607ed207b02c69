package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;

import java.io.Serializable;

/**
 * 被邀请人的处理状态信息
 */
public interface QChatInvitedUserInfo extends Serializable {

    /**
     * 获取accid
     *
     * @return 被邀请人accid
     */
    String getAccid();

    /**
     * 获取状态
     *
     * @return 状态
     */
    QChatInviteApplyRecordStatus getStatus();

    /**
     * 获取处理附言
     *
     * @return 处理附言
     */
    String getUpdatePostscript();

    /**
     * 获取处理时间
     *
     * @return 处理时间
     */
    Long getUpdateTime();
}
