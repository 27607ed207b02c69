package com.netease.avg.a13.event;

public class LikeEvent {

    public int topicId;
    public int id;

    /**
     * The topic id is kept under both names, topicId and id, that subscribers read.
     */
    public LikeEvent(int topicId) {
        this.topicId = topicId;
        this.id = topicId;
    }
}
