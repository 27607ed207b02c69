// Stand-in for wseemann.media.FFmpegMediaMetadataRetriever (FFmpegMediaMetadataRetriever; not served): hands every
// call on to android.media.MediaMetadataRetriever (same frame options: 0 previous sync, 1 next sync, 2 closest sync,
// 3 closest).
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class FFmpegMediaMetadataRetriever {
    public static final int OPTION_PREVIOUS_SYNC = MediaMetadataRetriever.OPTION_PREVIOUS_SYNC;
    public static final int OPTION_NEXT_SYNC = MediaMetadataRetriever.OPTION_NEXT_SYNC;
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;
    public static final String METADATA_KEY_DURATION = "duration";

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        retriever.setDataSource(path);
    }

    /** Frame at timeUs (microseconds), nearest sync frame. */
    public Bitmap getFrameAtTime(long timeUs) {
        return retriever.getFrameAtTime(timeUs);
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public Bitmap getFrameAtTime() {
        return retriever.getFrameAtTime();
    }

    public String extractMetadata(String key) {
        if (METADATA_KEY_DURATION.equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        return null;
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
