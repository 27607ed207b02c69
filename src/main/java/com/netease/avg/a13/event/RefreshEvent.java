/*
 * Carries an int type, left at 0 when the no-argument constructor is used.
 */
package com.netease.avg.a13.event;

public class RefreshEvent {

    public int type;

    public RefreshEvent() {
    }

    public RefreshEvent(int type) {
        this.type = type;
    }
}
