/*
 * Stand-in for the Yidun Watchman anti-cheat SDK: com.netease.mobsec.rjsb.watchman (outside code, not served by any registry).
 * No anti-cheat service behind it: no device token is ever issued (an empty token).
 */
package com.netease.mobsec.rjsb;

public class watchman {
    public static String getToken(String businessId) {
        return "";
    }
}
