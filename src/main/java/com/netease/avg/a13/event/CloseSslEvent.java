/*
 * A marker with no payload, recognised by its type alone.
 */
package com.netease.avg.a13.event;

public class CloseSslEvent {

    public CloseSslEvent() {
    }
}
