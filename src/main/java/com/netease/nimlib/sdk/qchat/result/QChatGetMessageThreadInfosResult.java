/*
 * Maps String message ids to their thread information. The final field keeps the caller's map
 * reference, getMessageThreadInfoMap returns that same map, and toString prints it through the
 * map's own toString, so a null map shows as "null".
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 获取消息子区信息的返回结果
 */
public class QChatGetMessageThreadInfosResult implements Serializable {

    /**
     * 消息id与子区信息映射表
     */
    private final Map<String, QChatMessageThreadInfo> messageThreadInfoMap;

    public QChatGetMessageThreadInfosResult(Map<String, QChatMessageThreadInfo> messageThreadInfoMap) {
        this.messageThreadInfoMap = messageThreadInfoMap;
    }

    public Map<String, QChatMessageThreadInfo> getMessageThreadInfoMap() {
        return messageThreadInfoMap;
    }

    @Override
    public String toString() {
        return "QChatGetMessageThreadInfosResult{" +
                "messageThreadInfoMap=" + messageThreadInfoMap +
                '}';
    }
}
