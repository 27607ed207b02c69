package com.netease.avg.a13.event;

public class A13SdkLoginEvent {

    public int mCode;

    /**
     * 0 reports success, 10 a failed sign-in.
     */
    public A13SdkLoginEvent(int code) {
        this.mCode = code;
    }
}
