/*
 * Holds no data; delivery of the type is the signal.
 */
package com.netease.avg.a13.event;

public class ChargeSuccessEvent {

    public ChargeSuccessEvent() {
    }
}
