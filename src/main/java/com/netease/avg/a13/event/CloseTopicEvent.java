/*
 * Message holding one id in mId, set by its only constructor.
 */
package com.netease.avg.a13.event;

public class CloseTopicEvent {

    public int mId;

    public CloseTopicEvent(int id) {
        this.mId = id;
    }
}
