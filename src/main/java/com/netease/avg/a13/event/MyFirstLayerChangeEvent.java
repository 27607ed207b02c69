/*
 * Carries one int position, mPos, stored by the constructor as given.
 */
package com.netease.avg.a13.event;

public class MyFirstLayerChangeEvent {

    public int mPos;

    public MyFirstLayerChangeEvent(int pos) {
        this.mPos = pos;
    }
}
