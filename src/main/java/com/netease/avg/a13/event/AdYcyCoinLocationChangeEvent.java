/*
 * Carries a position, a height and a visibility flag in public mutable fields, each set once by
 * the only constructor.
 */
package com.netease.avg.a13.event;

public class AdYcyCoinLocationChangeEvent {
    public int x;
    public int y;
    public int height;
    public boolean isVisible;

    public AdYcyCoinLocationChangeEvent(int x, int y, int height, boolean isVisible) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.isVisible = isVisible;
    }
}
