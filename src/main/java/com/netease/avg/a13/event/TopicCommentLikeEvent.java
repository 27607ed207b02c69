/*
 * Carries one int id, mId, set by the constructor.
 */
package com.netease.avg.a13.event;

public class TopicCommentLikeEvent {

    public int mId;

    public TopicCommentLikeEvent(int id) {
        this.mId = id;
    }
}
