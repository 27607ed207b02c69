/*
 * Carries one flag, mSuccess, set by the only constructor.
 */
package com.netease.a14.event;

public class OrderCheckDone {

    public boolean mSuccess;

    public OrderCheckDone(boolean success) {
        this.mSuccess = success;
    }
}
