/*
 * Holds only OUT; typeOfValue matches ordinals, so 0 gives OUT, else null.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatInOutType {
    OUT;
    public static QChatInOutType typeOfValue(int arg0) { for (QChatInOutType t : values()) { if (t.getValue() == arg0) { return t; } } return null; }
    public int getValue() { return ordinal(); }
}
