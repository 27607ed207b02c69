/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.qchat.model.systemnotification.QChatCreateChannelCategoryAttachment (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.qchat.model.systemnotification;

public interface QChatCreateChannelCategoryAttachment extends QChatSystemNotificationAttachment {
}
