/*
 * Single-constant enum; getValue is the ordinal, so typeOfValue(0) gives DEFAULT and any other
 * value gives null.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelBlackWhiteOperateType {
    DEFAULT;
    public static QChatChannelBlackWhiteOperateType typeOfValue(int arg0) { for (QChatChannelBlackWhiteOperateType t : values()) { if (t.getValue() == arg0) { return t; } } return null; }
    public int getValue() { return ordinal(); }
}
