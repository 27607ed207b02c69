/*
 * Message carrying one message id string, stored unchanged in mMsgId.
 */
package com.netease.avg.a13.event;

public class AiChatGiftPayEvent {

    public String mMsgId;

    public AiChatGiftPayEvent(String msgId) {
        this.mMsgId = msgId;
    }
}
