/*
 * Carries one boolean mFromClick flag, set by the constructor.
 */
package com.netease.avg.a13.event;

public class ShowHomeRedPacketEvent {

    public boolean mFromClick;

    public ShowHomeRedPacketEvent(boolean fromClick) {
        this.mFromClick = fromClick;
    }
}
