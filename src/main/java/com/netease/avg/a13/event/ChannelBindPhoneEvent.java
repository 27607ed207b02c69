/*
 * Message reporting a success flag together with a type number, both in public fields.
 */
package com.netease.avg.a13.event;

public class ChannelBindPhoneEvent {

    public boolean mSuccess;
    public int mType;

    public ChannelBindPhoneEvent(boolean success, int type) {
        this.mSuccess = success;
        this.mType = type;
    }
}
