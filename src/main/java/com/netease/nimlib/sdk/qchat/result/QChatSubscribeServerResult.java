/*
 * Carries the IDs of servers whose subscription failed, as Long values kept in one final list.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅服务器的异常结果
 */
public class QChatSubscribeServerResult implements Serializable {

    /**
     * 订阅失败的服务器列表
     */
    private final List<Long> failedList;

    public QChatSubscribeServerResult(List<Long> failedList) {
        // The list is stored as given, so a null argument gives a null from getFailedList.
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }

    @Override
    public String toString() {
        return "QChatSubscribeServerResult{" +
                "failedList=" + failedList +
                '}';
    }
}
