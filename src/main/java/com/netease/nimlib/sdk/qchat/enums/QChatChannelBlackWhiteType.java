package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelBlackWhiteType {
    DEFAULT;
    public static Object typeOfValue(int arg0) { return null; }
}
