/*
 * Carries one int position, stored as given without a range check.
 */
package com.netease.avg.a13.event;

public class ClickHomeV2GameEvent {

    public int mPosition;

    public ClickHomeV2GameEvent(int position) {
        this.mPosition = position;
    }
}
