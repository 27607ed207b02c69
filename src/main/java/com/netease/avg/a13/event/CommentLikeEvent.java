/*
 * Carries one comment id in a public int field set by the constructor.
 */
package com.netease.avg.a13.event;

public class CommentLikeEvent {

    public int commentId;

    public CommentLikeEvent(int commentId) {
        this.commentId = commentId;
    }
}
