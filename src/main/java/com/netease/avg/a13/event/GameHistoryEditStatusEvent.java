/*
 * Carries one boolean flag in mEdittting, set once by the constructor.
 */
package com.netease.avg.a13.event;

public class GameHistoryEditStatusEvent {
    public boolean mEdittting;

    public GameHistoryEditStatusEvent(boolean edittting) {
        this.mEdittting = edittting;
    }
}
