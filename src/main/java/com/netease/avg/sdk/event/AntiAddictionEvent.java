/*
 * Carries an int code and a message string, as set at construction.
 */
package com.netease.avg.sdk.event;

public class AntiAddictionEvent {

    public int mCode;
    public String mMessage;

    public AntiAddictionEvent(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }
}
