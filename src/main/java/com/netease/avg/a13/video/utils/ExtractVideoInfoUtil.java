package com.netease.avg.a13.video.utils;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts of a local video (its length in ms).
 */
public class ExtractVideoInfoUtil {

    private MediaMetadataRetriever mRetriever;

    public ExtractVideoInfoUtil(String path) {
        mRetriever = new MediaMetadataRetriever();
        try {
            mRetriever.setDataSource(path);
        } catch (Exception ignored) {
        }
    }

    /** The video's length in milliseconds, as text ("0" when unknown). */
    public String getVideoLength() {
        String length = null;
        try {
            length = mRetriever == null ? null : mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ignored) {
        }
        return length == null ? "0" : length;
    }

    public void release() {
        if (mRetriever != null) {
            try {
                mRetriever.release();
            } catch (Exception ignored) {
            }
            mRetriever = null;
        }
    }
}
