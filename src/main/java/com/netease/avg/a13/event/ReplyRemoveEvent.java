/*
 * Carries one comment id, held in a public field set by the constructor.
 */
package com.netease.avg.a13.event;

public class ReplyRemoveEvent {

    public int commentId;

    public ReplyRemoveEvent(int commentId) {
        this.commentId = commentId;
    }
}
