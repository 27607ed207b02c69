package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.List;

/**
 * 未读信息变化事件
 */
public interface QChatUnreadInfoChangedEvent {

    /**
     * 获取全部的未读数
     * @return 未读数列表
     */
    List<QChatUnreadInfo> getUnreadInfos();

    /**
     * 获取有变化的未读数
     * @return 未读数列表
     */
    List<QChatUnreadInfo> getLastUnreadInfos();
}
