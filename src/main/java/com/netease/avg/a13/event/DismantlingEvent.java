/*
 * Holds no fields, so an instance carries no data beyond its type.
 */
package com.netease.avg.a13.event;

public class DismantlingEvent {

    public DismantlingEvent() {
    }
}
