/*
 * Carries the IDs of servers whose visitor subscription failed, as Long values kept in one final
 * list.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅服务器为游客的异常结果
 */
public class QChatSubscribeServerAsVisitorResult implements Serializable {

    /**
     * 订阅失败的服务器列表
     */
    private final List<Long> failedList;

    public QChatSubscribeServerAsVisitorResult(List<Long> failedList) {
        // The list is stored as given, so passing null makes getFailedList return null.
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }

    @Override
    public String toString() {
        return "QChatSubscribeServerAsVisitorResult{" +
                "failedList=" + failedList +
                '}';
    }
}
