/*
 * Message giving a selected position and an x, y pair, kept as public fields.
 */
package com.netease.avg.a13.event;

public class BagCardSelectEvent {

    public int position;
    public int x;
    public int y;

    public BagCardSelectEvent(int position, int x, int y) {
        this.position = position;
        this.x = x;
        this.y = y;
    }
}
