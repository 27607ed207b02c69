package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

public class q {
    public static void fromProperty(Object arg0, QChatMessageImpl arg1) { }
    public static void fromMessage(QChatMessageImpl arg0, QChatMessageImpl arg1) { }
    public static void fromParam(QChatSendMessageParam arg0, QChatMessageImpl arg1) { }
}
