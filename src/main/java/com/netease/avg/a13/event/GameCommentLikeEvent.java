/*
 * Carries one item's like and hate flags together with a like count and a comment count.
 */
package com.netease.avg.a13.event;

public class GameCommentLikeEvent {

    public int mId;
    public boolean mLike;
    public boolean mHate;
    public int mLikeNun;
    public int mCommentNum;

    /**
     * Stores all five values as given; nothing ties the flags to the counts.
     */
    public GameCommentLikeEvent(int id, boolean like, boolean hate, int likeNun, int commentNum) {
        this.mId = id;
        this.mLike = like;
        this.mHate = hate;
        this.mLikeNun = likeNun;
        this.mCommentNum = commentNum;
    }
}
