/*
 * Wraps a private int type, set in the constructor and read through getType.
 */
package com.netease.avg.a13.event;

public class ReadMessageEvent {

    private int type;

    public ReadMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
