/*
 * Reads a media file's duration from its metadata through MediaMetadataRetriever. Any failure
 * becomes 0, and the retriever is released in every case.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.media.MediaMetadataRetriever;

import com.netease.yq.common.adsdk.tools.log.AdLog;

public class VideoEditUtil {
    /**
     * The video's duration in milliseconds as its metadata gives it; 0 when it can't be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric value makes Long.parseLong throw, and the catch turns that into 0.
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (Exception e) {
            AdLog.e("VideoEditUtil getDuration Exception:" + e.getMessage());
            return 0L;
        } finally {
            // The release call is guarded so that a failing release cannot replace the returned
            // value with an exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
