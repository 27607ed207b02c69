// Stand-in for com.hw.videoprocessor.VideoProcessor (VideoProcessor library; not served). Hands on to Android's
// MediaExtractor and MediaMuxer: process() copies the input's audio and video samples between startTimeMs and
// endTimeMs into an MP4 at output, reporting progress 0..1, without re-encoding (so the output keeps the input's
// size, bitrate and frame rate; outWidth/outHeight/bitrate/frameRate are recorded only).
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.nio.ByteBuffer;

/**
 * Unlike the library, which decodes and re-encodes video through MediaCodec, samples here pass
 * straight from extractor to muxer, so the context and the size, bitrate and frame-rate settings
 * are never read. Reading starts at the sync frame at or before the start time, so output may
 * begin slightly early, with its times shifted back by the start and clamped at zero. An end of
 * zero or less reads to the file's end, and then progress is reported only once, as 1, at the
 * finish.
 */
public class VideoProcessor {
    public static Builder processor(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String input;
        private String output;
        private Integer outWidth;
        private Integer outHeight;
        private Integer startTimeMs;
        private Integer endTimeMs;
        private Integer bitrate;
        private Integer frameRate;
        private VideoProgressListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder input(String input) {
            this.input = input;
            return this;
        }

        public Builder output(String output) {
            this.output = output;
            return this;
        }

        public Builder outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Builder outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Builder startTimeMs(int startTimeMs) {
            this.startTimeMs = startTimeMs;
            return this;
        }

        public Builder endTimeMs(int endTimeMs) {
            this.endTimeMs = endTimeMs;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws Exception {
            VideoProcessor.process(this);
        }
    }

    private static void process(Builder b) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(b.input);
            muxer = new MediaMuxer(b.output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            int maxSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    trackMap[i] = muxer.addTrack(format);
                    extractor.selectTrack(i);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxSize = Math.max(maxSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.setOrientationHint(rotationOf(b.input));
            muxer.start();
            long startUs = b.startTimeMs == null ? 0L : b.startTimeMs * 1000L;
            long endUs = b.endTimeMs == null || b.endTimeMs <= 0 ? Long.MAX_VALUE : b.endTimeMs * 1000L;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                if (timeUs > endUs) {
                    break;
                }
                int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.offset = 0;
                    info.size = size;
                    info.presentationTimeUs = Math.max(0L, timeUs - startUs);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                if (b.listener != null && endUs != Long.MAX_VALUE && endUs > startUs) {
                    b.listener.onProgress(Math.min(1f, Math.max(0f, (timeUs - startUs) / (float) (endUs - startUs))));
                }
                extractor.advance();
            }
            if (b.listener != null) {
                b.listener.onProgress(1f);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (RuntimeException ignored) {
                }
                muxer.release();
            }
        }
    }

    private static int rotationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
