/*
 * Carries one comment id, held in a public field set by the constructor.
 */
package com.netease.avg.a13.event;

public class CommentReplyAddEvent {

    public int commentId;

    public CommentReplyAddEvent(int commentId) {
        this.commentId = commentId;
    }
}
