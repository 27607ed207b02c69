/*
 * One-constant enum; typeOfValue scans ordinals, returning DEFAULT for 0, null otherwise.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMuteLevel {
    DEFAULT;
    public static QChatMuteLevel typeOfValue(int arg0) { for (QChatMuteLevel t : values()) { if (t.getValue() == arg0) { return t; } } return null; }
    public int getValue() { return ordinal(); }
}
