/*
 * Carries a String id, a String hrefType and an int mIsVideo, all stored as given.
 */
package com.netease.avg.a13.event;

public class NovelConfirmTargetEvent {

    public String id;
    public String hrefType;
    public int mIsVideo;

    public NovelConfirmTargetEvent(String id, String hrefType, int isVideo) {
        this.id = id;
        this.hrefType = hrefType;
        this.mIsVideo = isVideo;
    }
}
