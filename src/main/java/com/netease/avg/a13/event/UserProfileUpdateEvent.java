/*
 * Field-less event type whose arrival is the entire message.
 */
package com.netease.avg.a13.event;

public class UserProfileUpdateEvent {

    public UserProfileUpdateEvent() {
    }
}
