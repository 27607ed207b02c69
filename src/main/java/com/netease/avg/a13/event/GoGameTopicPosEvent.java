/*
 * Carries one int position, mPos, set by the constructor.
 */
package com.netease.avg.a13.event;

public class GoGameTopicPosEvent {

    public int mPos;

    public GoGameTopicPosEvent(int pos) {
        this.mPos = pos;
    }
}
