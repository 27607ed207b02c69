package com.netease.avg.a13.event;

public class LikeEvent2 {

    public int commentId;

    public LikeEvent2(int commentId) {
        this.commentId = commentId;
    }
}
