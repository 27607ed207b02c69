package com.netease.avg.a13.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.netease.avg.a13.video.model.VideoEditInfo;

/**
 * Takes count frames spread evenly between start and end (ms) of a video, scales them to
 * width x height, saves them in outDir and sends each to the handler (what 0, obj VideoEditInfo).
 */
public class ExtractFrameWorkThread extends Thread {

    public static final int MSG_SAVE_SUCCESS = 0;

    private final int mWidth;
    private final int mHeight;
    private final Handler mHandler;
    private final String mVideoPath;
    private final String mOutDir;
    private final long mStart;
    private final long mEnd;
    private final int mCount;
    private volatile boolean mStopped;

    public ExtractFrameWorkThread(int width, int height, Handler handler, String videoPath, String outDir,
                                  long start, long end, int count) {
        mWidth = width;
        mHeight = height;
        mHandler = handler;
        mVideoPath = videoPath;
        mOutDir = outDir;
        mStart = start;
        mEnd = end;
        mCount = Math.max(1, count);
    }

    public void stopExtract() {
        mStopped = true;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            long step = (mEnd - mStart) / mCount;
            for (int i = 0; i < mCount && !mStopped; i++) {
                long time = mStart + step * i;
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = mWidth > 0 && mHeight > 0 ? Bitmap.createScaledBitmap(frame, mWidth, mHeight, true) : frame;
                String path = VideoUtil.saveImageToSDForEdit(scaled, mOutDir, "frame_" + System.currentTimeMillis() + "_" + i + ".jpeg");
                if (path != null && mHandler != null && !mStopped) {
                    Message message = mHandler.obtainMessage(MSG_SAVE_SUCCESS, new VideoEditInfo(path, time));
                    mHandler.sendMessage(message);
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
