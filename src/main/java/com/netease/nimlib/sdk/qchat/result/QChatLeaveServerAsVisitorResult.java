/*
 * Holds the ids of servers a visitor failed to leave, as a list of longs set once in the
 * constructor.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;
import java.util.List;

/**
 * 游客退出指定服务器结果
 */
public class QChatLeaveServerAsVisitorResult implements Serializable {
    /**
     * 失败的服务器id列表
     */
    private final List<Long> failedList;

    /**
     * The list is kept by reference, with no null check.
     */
    public QChatLeaveServerAsVisitorResult(List<Long> failedList) {
        this.failedList = failedList;
    }

    /**
     * 失败的服务器id列表
     *
     * @return 失败的服务器id列表
     */
    public List<Long> getFailedList() {
        return failedList;
    }

    @Override
    public String toString() {
        return "QChatLeaveServerAsVisitorResult{" +
                "failedList=" + failedList +
                '}';
    }
}
