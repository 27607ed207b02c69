/*
 * Carries one int type, mType, set by the constructor.
 */
package com.netease.avg.a13.event;

public class NovelSettingDarkLightEvent {

    public int mType;

    public NovelSettingDarkLightEvent(int type) {
        this.mType = type;
    }
}
