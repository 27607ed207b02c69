/*
 * Carries one int type, mType, set by the constructor.
 */
package com.netease.avg.a13.event;

public class NewLoginChangeEvent {

    public int mType;

    public NewLoginChangeEvent(int type) {
        this.mType = type;
    }
}
