/*
 * Carries one float position, so fractional values pass through unrounded.
 */
package com.netease.avg.a13.event;

public class HomePageScrollEvent {

    public float mPos;

    public HomePageScrollEvent(float pos) {
        this.mPos = pos;
    }
}
