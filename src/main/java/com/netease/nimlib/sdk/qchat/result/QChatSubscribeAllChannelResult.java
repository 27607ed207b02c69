/*
 * Returns the unread counts from subscribing to all channels, as a list of unread info entries,
 * together with the ids of servers whose subscription failed.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅所有频道未读数结果
 */
public class QChatSubscribeAllChannelResult implements Serializable {
    /**
     * 频道未读数列表
     */
    private final List<QChatUnreadInfo> unreadInfoList;

    /**
     * 订阅失败的服务器
     */
    private final List<Long> failedList;

    /**
     * Both lists are stored by reference, unchecked, so either getter may return null if null was
     * passed.
     */
    public QChatSubscribeAllChannelResult(List<QChatUnreadInfo> unreadInfoList, List<Long> failedList) {
        this.unreadInfoList = unreadInfoList;
        this.failedList = failedList;
    }

    /**
     * 订阅失败的服务器
     *
     * @return 订阅失败的服务器
     */
    public List<Long> getFailedList() {
        return failedList;
    }

    /**
     * 获取未读数
     *
     * @return 频道未读数列表
     */
    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }

    @Override
    public String toString() {
        // Prints the unread info list; read the failed server ids through getFailedList.
        return "QChatSubscribeAllChannelResult{" +
                "unreadInfoList=" + unreadInfoList +
                '}';
    }
}
