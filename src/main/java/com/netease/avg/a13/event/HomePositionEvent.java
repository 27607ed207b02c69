/*
 * Carries one int pos in a public field set by the constructor.
 */
package com.netease.avg.a13.event;

public class HomePositionEvent {

    public int pos;

    public HomePositionEvent(int pos) {
        this.pos = pos;
    }
}
