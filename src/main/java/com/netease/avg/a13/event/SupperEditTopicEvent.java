/*
 * Carries one int id, mId, set by the constructor.
 */
package com.netease.avg.a13.event;

public class SupperEditTopicEvent {

    public int mId;

    public SupperEditTopicEvent(int id) {
        this.mId = id;
    }
}
