/*
 * Field-less event type; only its class tells receivers anything.
 */
package com.netease.avg.a13.event;

public class VoteStatusChangeEvent {

    public VoteStatusChangeEvent() {
    }
}
