package com.netease.avg.a13.event;

public class CommentCountEvent {

    public int topicId;
    public int id;
    public int commentCount;

    /**
     * The topic id is kept under both names, topicId and id, that subscribers read.
     */
    public CommentCountEvent(int topicId, int commentCount) {
        this.topicId = topicId;
        this.id = topicId;
        this.commentCount = commentCount;
    }
}
