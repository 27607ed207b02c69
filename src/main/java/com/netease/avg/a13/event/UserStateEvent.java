/*
 * Empty event class with nothing in it but its type.
 */
package com.netease.avg.a13.event;

public class UserStateEvent {

    public UserStateEvent() {
    }
}
