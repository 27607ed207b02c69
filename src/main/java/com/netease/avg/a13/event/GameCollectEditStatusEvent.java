/*
 * Carries one boolean flag, stored as given in the public mEdittting field.
 */
package com.netease.avg.a13.event;

public class GameCollectEditStatusEvent {
    public boolean mEdittting;

    public GameCollectEditStatusEvent(boolean edittting) {
        this.mEdittting = edittting;
    }
}
