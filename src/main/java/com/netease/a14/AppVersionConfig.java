package com.netease.a14;

/**
 * Signing inputs of the account SDK's requests: APP_S1 (Base64, read through
 * Base64Util.decodeToString) and a salt. Placeholders; a release build puts its own in.
 */
public class AppVersionConfig {
    public static final String APP_S1 = "YTEzX2FwcF9zMQ==";
    public static final String APP_S1_SALT = "a13_salt";
}
