/*
 * Field-less event type; receivers can react to nothing but its arrival.
 */
package com.netease.avg.a13.event;

public class TopicFocusEvent {

    public TopicFocusEvent() {
    }
}
