/*
 * Copies a video from a source path to a destination path on a background thread, reporting the
 * share copied as a percentage. The listener hears onPrePared before the copy, onProgress for each
 * chunk and onSuccess or onFail at the end, all on the main thread as AsyncTask delivers them.
 */
package com.netease.avg.a13.compress.videoconverter;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a video for upload into destPath. Without a transcoder in the app the video is copied
 * as it is; progress is the share copied.
 */
public class VideoCompressTask extends AsyncTask<String, Integer, Boolean> {

    private final IVideoCompress mListener;
    private String mSrcPath;
    private String mDestPath;

    public VideoCompressTask(IVideoCompress listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onPrePared();
        }
    }

    /** params: source path, destination path. */
    @Override
    protected Boolean doInBackground(String... params) {
        if (params == null || params.length < 2) {
            return false;
        }
        mSrcPath = params[0];
        mDestPath = params[1];
        File src = new File(mSrcPath);
        // At least 1, so an empty source file does not divide by zero.
        long total = Math.max(1, src.length());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(mDestPath)) {
            byte[] buffer = new byte[65536];
            long copied = 0;
            int len;
            while ((len = in.read(buffer)) > 0 && !isCancelled()) {
                out.write(buffer, 0, len);
                copied += len;
                // Multiplying in long keeps large files from overflowing; 5 MB copied of a 10 MB
                // file gives 50.
                publishProgress((int) (copied * 100 / total));
            }
            // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
            // listener hears neither result.
            return !isCancelled();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mListener != null && values != null && values.length > 0) {
            mListener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (mListener == null) {
            return;
        }
        // The paths come from fields set in doInBackground; with too few params they stay null and
        // onFail is called.
        if (ok != null && ok) {
            mListener.onSuccess(mSrcPath, mDestPath);
        } else {
            mListener.onFail();
        }
    }
}
