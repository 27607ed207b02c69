/*
 * Empty event type carrying nothing beyond its own class identity.
 */
package com.netease.avg.a13.event;

public class UserCenterEvent {

    public UserCenterEvent() {
    }
}
