/*
 * Empty event type; it declares no fields, constructors or methods.
 */
package com.netease.nimlib.sdk.qchat.event;

public class QChatServerUnreadInfoChangedEvent {
}
