/*
 * Wraps a private conversation id String, set in the constructor and read back only through
 * getConversationId.
 */
package com.netease.avg.a13.event;

public class TeamChatCleanUnReadEvent {

    private String conversationId;

    public TeamChatCleanUnReadEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
