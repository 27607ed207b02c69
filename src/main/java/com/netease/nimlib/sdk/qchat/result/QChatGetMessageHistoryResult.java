/*
 * Wraps a batch of history messages as one list with no paging state. The final field fixes the
 * caller's reference, which getMessages returns without copying.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 查询历史消息的返回结果
 */
public class QChatGetMessageHistoryResult implements Serializable {

    /**
     * 消息列表
     */
    private final List<QChatMessage> messages;

    public QChatGetMessageHistoryResult(List<QChatMessage> messages) {
        this.messages = messages;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "QChatGetMessageHistoryResult{" +
                "messages=" + messages +
                '}';
    }
}
