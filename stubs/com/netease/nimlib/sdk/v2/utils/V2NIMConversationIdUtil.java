/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.v2.utils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class V2NIMConversationIdUtil {
    public static String conversationId(String arg0, SessionTypeEnum arg1) { return null; }
}
