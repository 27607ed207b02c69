/*
 * Carries one boolean isFocus flag, set by the constructor.
 */
package com.netease.avg.a13.event;

public class RichEditorNovelTitleFocusChangeEvent {

    public boolean isFocus;

    public RichEditorNovelTitleFocusChangeEvent(boolean isFocus) {
        this.isFocus = isFocus;
    }
}
