/*
 * Holds the result of subscribing to channels. It pairs the unread information for those channels
 * with the IDs of channels whose subscription failed. Both values are set once in the constructor
 * and read back through the getters.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅频道返回的结果
 */
public class QChatSubscribeChannelResult implements Serializable {

    /**
     * 未读信息
     */
    private final List<QChatUnreadInfo> unreadInfoList;

    /**
     * 订阅失败的频道列表
     */
    private final List<QChatChannelIdInfo> failedList;

    /**
     * Both lists are kept as the same references, with no null check or copy, so a later change to
     * a passed list shows through the getters.
     */
    public QChatSubscribeChannelResult(List<QChatUnreadInfo> unreadInfoList, List<QChatChannelIdInfo> failedList) {
        this.unreadInfoList = unreadInfoList;
        this.failedList = failedList;
    }

    public List<QChatChannelIdInfo> getFailedList() {
        return failedList;
    }

    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }

    @Override
    public String toString() {
        // Only unreadInfoList appears in this text; failedList is not printed.
        return "QChatSubscribeChannelResult{" +
                "unreadInfoList=" + unreadInfoList +
                '}';
    }
}
