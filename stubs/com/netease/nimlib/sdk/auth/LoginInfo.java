/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.auth.LoginInfo (outside code, not served by any registry).
 * Only the members the app calls: the account and token of one login.
 */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;
    private final int authType;

    public LoginInfo(String account, String token) {
        this(account, token, 0);
    }

    public LoginInfo(String account, String token, int authType) {
        this.account = account;
        this.token = token;
        this.authType = authType;
    }

    public String getAccount() { return account; }
    public String getToken() { return token; }
    public int getAuthType() { return authType; }
}
