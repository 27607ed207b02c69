/*
 * Carries nothing; one instance serves purely as a notification.
 */
package com.netease.avg.a13.event;

public class ChangeUserInfoEvent {

    public ChangeUserInfoEvent() {
    }
}
