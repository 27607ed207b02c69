package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;

import java.io.Serializable;

/**
 * One invite or apply record. getType tells which kind it is and getStatus gives its state. All
 * times are in ms, so getExpireTime can be compared directly with getCreateTime and getUpdateTime.
 */
public interface QChatInviteApplyRecord extends Serializable {

    /**
     * 服务器ID
     *
     * @return 服务器ID
     */
    long getServerId();

    /**
     * 记录ID
     *
     * @return 记录ID
     */
    long getRecordId();

    /**
     * 用户accid
     *
     * @return 用户accid
     */
    String getAccid();

    /**
     * 数据
     *
     * @return 数据
     */
    QChatInviteApplyRecordData getData();

    /**
     * 创建时间 单位：ms
     *
     * @return 创建时间
     */
    long getCreateTime();

    /**
     * 更新时间 单位：ms
     *
     * @return 更新时间
     */
    long getUpdateTime();

    /**
     * 过期时间 单位：ms
     *
     * @return 过期时间
     */
    long getExpireTime();

    /**
     * 请求id
     *
     * @return 请求id
     */
    long getRequestId();

    /**
     * 记录状态
     *
     * @return 记录状态
     */
    QChatInviteApplyRecordStatus getStatus();

    /**
     * 记录类型
     *
     * @return 记录类型
     */
    QChatInviteApplyRecordType getType();
}
