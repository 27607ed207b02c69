/*
 * Carries an int mFromType, left at 0 when built with the no-argument constructor.
 */
package com.netease.avg.a13.event;

public class DynamicViewEvent {

    public int mFromType;

    public DynamicViewEvent() {
    }

    public DynamicViewEvent(int fromType) {
        this.mFromType = fromType;
    }
}
