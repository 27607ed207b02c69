/*
 * Carries one boolean show flag, set by the constructor.
 */
package com.netease.avg.a13.event;

public class ShowHomeTabEvent {

    public boolean show;

    public ShowHomeTabEvent(boolean show) {
        this.show = show;
    }
}
