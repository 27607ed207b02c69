/*
 * Empty marker with no details attached, only the type itself.
 */
package com.netease.avg.a13.event;

public class ChargeFailEvent {

    public ChargeFailEvent() {
    }
}
