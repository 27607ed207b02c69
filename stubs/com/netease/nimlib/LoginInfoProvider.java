/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.LoginInfoProvider (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib;

public class LoginInfoProvider {
    public static Object getLoginInfo() { return null; }
}
