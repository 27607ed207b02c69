/*
 * Has no state at all; an instance carries nothing but its type.
 */
package com.netease.avg.a13.event;

public class HistoryChangeEvent {

    public HistoryChangeEvent() {
    }
}
