package com.netease.avg.a13.fragment.dynamic.detail;

/**
 * Posted after a comment is added or edited, so the page showing it reloads. The type tells what
 * was commented and which id mId is: 1 and 2 a game comment (game id), 3 and 4 a topic comment
 * (topic id).
 */
public class AddCommentEvent {

    public int mType;
    public int mId;

    public AddCommentEvent() {
    }

    public AddCommentEvent(int type, int id) {
        this.mType = type;
        this.mId = id;
    }
}
