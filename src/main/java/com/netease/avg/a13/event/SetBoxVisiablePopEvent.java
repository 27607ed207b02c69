/*
 * Carries one int type, mType, set by the constructor.
 */
package com.netease.avg.a13.event;

public class SetBoxVisiablePopEvent {

    public int mType;

    public SetBoxVisiablePopEvent(int type) {
        this.mType = type;
    }
}
