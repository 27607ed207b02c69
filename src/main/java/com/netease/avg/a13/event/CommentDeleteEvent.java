package com.netease.avg.a13.event;

public class CommentDeleteEvent {

    public int mType;
    public int mId;
    public int commentId;
    public int id;

    /**
     * The comment id is kept under each name subscribers read: mId, commentId and id.
     */
    public CommentDeleteEvent(int type, int id) {
        this.mType = type;
        this.mId = id;
        this.commentId = id;
        this.id = id;
    }
}
