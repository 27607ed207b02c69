/*
 * Channel sync mode enum; DEFAULT is its sole constant here.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelSyncMode {
    DEFAULT;
}
