/*
 * Wraps a private topic id that callers read back only through getmTopicId.
 */
package com.netease.avg.a13.event;

public class DeleteTopicEvent {

    private int mTopicId;

    public DeleteTopicEvent(int topicId) {
        this.mTopicId = topicId;
    }

    public int getmTopicId() {
        return mTopicId;
    }
}
