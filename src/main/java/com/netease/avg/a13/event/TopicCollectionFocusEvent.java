/*
 * Carries a long id and an int status, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class TopicCollectionFocusEvent {

    public long mId;
    public int mStatus;

    public TopicCollectionFocusEvent(long id, int status) {
        this.mId = id;
        this.mStatus = status;
    }
}
