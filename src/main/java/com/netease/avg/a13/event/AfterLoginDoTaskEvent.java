/*
 * An empty marker type; subscribers act on its arrival alone.
 */
package com.netease.avg.a13.event;

public class AfterLoginDoTaskEvent {

    public AfterLoginDoTaskEvent() {
    }
}
