package com.netease.a14;

/**
 * Constants of the account SDK.
 */
public class A14Constants {
    /** Product id of the anti-cheat (watchman) token sent with logins. */
    public static final String watchmanProductId = "a13_watchman";
}
