/*
 * Carries a single boolean show flag, set through the constructor.
 */
package com.netease.avg.a13.event;

public class CommunityPageTopShowEvent {

    public boolean mShow;

    public CommunityPageTopShowEvent(boolean show) {
        this.mShow = show;
    }
}
