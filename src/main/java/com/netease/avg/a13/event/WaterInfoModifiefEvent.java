/*
 * Data-free event type, named as it stands, with no fields.
 */
package com.netease.avg.a13.event;

public class WaterInfoModifiefEvent {

    public WaterInfoModifiefEvent() {
    }
}
