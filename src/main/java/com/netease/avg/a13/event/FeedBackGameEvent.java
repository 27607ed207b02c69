/*
 * Carries one int position, stored as given with no bounds check.
 */
package com.netease.avg.a13.event;

public class FeedBackGameEvent {

    public int mPosition;

    public FeedBackGameEvent(int position) {
        this.mPosition = position;
    }
}
