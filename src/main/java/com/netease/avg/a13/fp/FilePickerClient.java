/*
 * Uploads a file or stream to a per-project endpoint as the body of an HTTP POST and reports the
 * outcome through a listener. The constructor picks a development or production prefix, builds the
 * upload URL and creates a Handler on the calling thread. Each upload runs on its own new thread,
 * which copies the stream into the connection, reads the response and then closes every stream it
 * opened. Progress, success and failure callbacks are posted back through that Handler, so the
 * listener runs on the thread that built the client. A successful response must be a JSON object
 * whose "url" string is passed to onSuccess.
 */
package com.netease.avg.a13.fp;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.MainThread;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.NTAvg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePickerClient {

    public static final String LOG_TAG = "FilePickerClient";

    private static final String PREFIX_DEVELOPMENT = "https://fp-dev.upload.example/";
    private static final String PREFIX_PRODUCTION = "https://fp.upload.example/";

    private static final String KEY_FILE_URL = "url";

    private Handler mHandler;

    private String mApiUploadUrl;

    private String mProjectName;

    /**
     * 默认使用正式环境
     */
    @MainThread
    public FilePickerClient(final String projectName) {
        this(projectName, false);
    }

    /**
     * @param isDevelopment 是否使用测试环境
     */
    @MainThread
    public FilePickerClient(final String projectName, final boolean isDevelopment) {
        mProjectName = projectName;

        // The URL is the prefix, then the project name, then "/file/new/". With project "demo" in
        // production this is PREFIX_PRODUCTION + "demo/file/new/", before CommonUtil.checkUrl is
        // applied.
        mApiUploadUrl = CommonUtil.checkUrl((isDevelopment ? PREFIX_DEVELOPMENT : PREFIX_PRODUCTION) + mProjectName + "/file/new/");

        // A Handler built with no arguments binds to the current thread's Looper. The constructor
        // must therefore run on a thread that has one, and every listener callback is delivered on
        // that thread.
        mHandler = new Handler();
    }

    /**
     * This method does nothing, so an upload that has started cannot be stopped through this
     * client.
     */
    @Deprecated
    public void cancelRequest(final Context context) {
    }

    /**
     * The FileNotFoundException comes from the FileInputStream constructor, on the caller's
     * thread, before any background thread starts. file.length() becomes the total reported with
     * each progress callback.
     */
    public void upload(Context context, String token, File file, final FilePickerUploadResponseHandler handler) throws FileNotFoundException {
        upload(context, token, new FileInputStream(file), file.length(), handler);
    }

    /**
     * This returns at once. The caller hands the stream over, because the background thread closes
     * it in the finally block whether the upload succeeds or fails.
     */
    public void upload(final Context context, final String token, final FileInputStream fileInputStream, final long streamLength, final FilePickerUploadResponseHandler listener) {
        new Thread() {
            @Override
            public void run() {
                FileInputStream fis = fileInputStream;
                OutputStream wr = null;
                InputStream in = null;
                try {
                    // 1. open HTTP connection
                    URL url = new URL(mApiUploadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // 2. copy bytes from the fileInputStream to output stream
                    // of the HTTP connection
                    if(AppConfig.sNewVideoUpload == 0) {
                        // With chunked mode the body is sent in 256 KiB chunks as it is written.
                        // Without a chunked or fixed-length mode, HttpURLConnection buffers the
                        // whole body in memory to compute Content-Length.
                        conn.setChunkedStreamingMode(256 * 1024);
                    }
                    conn.setUseCaches(false);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("User-Agent", "com.netease.filepicker/1.1");
                    conn.setRequestProperty("Accept", "*/*");
                    conn.setRequestProperty("Authorization", token);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                    conn.setRequestProperty("Referer",NTAvg.getReferer());

                    wr = conn.getOutputStream();
                    // The same 1 KiB buffer is used for the upload loop and, later, for reading
                    // the response.
                    byte buf[] = new byte[1024];
                    int len;
                    long wrote = 0;
                    while((len = fis.read(buf)) != -1) {
                        wr.write(buf, 0, len);
                        wrote += len;
                        // A copy that is effectively final is needed for the Runnable. One
                        // progress post is queued per read: a 3000-byte file read in full
                        // 1024-byte reads posts 1024, 2048 and 3000, each against a total of 3000.
                        final long finalWrote = wrote;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(finalWrote, streamLength);
                            }
                        });
                    }
                    // Two extra bytes follow the stream's content, so the body is streamLength + 2
                    // bytes long.
                    wr.write("\r\n".getBytes());
                    wr.flush();

                    // 3. parse the response
                    final int status = conn.getResponseCode();
                    // Only 200 counts as success. Any other status, including other 2xx codes, is
                    // reported to onFailure with the server's status and message.
                    if (status != HttpURLConnection.HTTP_OK) {
                        final String message = conn.getResponseMessage();
                        in = conn.getErrorStream();
                        conn.disconnect();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(status, message);
                            }
                        });
                    } else {
                        StringBuilder content = new StringBuilder();
                        in = conn.getInputStream();
                        int count = 0;
                        // The loop stops at end of stream. Each chunk is decoded separately with
                        // the platform default charset.
                        while ((count = in.read(buf)) > 0) {
                            content.append(new String(buf, 0, count));
                        }
                        // A response that is not a JSON object, or has no "url" string, throws
                        // JSONException and is reported below as a failure with code -1.
                        final String fileUrl = new JSONObject(content.toString()).getString(KEY_FILE_URL);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(status, fileUrl);
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    final Exception cause = e;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(-1, cause.getMessage());
                        }
                    });
                } finally {
                    // The caller's input stream is closed first, then the connection's output
                    // stream, then the response or error stream.
                    try {
                        if (fis != null)
                            fis.close();
                        if (wr != null)
                            wr.close();
                        if (in != null)
                            in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public String getProjectName() {
        return mProjectName;
    }
}
