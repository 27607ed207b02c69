/*
 * Carries one boolean show flag, set by the constructor.
 */
package com.netease.avg.a13.event;

public class HomePageTopShowEvent {

    public boolean mShow;

    public HomePageTopShowEvent(boolean show) {
        this.mShow = show;
    }
}
