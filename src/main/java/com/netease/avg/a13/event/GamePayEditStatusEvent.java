/*
 * Carries one boolean editing flag in mEditing, set by the constructor.
 */
package com.netease.avg.a13.event;

public class GamePayEditStatusEvent {

    public boolean mEditing;

    public GamePayEditStatusEvent(boolean editing) {
        mEditing = editing;
    }
}
