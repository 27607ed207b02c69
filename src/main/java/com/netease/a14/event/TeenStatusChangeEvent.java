package com.netease.a14.event;

public class TeenStatusChangeEvent {

    public int mType;

    /**
     * The no-argument form leaves the type at 0; subscribers skip only -1.
     */
    public TeenStatusChangeEvent() {
    }

    public TeenStatusChangeEvent(int type) {
        this.mType = type;
    }
}
