package com.netease.nimlib.qchat.model;

import org.json.JSONObject;

public class QChatChannelImpl {
    public static Object fromJson(JSONObject arg0) { return null; }
}
