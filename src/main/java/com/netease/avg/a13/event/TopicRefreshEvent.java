/*
 * Empty event class whose arrival alone is the whole signal, with no data.
 */
package com.netease.avg.a13.event;

public class TopicRefreshEvent {

    public TopicRefreshEvent() {
    }
}
