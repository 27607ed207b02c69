/*
 * fromJson never builds a member; it returns null for every argument.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import org.json.JSONObject;

public class QChatServerMemberImpl {
    public static QChatServerMember fromJson(JSONObject arg0) { return null; }
}
