/*
 * Carries one int type, mType, set through the constructor.
 */
package com.netease.avg.a13.event;

public class HomePageInitedEvent {

    public int mType;

    public HomePageInitedEvent(int type) {
        this.mType = type;
    }
}
