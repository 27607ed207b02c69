/*
 * fromJson returns null whatever JSON object it is given.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import org.json.JSONObject;

public class QChatServerImpl {
    public static QChatServer fromJson(JSONObject arg0) { return null; }
}
