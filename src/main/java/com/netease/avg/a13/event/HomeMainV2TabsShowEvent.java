/*
 * Carries one boolean show flag, stored as given in mShow.
 */
package com.netease.avg.a13.event;

public class HomeMainV2TabsShowEvent {

    public boolean mShow;

    public HomeMainV2TabsShowEvent(boolean show) {
        mShow = show;
    }
}
