package com.netease.avg.a13.video.model;

/**
 * One frame taken from a video: the saved picture's path and its time in the video (ms).
 */
public class VideoEditInfo {
    public String path;
    public long time;

    public VideoEditInfo() {
    }

    public VideoEditInfo(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
