/*
 * Empty marker event; subscribers learn only that it was posted.
 */
package com.netease.avg.sdk.event;

public class HistoryChangeEvent {

    public HistoryChangeEvent() {
    }
}
