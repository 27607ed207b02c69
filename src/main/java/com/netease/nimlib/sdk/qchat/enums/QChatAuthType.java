/*
 * Auth type enum; getValue gives the ordinal, DEFAULT 0 and DYNAMIC 1.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatAuthType {
    DEFAULT, DYNAMIC;
    public int getValue() { return ordinal(); }
    public static QChatAuthType typeOfValue(int arg0) { return null; }
}
