/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.msg.constant.AttachStatusEnum (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail;
    public static AttachStatusEnum statusOfValue(int value) { for (AttachStatusEnum t : values()) { if (t.ordinal() == value) { return t; } } return null; }
}
