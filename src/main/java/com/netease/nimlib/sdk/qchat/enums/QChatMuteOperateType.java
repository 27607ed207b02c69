package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMuteOperateType {
    DEFAULT;
    public static Object typeOfValue(int arg0) { return null; }
}
