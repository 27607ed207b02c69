package com.netease.a14;

/**
 * Settings of the account SDK: the ip lookup answer sent with logins, the DES IV of login fields
 * and the WeChat app id (Base64, placeholder).
 */
public class Config {

    public static String CURRENT_IP_INFO = "";
    public static final byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};
    public static final String ddu = com.netease.avg.sdk.Config.ddu;
}
