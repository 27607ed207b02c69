/*
 * Channel type enum; getValue returns the ordinal, 0 for DEFAULT.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelType {
    DEFAULT;
    public int getValue() { return ordinal(); }
}
