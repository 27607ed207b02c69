package com.netease.nimlib.sdk.qchat.enums;

public enum QChatInOutType {
    OUT;
    public static Object typeOfValue(int arg0) { return null; }
}
