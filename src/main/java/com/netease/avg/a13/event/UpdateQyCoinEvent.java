/*
 * Empty event type; its data-free arrival is the whole message.
 */
package com.netease.avg.a13.event;

public class UpdateQyCoinEvent {

    public UpdateQyCoinEvent() {
    }
}
