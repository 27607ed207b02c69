package com.netease.avg.a13.compress.videoconverter;

/**
 * Told how a video compression goes.
 */
public interface IVideoCompress {
    void onPrePared();

    void onProgress(int percent);

    void onSuccess(String srcPath, String destPath);

    void onFail();
}
