/*
 * fromJson ignores its argument and returns null in every case.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import org.json.JSONObject;

public class QChatChannelImpl {
    public static QChatChannel fromJson(JSONObject arg0) { return null; }
}
