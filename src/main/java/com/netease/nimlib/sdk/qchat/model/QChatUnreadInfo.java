/*
 * Model type with an empty body, carrying no state at all.
 */
package com.netease.nimlib.sdk.qchat.model;

public class QChatUnreadInfo {
}
