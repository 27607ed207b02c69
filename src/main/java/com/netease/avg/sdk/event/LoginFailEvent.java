/*
 * Carries a failure code and its message, each stored as passed.
 */
package com.netease.avg.sdk.event;

public class LoginFailEvent {

    public int mCode;
    public String mMessage;

    public LoginFailEvent(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }
}
