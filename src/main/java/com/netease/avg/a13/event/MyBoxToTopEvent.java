/*
 * Carries one int position, mPos, set by the constructor.
 */
package com.netease.avg.a13.event;

public class MyBoxToTopEvent {

    public int mPos;

    public MyBoxToTopEvent(int pos) {
        this.mPos = pos;
    }
}
