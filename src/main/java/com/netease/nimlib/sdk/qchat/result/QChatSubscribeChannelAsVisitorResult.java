/*
 * Holds the channels a visitor failed to subscribe to, as a list of QChatChannelIdInfo entries
 * rather than bare ids, set once in the constructor.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 游客订阅指定频道列表结果
 */
public class QChatSubscribeChannelAsVisitorResult implements Serializable {
    /**
     * 失败的频道id列表
     */
    private final List<QChatChannelIdInfo> failedList;

    /**
     * Kept by reference, with no copy or null check.
     */
    public QChatSubscribeChannelAsVisitorResult(List<QChatChannelIdInfo> failedList) {
        this.failedList = failedList;
    }

    /**
     * 失败的频道id列表
     *
     * @return 失败的频道id列表
     */
    public List<QChatChannelIdInfo> getFailedList() {
        return failedList;
    }

    @Override
    public String toString() {
        return "QChatSubscribeChannelResult{" +
                "failedList=" + failedList +
                '}';
    }
}
