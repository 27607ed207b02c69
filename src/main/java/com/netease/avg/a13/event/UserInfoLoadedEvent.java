/*
 * Empty event type; receivers react to its class alone.
 */
package com.netease.avg.a13.event;

public class UserInfoLoadedEvent {

    public UserInfoLoadedEvent() {
    }
}
