/*
 * Holds either a browse flag or an int status, chosen by constructor; the field not passed stays
 * false or 0.
 */
package com.netease.avg.a13.event;

public class AddDynamicsAnimationEvent {

    private boolean hasBrowse;

    private int status;

    public AddDynamicsAnimationEvent(boolean hasBrowse) {
        this.hasBrowse = hasBrowse;
    }

    public AddDynamicsAnimationEvent(int status) {
        this.status = status;
    }

    public boolean getHasBrowse() {
        return hasBrowse;
    }

    public int getStatus() {
        return status;
    }
}
