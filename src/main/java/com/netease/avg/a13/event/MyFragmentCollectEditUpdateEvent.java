/*
 * Carries an int click type; three constants, 1 to 3, are defined for it, but the constructor
 * accepts any int.
 */
package com.netease.avg.a13.event;

public class MyFragmentCollectEditUpdateEvent {
    public static final int CLICK_TYPE_TOP = 1;
    public static final int CLICK_TYPE_GROUP = 2;
    public static final int CLICK_TYPE_COLLECT = 3;

    public int clickType;

    public MyFragmentCollectEditUpdateEvent(int type) {
        this.clickType = type;
    }
}
