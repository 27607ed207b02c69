/*
 * Message with an optional type; the empty constructor leaves mType at 0.
 */
package com.netease.avg.a13.event;

public class CardsChangeEvent {

    public int mType;

    public CardsChangeEvent() {
    }

    public CardsChangeEvent(int type) {
        this.mType = type;
    }
}
