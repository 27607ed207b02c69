/*
 * Stand-in for the Yidun Watchman anti-cheat SDK: com.netease.mobsecurity.rjsb.watchman (outside code, not served by any registry).
 * No anti-cheat service behind it: no device token is ever issued (an empty token).
 */
package com.netease.mobsecurity.rjsb;

public class watchman {
    public static String getToken(String businessId) {
        return "";
    }
}
