/*
 * Data-free event class; receivers learn only that it happened.
 */
package com.netease.avg.a13.event;

public class UserBoxNumEvent {

    public UserBoxNumEvent() {
    }
}
