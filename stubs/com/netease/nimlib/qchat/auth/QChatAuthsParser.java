/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.auth.QChatAuthsParser (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat.auth;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

public class QChatAuthsParser {
    public static Map<QChatRoleResource,QChatRoleOption> parse(String arg0) { return null; }
}
