/*
 * Carries one comment id as a public int, set by its only constructor.
 */
package com.netease.avg.a13.event;

public class CommentReplyDeleteEvent {

    public int commentId;

    public CommentReplyDeleteEvent(int commentId) {
        this.commentId = commentId;
    }
}
