/*
 * Carries one int type, mType, set by the constructor.
 */
package com.netease.avg.a13.event;

public class RankPosEvent {

    public int mType;

    public RankPosEvent(int type) {
        this.mType = type;
    }
}
