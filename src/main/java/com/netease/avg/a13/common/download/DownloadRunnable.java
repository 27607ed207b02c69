/*
 * Downloads a URL on its own thread into a temp file named by taskId, then moves the finished file
 * into the app directory, making at most three attempts. run drives the connect, read, write and
 * rename steps and reports percent progress and a single final result to the listener. destroy,
 * called from another thread, stops the transfer through the shared volatile fields tryTime and
 * isdownloading, then deletes both files and closes the stream and connection.
 */
package com.netease.avg.a13.common.download;

import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRunnable extends Thread {

    public String urlPath;

    /**
     * Attempts used so far; run keeps trying while this is below 3, and destroy sets it to 3 to
     * stop further attempts.
     */
    public volatile int tryTime = 0;

    public DownloadListenner mDownloadListenner;

    public HttpURLConnection urlConn;

    /**
     * Set at the start of each attempt; clearing it ends the read loop early, and a copied file
     * only counts as success while it is still true.
     */
    public volatile boolean isdownloading = false;

    public InputStream inputStream;

    public String taskId;

    public int type;

    private final static String TAG = "DownloadRunnable";

    /**
     * Length reported by the server for the current attempt, or -1 when none is given; used as the
     * divisor for progress.
     */
    private long fileSize = 0;

    public DownloadRunnable(String path, String taskId, DownloadListenner downloadListenner) {
        urlPath = path;
        mDownloadListenner = downloadListenner;
        this.taskId = taskId;
    }

    public interface DownloadListenner {
        void progress(int progress);

        void finish(boolean isSuccess);
    }

    /**
     * Deletes any file already at newName in the app directory and creates that directory if
     * needed, then moves oldName out of the temp directory; the result is whatever renameTo
     * returns.
     */
    public static boolean RenameFile(String oldName, String newName) {
        boolean ret = false;

        File oldFile = new File(SDCardUtil.getAppDir() + newName);
        if (oldFile.exists()) {
            if (!oldFile.delete()) {
                L.info(TAG, "delete fail: %s", oldFile.getAbsolutePath());
            }
        }
        oldFile = new File(SDCardUtil.getAppTempDir() + oldName);
        File rootFile = new File(SDCardUtil.getAppDir());
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        ret = oldFile.renameTo(new File(SDCardUtil.getAppDir() + newName));

        return ret;
    }

    /**
     * Returns true when the temp directory already exists or mkdirs creates it; any exception
     * yields false.
     */
    private static boolean isFolderExist() {
        boolean isSucess = false;

        try {
            File fileDir = new File(SDCardUtil.getAppTempDir());
            if (!fileDir.exists()) {
                if (fileDir.mkdirs()) {
                    isSucess = true;
                }
            } else {
                isSucess = true;
            }
        } catch (Exception e) {
        }
        return isSucess;
    }

    /**
     * Setting tryTime to 3 before anything else makes run leave its loop: a normal or failed
     * attempt then bumps it to 4, so the tryTime == 3 check no longer matches and finish is
     * skipped.
     */
    public void destroy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    tryTime = 3;
                    isdownloading = false;
                    File tempFile = new File(SDCardUtil.getAppTempDir() + taskId);
                    if (tempFile.exists()) {
                        if (!tempFile.delete()) {
                            L.error(TAG, "delete fail: %s", tempFile.getAbsolutePath());
                        }
                    }
                    File newFile = new File(SDCardUtil.getAppDir() + taskId);
                    if (newFile.exists()) {
                        if (!newFile.delete()) {
                            L.error(TAG, "delete fail: %s", newFile.getAbsolutePath());
                        }
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    @Override
    public void run() {
        while (tryTime < 3) {
            isdownloading = true;
            boolean isfinish = false;
            // Each attempt starts from zero and rewrites the temp file from offset 0, so nothing
            // is resumed between retries.
            long count = 0;
            RandomAccessFile apkStream = null;
            try {
                URL url = new URL(urlPath);
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(500000);
                urlConn.setReadTimeout(1000000);
                urlConn.disconnect();
                urlConn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                urlConn.setRequestProperty("Referer", NTAvg.getReferer());

                long filesize = urlConn.getContentLength();
                fileSize = filesize;
                isFolderExist();
                String path = SDCardUtil.getAppTempDir() + taskId;

                // Mode "rwd" writes file content through to storage on each write.
                apkStream = new RandomAccessFile(path, "rwd");
                // Sizes the temp file to the length the server reports, or empties it when none is given.
                apkStream.setLength(Math.max(filesize, 0));
                inputStream = urlConn.getInputStream();
                byte buf[] = new byte[4096];
                int nLen = 0;
                while ((nLen = inputStream.read(buf)) != -1 && isdownloading) {
                    apkStream.write(buf, 0, nLen);
                    count = count + nLen;
                    // For example, 2048 bytes read of 8192 gives 25; when the length is unknown,
                    // progress stays at 0.
                    int bt = fileSize > 0 ? (int) (count * 100 / fileSize) : 0;
                    if (mDownloadListenner != null) {
                        mDownloadListenner.progress(bt);
                    }
                }

                // Complete when the bytes read match the reported length, or when no length was
                // given and the stream reached its end.
                if (count == filesize || (filesize < 0 && nLen == -1)) {
                    urlConn.getHeaderField("Content-Type");
                    isfinish = RenameFile(taskId, taskId);
                }
            } catch (Exception e) {
                // The continue skips the increment below, so a thrown exception costs exactly one
                // attempt; the finally block still closes everything first.
                tryTime++;
                if (tryTime == 3) {
                    if (mDownloadListenner != null) {
                        mDownloadListenner.finish(false);
                    }
                }
                continue;
            } finally {
                try {
                    if (apkStream != null) {
                        apkStream.close();
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception ignored) {
                }
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
            if (isfinish && isdownloading) {
//                如果当前线程的状态为完成，不重试
                tryTime = 3;
            } else {
                // A short read or a failed rename also uses up an attempt.
                tryTime++;
            }
            // Reached either after a success or after the third failed attempt, so finish is
            // called once per run.
            if (tryTime == 3) {
                if (mDownloadListenner != null) {
                    mDownloadListenner.finish(isfinish);
                }

            }
        }
    }
}
