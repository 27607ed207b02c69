/*
 * Invite mode enum with the single constant AGREE_NEED, no members.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatInviteMode {
    AGREE_NEED;
}
