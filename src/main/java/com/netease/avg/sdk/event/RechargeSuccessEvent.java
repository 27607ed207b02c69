/*
 * Marker event with no payload; only its type matters to receivers.
 */
package com.netease.avg.sdk.event;

public class RechargeSuccessEvent {

    public RechargeSuccessEvent() {
    }
}
