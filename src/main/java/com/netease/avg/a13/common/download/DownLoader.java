/*
 * Downloads one resource described by an SQLDownLoadInfo record into the game's temp directory,
 * then renames it into the game's done directory and reports the result to registered listeners
 * and an optional DownLoadSuccess callback. start() submits a single DownLoadThread to the
 * caller's pool. Its run() opens the HTTP connection, follows 302 redirects, writes the body as
 * UTF-8 text for game-config URLs or as raw bytes otherwise, optionally compares Content-MD5 and
 * calls RenameFile(). stop() and destroy() clear the worker's isdownloading flag and push the
 * retry counter to its limit so the loop ends. Stop and progress notices go through a main-looper
 * Handler, while success and error are reported directly on the worker thread.
 */
package com.netease.avg.a13.common.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public class DownLoader {

    private static final String TAG = "DownLoader";
    /**
     * Executor supplied by the caller. start() submits the worker here, and stop() calls remove(),
     * which only drops a worker that is still queued and has not begun running.
     */
    private ThreadPoolExecutor pool;
    /**
     * Listeners keyed by user ID; adding a second listener under the same key replaces the first.
     * Every mutation is synchronized on the map itself.
     */
    private HashMap<String, DownLoadListener> listenerMap;
    /**
     * Non-null while a worker is assigned, so start() does nothing until run() clears this field
     * on a finished or failed attempt, or until destroy() clears it.
     */
    private DownLoadThread downLoadThread;
    private SQLDownLoadInfo sqlDownLoadInfo;
    private String userID;
    private DownLoadSuccess downloadsuccess;

    /**
     * Message codes compared in the handler's handleMessage; in this class only TASK_STOP is sent,
     * from stopDownLoad().
     */
    private int TASK_START = 0;
    private int TASK_STOP = 1;
    private int TASK_PROGESS = 2;
    private int TASK_ERROR = 3;
    private int TASK_SUCCESS = 4;

    /**
     * When false, stopNotice() resets downFileSize to 0 before reporting, so listeners see no
     * partial progress.
     */
    private boolean isSupportBreakpoint = false;

    /**
     * fileSize comes from Content-Length in openConnention(). downFileSize grows by each chunk
     * written. Both are reset to 0 before every attempt.
     */
    private long fileSize = 0;
    private long downFileSize = 0;
    /**
     * Chosen once in the constructor. It selects the character writer path in run() and relaxes
     * the completion check there.
     */
    private boolean isGameConfig;

    //如果下载出错，允许再次尝试下载
    private int downloadtimes = 0;
    /**
     * Every pass of run()'s loop except a 302 redirect sets downloadtimes to this limit, so in
     * practice each URL gets one attempt.
     */
    private int maxdownloadtimes = 3;
    /**
     * Set by run() after RenameFile(). The finally block reads it to avoid sending a generic error
     * notice once a rename has succeeded.
     */
    private volatile boolean renameResult;
    /**
     * The path RenameFile() actually produced, which can differ from the task ID. The MD5 recheck
     * and the bad-file delete use it.
     */
    private volatile File renamedDestFile;

    /**
     * The sizes are seeded from the stored record; they matter only for run()'s early-exit check
     * before the first request resets them.
     */
    public DownLoader(Context context, SQLDownLoadInfo info, ThreadPoolExecutor pool, String userID, boolean isSupportBreakpoint, boolean IsNeedNotice) {
        this.isSupportBreakpoint = isSupportBreakpoint;
        this.pool = pool;
        this.userID = userID;

        this.fileSize = info.getFileSize();
        this.downFileSize = info.getDownloadSize();
        listenerMap = new HashMap<>();
        sqlDownLoadInfo = info;
        // Text mode applies only when NTAvg.sUseUtf_8 is 0 and CommonUtil classifies the URL as a
        // game config or a game config scene.
        if (NTAvg.sUseUtf_8 == 0
                && (CommonUtil.isGameConfig(info.getUrl()) || CommonUtil.isGameConfigScene(info.getUrl()))) {
            isGameConfig = true;
        } else {
            isGameConfig = false;
        }
    }

    private void saveDownloadInfo() {
    }

    //发送下载进度信息
    private void onProgressNotice() {
        // Each listener receives the record with the current downFileSize written in by
        // getSQLDownLoadInfo().
        if (!listenerMap.isEmpty()) {
            Iterator iterator = listenerMap.values().iterator();
            while (iterator.hasNext()) {
                ((DownLoadListener) iterator.next()).onProgress(getSQLDownLoadInfo(), isSupportBreakpoint);
            }
        }
    }

    //发送下载开始信息
    private void startNotice() {
        if (!listenerMap.isEmpty()) {
            Iterator iterator = listenerMap.values().iterator();
            while (iterator.hasNext()) {
                ((DownLoadListener) iterator.next()).onStart(getSQLDownLoadInfo());
            }
        }
    }

    //发送下载停止信息
    private void stopNotice() {
        // Runs on the main thread from the handler after stopDownLoad() posts TASK_STOP.
        if (!isSupportBreakpoint) {
            downFileSize = 0;
        }
        if (!listenerMap.isEmpty()) {
            Iterator iterator = listenerMap.values().iterator();
            while (iterator.hasNext()) {
                ((DownLoadListener) iterator.next()).onStop(getSQLDownLoadInfo(), isSupportBreakpoint);
            }
        }
    }

    //发送下载出错信息
    private void errorNotice() {
        // Any exception from a listener or from the callback is swallowed, so callers in run(),
        // including the finally block, continue to close files.
        try {
            if (!listenerMap.isEmpty()) {
                Iterator iterator = listenerMap.values().iterator();

                while (iterator.hasNext()) {
                    ((DownLoadListener) iterator.next()).onError(getSQLDownLoadInfo());
                }
            }
            if (downloadsuccess != null) {
                downloadsuccess.onError(sqlDownLoadInfo.getTaskID());
            }
        } catch (Exception e) {

        }
    }


    //发送下载成功信息
    private void successNotice() {
        // Listeners are copied under the lock, so callbacks can add or remove listeners without
        // disturbing this loop. This runs on the worker thread, and exceptions are not caught
        // here.
        List<DownLoadListener> listeners;
        synchronized (listenerMap) {
            listeners = new ArrayList<>(listenerMap.values());
        }
        if (!listeners.isEmpty()) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ((DownLoadListener) iterator.next()).onSuccess(getSQLDownLoadInfo());
            }
        }
        if (downloadsuccess != null) {
            downloadsuccess.onTaskSuccess(sqlDownLoadInfo.getTaskID());
        }
    }


    public SQLDownLoadInfo getSQLDownLoadInfo() {

        // Writes the live byte or character count into the shared record before returning it, so
        // every notice carries the latest progress.
        sqlDownLoadInfo.setDownloadSize(downFileSize);
        return sqlDownLoadInfo;
    }

    public String getGameID() {
        return sqlDownLoadInfo.getGameId();
    }

    public String getTaskID() {
        return sqlDownLoadInfo.getTaskID();
    }

    public void removeAllDownLoadListener() {
        // Guards the null case; other listener methods use the map without this check.
        if (listenerMap != null) {
            synchronized (listenerMap) {
                listenerMap.clear();
            }
        }
    }

    public void removeDownLoadListener(String userID) {
        synchronized (listenerMap) {
            if (listenerMap.containsKey(userID)) {
                listenerMap.remove(userID);
            }
        }
    }

    public void setDownLoadListener(String userID, DownLoadListener listener) {
        // A null listener means "unregister this user ID".
        if (listener == null) {
            removeDownLoadListener(userID);
        } else {
            synchronized (listenerMap) {
                listenerMap.put(userID, listener);
            }
        }
    }

    /**
     * 下载完成后将临时文件重命名到完成目录
     *
     * @return 重命名是否成功
     */
    public boolean RenameFile() {
        // Reads the worker's live connection, so this is only meaningful after run() has received
        // a response and before the finally block disconnects it.
        String type = downLoadThread.urlConn.getHeaderField("Content-Type");
        String renameSuffix = sqlDownLoadInfo.getTaskID();
        if (TextUtils.isEmpty(type)) {
            if (sqlDownLoadInfo.getTaskID().contains(".")) {
                int tempFileLastPointPos = sqlDownLoadInfo.getTaskID().lastIndexOf(".");
                if (tempFileLastPointPos > 1) {
                    renameSuffix = sqlDownLoadInfo.getTaskID().substring(0, tempFileLastPointPos);
                }
            }
        } else {
            // MPEG audio is stored with the .avgmc1 extension: task "bgm" becomes "bgm.avgmc1" and
            // "bgm.mp3" becomes "bgm.avgmc1", while "bgm.ogg" keeps its full name.
            if (type.contains("audio/mpeg") || type.contains("audio/mpeg3") || type.contains("audio/mp3") ||
                    type.contains("audio/x-mpeg-3") || type.contains("audio/x-mpeg")) {
                if (!sqlDownLoadInfo.getTaskID().contains(".")) {
                    renameSuffix = sqlDownLoadInfo.getTaskID() + ".avgmc1";
                } else if (sqlDownLoadInfo.getTaskID().endsWith(".mp3")) {
                    renameSuffix = sqlDownLoadInfo.getTaskID().replace(".mp3", ".avgmc1");
                }
            } else {
                // The last extension is stripped only when the dot sits past index 1: "ab.png"
                // becomes "ab" and "a.b.png" becomes "a.b", but "x.png" (dot at 1) is kept whole.
                if (sqlDownLoadInfo.getTaskID().contains(".")) {
                    int tempFileLastPointPos = sqlDownLoadInfo.getTaskID().lastIndexOf(".");
                    if (tempFileLastPointPos > 1) {
                        renameSuffix = sqlDownLoadInfo.getTaskID().substring(0, tempFileLastPointPos);
                    }
                }
            }
        }

        File destFile = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()) + renameSuffix);
        renamedDestFile = destFile;

        // An older copy at the destination is removed first so renameTo is not blocked by an
        // existing file; a failed delete is only logged.
        if (destFile.exists()) {
            if (!destFile.delete()) {
                L.error(TAG, "delete fail: %s", destFile.getAbsolutePath());
            }
        }

        File desSourceFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());

        // The done directory is created if needed; mkdirs' result is ignored, and a missing
        // directory simply makes renameTo return false.
        File desFilePath = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()));
        if (!desFilePath.exists()) {
            desFilePath.mkdirs();
        }

        // Returns false if the temp file is missing or the move fails; run() then deletes files
        // and sends an error notice.
        return desSourceFile.renameTo(destFile);
    }


    public void start() {
        try {

            // A second start() while a worker is assigned is ignored, and any exception from
            // execute() is swallowed.
            if (downLoadThread == null) {
                downloadtimes = 0;
                downLoadThread = new DownLoadThread();
                pool.execute(downLoadThread);
            }

        } catch (Exception e) {

        }

    }

    public void stop() {
        try {
            // A worker that is already running notices the cleared flag only after its current
            // read returns.
            if (downLoadThread != null) {
                downLoadThread.stopDownLoad();
                pool.remove(downLoadThread);
            }
        } catch (Exception e) {
            L.error("wwww", e.toString());
        }

    }


    public void destroy() {
        if (downLoadThread != null) {
            try {

                // stopDownLoad() posts a stop notice. Closing the input stream can unblock a
                // pending read so the worker exits sooner.
                downLoadThread.stopDownLoad();
                downLoadThread.interrupt();
                downloadtimes = maxdownloadtimes;

                if (downLoadThread.inputStream != null) {
                    downLoadThread.inputStream.close();
                }
            } catch (Exception e) {

            }
            downLoadThread = null;
        }
        // The temp file is deleted even when no worker exists; files already moved to the done
        // directory are left alone.
        File tempFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
        if (tempFile.exists()) {
            if (!tempFile.delete()) {
                L.info(TAG, "delete fail: %s", tempFile.getAbsolutePath());
            }
        }
    }

    public void setSupportBreakpoint(boolean isSupportBreakpoint) {
        this.isSupportBreakpoint = isSupportBreakpoint;
    }


    /**
     * Submitted to the pool as a Runnable, so run() executes on a pool thread. The fields hold the
     * streams of the current attempt, so destroy() and the finally block can close them.
     */
    public class DownLoadThread extends Thread {

        private URL url;
        private HttpURLConnection urlConn;
        private InputStream inputStream;
        private InputStreamReader inputStreamReader;
        private OutputStreamWriter outputStreamWriter;
        private RandomAccessFile localFile;
        /**
         * Cleared by stopDownLoad() from another thread and checked after every read, so both copy
         * loops stop at the next chunk.
         */
        private volatile boolean isdownloading = true;

        //检查要保存的文件夹
        private boolean isFolderExist() {
            try {
                // Returns true if the temp directory already exists or mkdirs created it; any
                // exception gives false.
                File file = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()));
                if (!file.exists()) {
                    if (file.mkdirs()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }

        private void openConnention() throws Exception {
            try {
                // getContentLength() returns -1 when the length is unknown. Any value not above 0
                // throws, and run()'s catch then ends the loop without writing a file.
                long length = urlConn.getContentLength();
                if (length > 0) {
                    // The result is ignored; if the directory is missing, the file constructors
                    // below throw and the attempt fails.
                    isFolderExist();
                    if (isGameConfig) {
                        outputStreamWriter = new OutputStreamWriter(new FileOutputStream(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID()), "UTF-8");
                    } else {
                        // The binary target is opened in "rwd" mode and preallocated to the full
                        // Content-Length before any bytes arrive.
                        localFile = new RandomAccessFile(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID(), "rwd");
                        localFile.setLength(length);
                    }
                    sqlDownLoadInfo.setFileSize(length);
                    fileSize = length;
                    if (isdownloading) {
                        saveDownloadInfo();
                    }

                } else {
                    throw new IllegalStateException("Content length unavailable: " + length);
                }
            } catch (Exception e) {
                throw e;
            }

        }

        @Override
        public void run() {
            // A done file named exactly by the task ID with more than 5 bytes counts as already
            // downloaded, so success is reported with no request. A file RenameFile() stored under
            // a changed name, such as "ab" for "ab.png", does not match here.
            File file = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
            if (file.exists() && file.length() > 5) {
                successNotice();
                return;
            }
            renameResult = false;
            while (downloadtimes < maxdownloadtimes) {
                boolean errorNotified = false;
                try {
                    // Ends when the stored sizes already match. The break still runs the finally
                    // block, where the error-notice condition is evaluated.
                    if (downFileSize == fileSize && fileSize > 0) {
                        downloadtimes = maxdownloadtimes;
                        downLoadThread = null;

                        break;
                    }
                    url = new URL(sqlDownLoadInfo.getUrl());
                    urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setConnectTimeout(30000);
                    urlConn.setReadTimeout(30000);
                    urlConn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                    urlConn.setRequestProperty("Referer", NTAvg.getReferer());

                    // The client-info header is added for game-config URLs whether or not text
                    // mode was chosen in the constructor.
                    if (!TextUtils.isEmpty(sqlDownLoadInfo.getUrl()) && (CommonUtil.isGameConfig(sqlDownLoadInfo.getUrl()) || CommonUtil.isGameConfigScene(sqlDownLoadInfo.getUrl()))
                    ) {
                        urlConn.setRequestProperty("client-info", ClientInfoManager.getClientInfo(2));
                    }
                    int responseCode = 0;
                    // A failed response read leaves responseCode at 0, which is treated like any
                    // non-redirect response.
                    try {
                        responseCode = urlConn.getResponseCode();
                    } catch (Exception e) {

                    }

                    // Only 302 is followed. The Location header replaces the stored URL, the
                    // counter is reset, and continue runs the finally block (which disconnects)
                    // before the next pass.
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        downloadtimes = 0;
                        sqlDownLoadInfo.setUrl(urlConn.getHeaderField("Location"));
                        continue;
                    }
                    // No Range header is sent, so each attempt deletes any stale temp file and
                    // restarts from byte zero with zeroed counters.
                    File tempFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                    if (tempFile.exists()) {
                        if (!tempFile.delete()) {
                            L.info(TAG, "delete fail: %s", tempFile.getAbsolutePath());
                        }
                    }
                    fileSize = 0;
                    downFileSize = 0;
                    //若下载指定断点失败，清空所有断点记录，从头开始下载
                    openConnention();
                    if (isGameConfig) {
                        // This reader decodes with the platform default charset and the writer
                        // re-encodes as UTF-8. downFileSize therefore counts characters, not
                        // bytes.
                        inputStreamReader = new InputStreamReader(urlConn.getInputStream());
                        char[] readTmpBytes = new char[4096];
                        while (true) {
                            int index = inputStreamReader.read(readTmpBytes);
                            if (index == -1 || !isdownloading) {
                                // Flushing on both end-of-stream and stop ensures the buffered
                                // text reaches the file before the writer is closed in finally.
                                outputStreamWriter.flush();

                                break;
                            }
                            outputStreamWriter.write(readTmpBytes, 0, index);
                            downFileSize += index;
                        }
                    } else {
                        inputStream = urlConn.getInputStream();
                        byte[] readTmpBytes = new byte[4096];
                        while (true) {
                            int index = inputStream.read(readTmpBytes);
                            if (index == -1 || !isdownloading) {
                                break;
                            }
                            localFile.write(readTmpBytes, 0, index);
                            downFileSize += index;
                        }
                    }

                    // Binary files must match Content-Length exactly: 600 of 1000 bytes after a
                    // stop skips this block. Text accepts any positive count, because 1000 bytes
                    // of multibyte text may decode to about 700 characters.
                    if ((downFileSize == fileSize) || (isGameConfig && downFileSize > 0)) {
                        String type = urlConn.getHeaderField("Content-Type");
                        String md5 = "";
                        boolean isDeleteError = false;
                        // MD5 is checked only when NTAvg.sCheckFontMd5 is not negative and the
                        // response is a font type or a game config.
                        if (NTAvg.sCheckFontMd5 >= 0) {
                            if (CommonUtil.isFontFile(type) || isGameConfig) {
                                md5 = urlConn.getHeaderField("Content-MD5");
                            }
                        }
                        if (!TextUtils.isEmpty(md5)) {
                            File mDestFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                            String destMd5 = CommonUtil.getFileMD5(mDestFile);
                            // A mismatch is logged and flagged, but the rename still goes ahead;
                            // an empty computed MD5 skips the comparison.
                            if (!TextUtils.isEmpty(destMd5) && !md5.equals(destMd5)) {
                                A13SdkLogManager.getInstance().openLog(0, 500568, "1 : " + url + ":" + md5 + " : " + destMd5 + " : " + System.currentTimeMillis() + "size" + downFileSize + " " + mDestFile.length());
                                isDeleteError = true;
                            }
                        }
                        renameResult = RenameFile();
                        if (renameResult) {
                            //判断done文件夹内是否存在md5不一致的文件，如果存在，删除
                            if (!TextUtils.isEmpty(md5)) {
                                File mDestFile = renamedDestFile;
                                String destMd5 = CommonUtil.getFileMD5(mDestFile);
                                if (!TextUtils.isEmpty(destMd5) && !md5.equals(destMd5)) {
                                    A13SdkLogManager.getInstance().openLog(0, 500568, "2 : " + url + ":" + md5 + " : " + destMd5 + " : " + System.currentTimeMillis() + "size" + downFileSize + " " + mDestFile.length());
                                    isDeleteError = true;
                                }
                            }
                            // Flagged files are deleted from both directories only when
                            // NTAvg.sCheckFontMd52 is 0. successNotice() still runs afterwards.
                            if (NTAvg.sCheckFontMd52 == 0 && isDeleteError) {
                                try {
                                    File mDestFile = renamedDestFile;
                                    if (!mDestFile.delete()) {
                                        L.error(TAG, "delete fail: %s", mDestFile.getAbsolutePath());
                                    }

                                    File mDestTempFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                                    if (!mDestTempFile.delete()) {
                                        L.error(TAG, "delete fail: %s", mDestTempFile.getAbsolutePath());
                                    }
                                    A13SdkLogManager.getInstance().openLog(0, 500568, "delete bad file");
                                } catch (Exception e) {
                                }
                            }

                            successNotice();
                        } else {
                            //下载失败删除文件
                            File mSourceFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                            // On a failed rename the temp file is removed. When MD5 checking is
                            // enabled, any done file under the plain task-ID name is removed too.
                            if (!mSourceFile.delete()) {
                                L.error(TAG, "delete fail: %s", mSourceFile.getAbsolutePath());
                            }
                            if (NTAvg.sCheckFontMd5 >= 0) {
                                File mDestFile = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                                if (!mDestFile.delete()) {
                                    L.error(TAG, "delete fail: %s", mDestFile.getAbsolutePath());
                                }
                            }

                            errorNotice();
                            // Marks that an error was already sent, so the finally block does not
                            // send a second one.
                            errorNotified = true;
                        }
                        // Clearing the reference lets a later start() submit a new worker.
                        downLoadThread = null;

                    }
                    // Reached on every normal pass, including an incomplete or stopped download,
                    // so the loop always ends here.
                    downloadtimes = maxdownloadtimes;

                } catch (Exception e) {

                    try {
                        L.error("SSSSSSSS", e.toString());
                    } catch (Exception e1) {

                    }

                    // Both branches end the loop. Only an attempt that was not stopped zeroes
                    // progress and clears the worker reference.
                    if (isdownloading) {
                        boolean isSupport = isSupportBreakpoint;
                        downFileSize = 0;
                        downloadtimes = maxdownloadtimes;
                        downLoadThread = null;
                        break;
                    } else {

                        downloadtimes = maxdownloadtimes;

                        break;

                    }
                } finally {
                    // Network resources are closed on every pass, including redirect passes,
                    // before the next connection opens.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (urlConn != null) {
                            urlConn.disconnect();
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // String.valueOf turns a null game ID into "null", so the equality checks
                        // below cannot throw.
                        String adDownloadGame = String.valueOf(DBCacheManager.getInstance().getDownloadingGameId());
                        // The generic error notice is sent only when the loop is ending, no rename
                        // succeeded, no error was already sent, and this task's game is the one
                        // marked as downloading by DownLoadManager or DBCacheManager.
                        if (downloadtimes >= maxdownloadtimes && !renameResult && !errorNotified) {
                            if (String.valueOf(DownLoadManager.mDownloadingGameId).equals(sqlDownLoadInfo.getGameId())
                                    || adDownloadGame.equals(sqlDownLoadInfo.getGameId())) {
                                errorNotice();
                            }
                        }
                        // The file handles are closed after the notice, inside the same catch-all
                        // block.
                        if (localFile != null) {
                            localFile.close();
                        }
                        if (outputStreamWriter != null) {
                            outputStreamWriter.close();
                        }
                    } catch (Exception e) {

                    }

                }
            }

        }


        /**
         * Callable from any thread. The counter change keeps run() from starting another pass, and
         * the stop notice reaches listeners on the main thread.
         */
        public void stopDownLoad() {
            isdownloading = false;
            downloadtimes = maxdownloadtimes;

            if (fileSize > 0) {
                saveDownloadInfo();
            }

            handler.sendEmptyMessage(TASK_STOP);

        }

    }

    /**
     * Bound to the main looper so start, stop and progress callbacks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TASK_START) {
                startNotice();
            } else if (msg.what == TASK_STOP) {
                stopNotice();
            } else if (msg.what == TASK_PROGESS) {
                onProgressNotice();
            } else if (msg.what == TASK_ERROR) {
                // 出错由下载线程直接通知
            } else if (msg.what == TASK_SUCCESS) {
                // 成功由下载线程直接通知
            }

        }

    };

    /**
     * Task-level callback: onTaskSuccess follows the listeners in successNotice(), and onError
     * follows them in errorNotice().
     */
    public interface DownLoadSuccess {

        void onTaskSuccess(String taskid);

        void onError(String taskid);

    }

    public void setDownLodSuccesslistener(DownLoadSuccess downloadsuccess) {
        this.downloadsuccess = downloadsuccess;
    }

    @Override
    public int hashCode() {
        // Hashes only the task ID, with an empty string for a missing record or ID, which matches
        // equals() comparing task IDs.
        String str = "";
        if (sqlDownLoadInfo != null && sqlDownLoadInfo.getTaskID() != null && !TextUtils.isEmpty(sqlDownLoadInfo.getTaskID())) {
            str = sqlDownLoadInfo.getTaskID();
        }

        return Objects.hash(str);
    }

    @Override
    public boolean equals(Object obj) {

        // Two loaders are equal when their records carry the same task ID, whatever their URL or
        // game.
        if (null != obj && sqlDownLoadInfo != null) {
            if (obj instanceof DownLoader) {
                SQLDownLoadInfo info = ((DownLoader) obj).sqlDownLoadInfo;
                if (null != info && info.getTaskID().equals(sqlDownLoadInfo.getTaskID())) {
                    return true;
                }
            }
        }
        return false;
    }
}
