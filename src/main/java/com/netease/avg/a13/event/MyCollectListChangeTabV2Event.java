/*
 * Carries one int tab position, stored with no range check.
 */
package com.netease.avg.a13.event;

public class MyCollectListChangeTabV2Event {
    public int mPos;

    public MyCollectListChangeTabV2Event(int pos) {
        this.mPos = pos;
    }
}
