/*
 * Carries int from and type values, set in that constructor order.
 */
package com.netease.avg.a13.event;

public class SortCardEvent {

    public int from;
    public int type;

    public SortCardEvent(int from, int type) {
        this.from = from;
        this.type = type;
    }
}
