/*
 * Carries an id, a like flag, a like count and a comment count, stored as passed with no
 * cross-checks between them.
 */
package com.netease.avg.a13.event;

public class TopicCommentLikeNewEvent {

    public int mId;
    public boolean mLike;
    public int mLikeNun;
    public int mCommentNum;

    public TopicCommentLikeNewEvent(int id, boolean like, int likeNun, int commentNum) {
        this.mId = id;
        this.mLike = like;
        this.mLikeNun = likeNun;
        this.mCommentNum = commentNum;
    }
}
