/*
 * Data-free event type; no fields, so its posting alone signals.
 */
package com.netease.avg.a13.event;

public class ViewPagerPosChangeEvent {

    public ViewPagerPosChangeEvent() {
    }
}
