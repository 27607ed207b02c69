/*
 * Carries one video path string, stored unchanged and possibly null.
 */
package com.netease.avg.a13.event;

public class EditorGameVideoPathEvent {

    public String mVideoPath;

    public EditorGameVideoPathEvent(String videoPath) {
        mVideoPath = videoPath;
    }
}
