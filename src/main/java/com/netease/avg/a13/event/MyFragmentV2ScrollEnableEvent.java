/*
 * Carries one boolean, mEnableScroll, set once by the constructor.
 */
package com.netease.avg.a13.event;

public class MyFragmentV2ScrollEnableEvent {
    public boolean mEnableScroll;

    public MyFragmentV2ScrollEnableEvent(boolean enableScroll) {
        this.mEnableScroll = enableScroll;
    }
}
