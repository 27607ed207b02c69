/*
 * Carries an int type and a topic id, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class PreTopicEvent {

    public int mType;
    public int mTopicId;

    public PreTopicEvent(int type, int topicId) {
        this.mType = type;
        this.mTopicId = topicId;
    }
}
