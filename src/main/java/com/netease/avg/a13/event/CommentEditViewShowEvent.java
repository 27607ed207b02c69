/*
 * Carries a show flag and an int type, both public and set by the constructors.
 */
package com.netease.avg.a13.event;

public class CommentEditViewShowEvent {

    public int mType;
    public boolean mShow;

    /**
     * The one-argument constructor leaves mType at its default of 0.
     */
    public CommentEditViewShowEvent(boolean show) {
        this.mShow = show;
    }

    public CommentEditViewShowEvent(int type, boolean show) {
        this.mType = type;
        this.mShow = show;
    }
}
