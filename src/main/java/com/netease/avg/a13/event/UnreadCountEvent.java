/*
 * Event carrying one int, mType, which is copied from its constructor argument.
 */
package com.netease.avg.a13.event;

public class UnreadCountEvent {

    public int mType;

    public UnreadCountEvent(int type) {
        this.mType = type;
    }
}
