/*
 * Carries an int id, which the no-argument constructor sets to 0.
 */
package com.netease.avg.a13.event;

public class AddGameCommentReplyEvent {

    public int mId;

    public AddGameCommentReplyEvent() {
        this.mId = 0;
    }

    public AddGameCommentReplyEvent(int id) {
        this.mId = id;
    }
}
