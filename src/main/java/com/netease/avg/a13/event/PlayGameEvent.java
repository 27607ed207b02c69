/*
 * Carries an int mFromType, left at 0 by the no-argument constructor.
 */
package com.netease.avg.a13.event;

public class PlayGameEvent {

    public int mFromType;

    public PlayGameEvent() {
    }

    public PlayGameEvent(int fromType) {
        this.mFromType = fromType;
    }
}
