/*
 * Carries one boolean login flag, mLogin, set by the constructor.
 */
package com.netease.avg.a13.event;

public class LoginChangeEvent {

    public boolean mLogin;

    public LoginChangeEvent(boolean login) {
        this.mLogin = login;
    }
}
