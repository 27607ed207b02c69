/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.msg.constant.MsgStatusEnum (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread, draft;
    public static MsgStatusEnum statusOfValue(int value) { for (MsgStatusEnum t : values()) { if (t.ordinal() == value) { return t; } } return null; }
}
