/*
 * Parameter type with an empty body, carrying no state at all.
 */
package com.netease.nimlib.sdk.qchat.param;

public class QChatMarkSystemNotificationsReadParam {
}
