/*
 * fromJson returns null for any input, even a non-null JSON object.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import org.json.JSONObject;

public class QChatChannelCategoryImpl {
    public static QChatChannelCategory fromJson(JSONObject arg0) { return null; }
}
