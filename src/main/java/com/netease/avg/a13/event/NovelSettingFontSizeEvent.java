/*
 * Carries one int font size, set by the constructor with no range check.
 */
package com.netease.avg.a13.event;

public class NovelSettingFontSizeEvent {

    public int mFontSize;

    public NovelSettingFontSizeEvent(int fontSize) {
        this.mFontSize = fontSize;
    }
}
