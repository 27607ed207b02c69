/*
 * Carries a single string, mCyb, exactly as given to the constructor.
 */
package com.netease.avg.sdk.event;

public class ChargeEvent {

    public String mCyb;

    public ChargeEvent(String cyb) {
        this.mCyb = cyb;
    }
}
