/*
 * Carries one vertical scroll offset, stored with no range check.
 */
package com.netease.avg.a13.event;

public class ChangeBoxAvatarHeadEvent {

    public int mScrollY;

    public ChangeBoxAvatarHeadEvent(int scrollY) {
        this.mScrollY = scrollY;
    }

}
