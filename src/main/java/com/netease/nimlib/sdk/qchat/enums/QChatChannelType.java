package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelType {
    DEFAULT;
    public Object getValue() { return null; }
}
