/*
 * Carries an id and an int mIsFoucs value, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class FoucsTopicEvent {

    public int mId;
    public int mIsFoucs;

    public FoucsTopicEvent(int id, int isFoucs) {
        this.mId = id;
        this.mIsFoucs = isFoucs;
    }
}
