/*
 * Empty event type; the class itself is the whole message.
 */
package com.netease.avg.a13.event;

public class WelfareIndexTabEvent {

    public WelfareIndexTabEvent() {
    }
}
