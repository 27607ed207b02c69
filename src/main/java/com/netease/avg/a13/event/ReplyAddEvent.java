/*
 * Carries one comment id in a public int field set by the constructor.
 */
package com.netease.avg.a13.event;

public class ReplyAddEvent {

    public int commentId;

    public ReplyAddEvent(int commentId) {
        this.commentId = commentId;
    }
}
