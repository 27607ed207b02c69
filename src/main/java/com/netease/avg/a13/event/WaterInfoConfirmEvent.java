/*
 * Empty event class with no fields; its arrival is the signal.
 */
package com.netease.avg.a13.event;

public class WaterInfoConfirmEvent {

    public WaterInfoConfirmEvent() {
    }
}
