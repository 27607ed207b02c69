/*
 * Has no fields; only its class tells it apart from other events.
 */
package com.netease.avg.a13.event;

public class ClickGameCollectEditEvent {
    public ClickGameCollectEditEvent() {
    }
}
