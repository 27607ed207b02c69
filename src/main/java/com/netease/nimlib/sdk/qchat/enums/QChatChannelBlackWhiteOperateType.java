package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelBlackWhiteOperateType {
    DEFAULT;
    public static Object typeOfValue(int arg0) { return null; }
}
