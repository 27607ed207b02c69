/*
 * Carries one boolean show flag, mShow, set by the constructor.
 */
package com.netease.avg.a13.event;

public class MyHeaderTitleShowEvent {

    public boolean mShow;

    public MyHeaderTitleShowEvent(boolean show) {
        this.mShow = show;
    }
}
