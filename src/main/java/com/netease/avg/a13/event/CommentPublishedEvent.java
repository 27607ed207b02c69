/*
 * Carries a score and content; the no-argument constructor leaves them at 0 and null.
 */
package com.netease.avg.a13.event;

public class CommentPublishedEvent {

    public int mScore;
    public CharSequence mContent;

    public CommentPublishedEvent() {
    }

    public CommentPublishedEvent(int score, CharSequence content) {
        this.mScore = score;
        this.mContent = content;
    }
}
