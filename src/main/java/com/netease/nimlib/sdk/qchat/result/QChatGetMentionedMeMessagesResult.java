/*
 * Carries one page of messages that mention the current user, plus the hasMore and nextTimeTag
 * paging state inherited from QChatGetByPageResult. The final messages field keeps the caller's
 * list reference, which is returned uncopied.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 分页获取提及当前用户的消息的返回结果
 */
public class QChatGetMentionedMeMessagesResult extends QChatGetByPageResult implements Serializable {

    /**
     * 消息列表
     */
    private final List<QChatMessage> messages;

    /**
     * Sets only messages; the paging fields come from the base class's no-argument constructor.
     */
    public QChatGetMentionedMeMessagesResult(List<QChatMessage> messages) {
        this.messages = messages;
    }

    public QChatGetMentionedMeMessagesResult(boolean hasMore, long nextTimeTag, List<QChatMessage> messages) {
        super(hasMore, nextTimeTag);
        this.messages = messages;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "QChatGetMentionedMessagesResult{" +
                "hasMore=" + hasMore +
                ", nextTimeTag=" + nextTimeTag +
                ", messages=" + messages +
                '}';
    }
}
