/*
 * Mute operation enum; getValue is the ordinal, so only typeOfValue(0) finds DEFAULT.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMuteOperateType {
    DEFAULT;
    public static QChatMuteOperateType typeOfValue(int arg0) { for (QChatMuteOperateType t : values()) { if (t.getValue() == arg0) { return t; } } return null; }
    public int getValue() { return ordinal(); }
}
