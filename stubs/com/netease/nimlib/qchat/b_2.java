/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.b_2 (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public static b_2 a() { return INSTANCE; }
    /** The logged-in account, or "" while logged out. */
    public String n() {
        com.netease.nimlib.sdk.auth.LoginInfo info = com.netease.nimlib.LoginInfoProvider.getLoginInfo();
        return info == null || info.getAccount() == null ? "" : info.getAccount();
    }
}
