/*
 * Wraps one private id; getId and getTopicId both return that same value.
 */
package com.netease.avg.a13.event;

public class CommentStateEvent {

    private int id;

    public CommentStateEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getTopicId() {
        return id;
    }
}
