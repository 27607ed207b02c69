/*
 * One-constant enum; typeOfValue matches against ordinals, giving DEFAULT for 0 and null
 * otherwise.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelBlackWhiteType {
    DEFAULT;
    public static QChatChannelBlackWhiteType typeOfValue(int arg0) { for (QChatChannelBlackWhiteType t : values()) { if (t.getValue() == arg0) { return t; } } return null; }
    public int getValue() { return ordinal(); }
}
