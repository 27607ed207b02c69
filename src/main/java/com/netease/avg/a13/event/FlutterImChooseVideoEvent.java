/*
 * Wraps a private video path String, set in the constructor and read through getVideoPath.
 */
package com.netease.avg.a13.event;

public class FlutterImChooseVideoEvent {

    private String videoPath;

    public FlutterImChooseVideoEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
