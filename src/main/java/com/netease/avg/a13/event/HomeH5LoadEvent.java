/*
 * Carries one int position in mPos, passed to the constructor.
 */
package com.netease.avg.a13.event;

public class HomeH5LoadEvent {

    public int mPos;

    public HomeH5LoadEvent(int pos) {
        this.mPos = pos;
    }
}
