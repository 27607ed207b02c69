/*
 * Carries one boolean flag, read directly from its public field.
 */
package com.netease.avg.a13.event;

public class GameCacheEditStatusEvent {
    public boolean mEdittting;

    public GameCacheEditStatusEvent(boolean edittting) {
        this.mEdittting = edittting;
    }
}
