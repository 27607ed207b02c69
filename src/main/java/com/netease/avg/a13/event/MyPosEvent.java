/*
 * Carries one int position, mPos, set by the constructor.
 */
package com.netease.avg.a13.event;

public class MyPosEvent {

    public int mPos;

    public MyPosEvent(int pos) {
        this.mPos = pos;
    }
}
