/*
 * Gson model carrying one conversation id string under the JSON key "conversationId".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterSendConversationIdBean {

    @SerializedName("conversationId")
    private String conversationId;

    /**
     * Gson can build the object through this no-argument constructor while reading JSON; the other
     * constructor sets the id directly.
     */
    public FlutterSendConversationIdBean() {
    }

    public FlutterSendConversationIdBean(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
