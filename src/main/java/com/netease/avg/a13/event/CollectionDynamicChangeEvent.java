/*
 * No state is stored; only the event type is meaningful.
 */
package com.netease.avg.a13.event;

public class CollectionDynamicChangeEvent {

    public CollectionDynamicChangeEvent() {
    }
}
