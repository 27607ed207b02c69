/*
 * Holds no fields; delivering one instance is the whole message.
 */
package com.netease.avg.a13.event;

public class AiChatResetEvent {

    public AiChatResetEvent() {
    }
}
