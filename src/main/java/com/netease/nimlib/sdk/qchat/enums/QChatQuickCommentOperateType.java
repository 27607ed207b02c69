/*
 * Quick comment operation enum; typeOfValue compares against ordinals, giving DEFAULT for 0 and
 * null for others.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatQuickCommentOperateType {
    DEFAULT;
    public static QChatQuickCommentOperateType typeOfValue(int arg0) { for (QChatQuickCommentOperateType t : values()) { if (t.getValue() == arg0) { return t; } } return null; }
    public int getValue() { return ordinal(); }
}
