/*
 * Carries one int type code; its meaning is left to receivers.
 */
package com.netease.avg.a13.event;

public class FinishTargetFragment {
    public int mType;

    public FinishTargetFragment(int type) {
        this.mType = type;
    }
}
