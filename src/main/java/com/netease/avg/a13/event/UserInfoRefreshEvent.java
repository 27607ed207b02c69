/*
 * Data-free event class; only its type carries any meaning.
 */
package com.netease.avg.a13.event;

public class UserInfoRefreshEvent {

    public UserInfoRefreshEvent() {
    }
}
