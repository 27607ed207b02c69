/*
 * Empty event class with no fields; only its type carries meaning to whoever receives it.
 */
package com.netease.avg.a13.event;

public class TopicDraftChangeEvent {

    public TopicDraftChangeEvent() {
    }
}
