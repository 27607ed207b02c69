// Stand-in for com.hw.videoprocessor.util.VideoProgressListener (VideoProcessor library; not served): progress 0..1.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
