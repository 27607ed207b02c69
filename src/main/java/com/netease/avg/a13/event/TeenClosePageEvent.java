/*
 * Carries one int type, mType, set by the constructor.
 */
package com.netease.avg.a13.event;

public class TeenClosePageEvent {

    public int mType;

    public TeenClosePageEvent(int type) {
        this.mType = type;
    }
}
