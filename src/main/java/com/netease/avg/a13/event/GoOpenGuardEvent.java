/*
 * Carries no payload, so any two instances are interchangeable.
 */
package com.netease.avg.a13.event;

public class GoOpenGuardEvent {

    public GoOpenGuardEvent() {
    }
}
