/*
 * Message with an optional source type; without one, mFromType stays 0.
 */
package com.netease.avg.a13.event;

public class CollectionViewEvent {

    public int mFromType;

    public CollectionViewEvent() {
    }

    public CollectionViewEvent(int fromType) {
        this.mFromType = fromType;
    }
}
