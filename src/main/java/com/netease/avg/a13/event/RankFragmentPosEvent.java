/*
 * Carries one int position, mPos, set by the constructor.
 */
package com.netease.avg.a13.event;

public class RankFragmentPosEvent {

    public int mPos;

    public RankFragmentPosEvent(int pos) {
        this.mPos = pos;
    }
}
