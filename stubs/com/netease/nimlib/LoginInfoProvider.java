/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.LoginInfoProvider (outside code, not served by any registry).
 * Only the members the app calls; no IM service behind it. Holds no login until the caller's own
 * login stores one.
 */
package com.netease.nimlib;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginInfoProvider {
    private static volatile LoginInfo loginInfo;

    public static LoginInfo getLoginInfo() { return loginInfo; }

    public static void setLoginInfo(LoginInfo info) { loginInfo = info; }
}
