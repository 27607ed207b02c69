/*
 * Carries a position and X and Y coordinates as ints, set together.
 */
package com.netease.avg.a13.event;

public class ShowPopBigEvent {

    public int mPos;
    public int X;
    public int Y;

    public ShowPopBigEvent(int pos, int x, int y) {
        this.mPos = pos;
        this.X = x;
        this.Y = y;
    }
}
