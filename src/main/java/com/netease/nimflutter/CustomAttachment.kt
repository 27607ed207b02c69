/*
 * Message attachment whose JSON is built from its map on every call, regardless of the send flag.
 */
package com.netease.nimflutter

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

import org.json.JSONObject

class CustomAttachment(val attach: Map<String, Any>) : MsgAttachment {
    override fun toJson(send: Boolean): String {
        val jsonObject = JSONObject(attach)
        return jsonObject.toString()
    }
}
