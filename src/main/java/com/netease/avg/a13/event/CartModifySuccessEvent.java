/*
 * Data-free marker type; an instance signals simply by being delivered.
 */
package com.netease.avg.a13.event;

public class CartModifySuccessEvent {

    public CartModifySuccessEvent() {
    }
}
