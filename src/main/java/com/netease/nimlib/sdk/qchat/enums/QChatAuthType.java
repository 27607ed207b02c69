package com.netease.nimlib.sdk.qchat.enums;

public enum QChatAuthType {
    DEFAULT, DYNAMIC;
    public Object getValue() { return null; }
    public static QChatAuthType typeOfValue(int arg0) { return null; }
}
