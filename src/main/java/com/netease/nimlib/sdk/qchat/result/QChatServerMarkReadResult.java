/*
 * Reports a mark-read request over several servers: ids that succeeded, ids that failed and the
 * timestamp of the operation, all set once in the constructor.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;
import java.util.List;

/**
 * 标记圈组已读结果
 */
public class QChatServerMarkReadResult implements Serializable {

    /**
     * 已读成功的服务器id列表
     */
    private final List<Long> successServerIds;

    /**
     * 已读失败的服务器id列表
     */
    private final List<Long> failedServerIds;

    /**
     * 已读操作时间戳
     */
    private final long timestamp;

    /**
     * Both lists are kept by reference with no null check, so a null argument comes back null from
     * its getter; the timestamp is stored as given.
     */
    public QChatServerMarkReadResult(List<Long> successServerIds, List<Long> failedServerIds, long timestamp) {
        this.successServerIds = successServerIds;
        this.failedServerIds = failedServerIds;
        this.timestamp = timestamp;
    }

    /**
     * 获取失败的服务器id列表
     *
     * @return 失败的服务器id列表
     */
    public List<Long> getFailedServerIds() {
        return failedServerIds;
    }

    /**
     * 获取成功的服务器id列表
     *
     * @return 成功的服务器id列表
     */
    public List<Long> getSuccessServerIds() {
        return successServerIds;
    }

    /**
     * 已读操作时间戳
     *
     * @return 时间戳
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Prints the two id lists; read the timestamp through getTimestamp.
        return "QChatServerMarkReadResult{" +
                "successServerIds=" + successServerIds +
                ", failedServerIds=" + failedServerIds +
                '}';
    }
}
