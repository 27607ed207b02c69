/*
 * Wraps a private login flag set in the constructor and read through isLogin.
 */
package com.netease.avg.a13.event;

public class LoginStateEvent {

    private boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
