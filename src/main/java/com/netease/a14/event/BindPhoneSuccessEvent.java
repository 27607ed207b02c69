/*
 * Phone-bind event whose mType stays 0 with the no-argument constructor.
 */
package com.netease.a14.event;

public class BindPhoneSuccessEvent {

    public int mType;

    public BindPhoneSuccessEvent() {
    }

    public BindPhoneSuccessEvent(int type) {
        this.mType = type;
    }
}
