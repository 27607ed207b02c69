/*
 * Event bundling an int mType, an mCanScroll flag and a float mOffset, all copied from its
 * constructor arguments.
 */
package com.netease.avg.a13.event;

public class ViewPagerScrollEvent {

    public int mType;
    public boolean mCanScroll;
    public float mOffset;

    public ViewPagerScrollEvent(int type, boolean canScroll, float offset) {
        this.mType = type;
        this.mCanScroll = canScroll;
        this.mOffset = offset;
    }
}
