/*
 * Carries one int id, mId, set by the constructor.
 */
package com.netease.avg.a13.event;

public class RemoveTopicEvent {

    public int mId;

    public RemoveTopicEvent(int id) {
        this.mId = id;
    }
}
