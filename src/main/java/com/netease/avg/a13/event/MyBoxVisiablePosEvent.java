/*
 * Carries one int position in mPos, passed to the constructor.
 */
package com.netease.avg.a13.event;

public class MyBoxVisiablePosEvent {

    public int mPos;

    public MyBoxVisiablePosEvent(int pos) {
        this.mPos = pos;
    }
}
