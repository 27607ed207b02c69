/*
 * Wraps an id, a like count and a like flag in private fields, set only in the constructor and
 * read back through the three getters.
 */
package com.netease.avg.a13.event;

public class LikeNumChangeEvent {

    private int id;
    private int likeNum;
    private boolean isLike;

    public LikeNumChangeEvent(int id, int likeNum, boolean isLike) {
        this.id = id;
        this.likeNum = likeNum;
        this.isLike = isLike;
    }

    public int getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean getIsLike() {
        return isLike;
    }
}
