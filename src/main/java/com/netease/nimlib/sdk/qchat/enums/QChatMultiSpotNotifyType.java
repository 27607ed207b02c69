/*
 * Maps multi-device login and logout notices to byte codes 1 and 2 and converts codes back into
 * constants.
 */
package com.netease.nimlib.sdk.qchat.enums;

/**
 * 多端登录状态类型
 */
public enum  QChatMultiSpotNotifyType {

    /**
     * 登录成功
     */
    QCHAT_IN((byte)0x01),

    /**
     * 登出成功
     */
    QCHAT_OUT((byte)0x02);

    private byte value;

    private QChatMultiSpotNotifyType(byte value){
        this.value = value;
    }

    /**
     * The int argument is compared with the byte from getValue(), which is widened to int, so 1
     * gives QCHAT_IN, 2 gives QCHAT_OUT and 257 gives null.
     */
    public static QChatMultiSpotNotifyType typeOfValue(int value) {
        for(QChatMultiSpotNotifyType type : QChatMultiSpotNotifyType.values()){
            if(type.getValue() == value){
                return type;
            }
        }
        return null;
    }

    public byte getValue() {
        return value;
    }
}
