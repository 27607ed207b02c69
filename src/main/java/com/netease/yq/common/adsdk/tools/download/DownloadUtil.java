/*
 * Downloads a URL to a local file through the service from DownloadService and reports the outcome
 * to an IDownloadListener. download is asynchronous: Retrofit enqueues the request, and the
 * response body is handed to ThreadUtil.execute before anything is written. downloadSync blocks on
 * call.execute(). When it is given a RandomAccessFile, it sends a Range request and appends to
 * that file on a 206 reply; on any other successful code it truncates the file and writes from the
 * start. Both write loops report progress after each buffer, call onFinish at the end, and close
 * the input stream.
 */
package com.netease.yq.common.adsdk.tools.download;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ThreadUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * @ClassName DownloadUtil
 * @Description 下载文件工具类
 */
public class DownloadUtil {
    /**
     * 日志TAG
     */
    public static final String TAG = "DownloadUtil";
    /**
     * Size in bytes of the read buffer and of each read in both write loops, so progress is
     * reported about every 8 KB.
     */
    private static int sBufferSize = 8192;

    /**
     * 下载(OKHTTP方式)
     * @param url 连接
     * @param path 路径
     * @param downloadListener 下载监听器
     */
    public static void download(String url, String path, IDownloadListener downloadListener) {
        // The listener is dereferenced in every callback here without a null check, so callers of
        // download must pass a non-null listener.
        IProtocolDownloadService protocolDownloadService = DownloadService.getInstance().getService();
        Call<ResponseBody> responseBodyCall = protocolDownloadService.downloadFile(url);
        // enqueue returns at once, and the outcome arrives only through the listener.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network-level failures such as no connection or a timeout arrive here. HTTP
                // error codes go to onResponse instead.
                downloadListener.onFail(t.toString());
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull final Response<ResponseBody> response) {
                ThreadUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Retrofit leaves body() null for non-2xx responses. A 404, for example,
                        // reaches the else branch and reports "http code: 404".
                        ResponseBody body = response.body();
                        // A null body ends the download with an onFail callback.
                        if (body != null) {
                            writeResponseToDisk(path, call, body, downloadListener);
                        } else {
                            downloadListener.onFail("http code: " + response.code());
                        }
                    }
                });
            }
        });
    }

    /**
     * 下载(支持断点续传)
     *
     * @param url      下载链接
     * @param path     下载之后保存本地的文件的路径
     * @param position 断点位置
     * @param outFile  下载文件句柄
     * @param listener 进度回调监听
     */
    public static void downloadSync(String url, String path, long position,
                                              RandomAccessFile outFile, IDownloadListener listener) throws Exception {
        IProtocolDownloadService protocolDownloadService = DownloadService.getInstance().getService();
        AdLog.d(TAG, "downloadSync url:" + url + " breakpoint:" + position + " path:" + path);
        // A non-null outFile selects the resumable path. A null outFile falls back to a plain full
        // download written through writeFileFromIS.
        if (null != outFile) {
            // The header asks for everything from the offset onward. For example, position 1024
            // gives "bytes=1024-".
            Call<ResponseBody> call = protocolDownloadService
                    .downloadFileWithBreakpoint(url, String.format("bytes=%d-", position));
            Response<ResponseBody> response = call.execute();

            int code = response.code();
            AdLog.d(TAG, "downloadSync code:" + code + " url:" + url);
            // The listener is told first, and then the method also throws, so a caller sees the
            // failure twice.
            if (!response.isSuccessful()) {
                if (listener != null) {
                    listener.onFail("http code: " + code);
                }
                throw new IOException("http code: " + code);
            }
            // A 206 Partial Content reply means the server honoured the Range header. The body is
            // written at outFile's current pointer, so the caller must already have positioned
            // outFile at position.
            if (code == 206) {//支持断点续传
                ResponseBody responseBody = response.body();
                writeFromBreakpoint(path, true, position, outFile, call, responseBody.byteStream(), responseBody.contentLength(), listener);

            } else {//不支持断点续传
                // 清空已写入的内容, 从头写入
                outFile.seek(0);
                outFile.setLength(0);
                ResponseBody responseBody = response.body();
                writeFromBreakpoint(path, false, position, outFile, call, responseBody.byteStream(), responseBody.contentLength(), listener);
            }
        } else {
            Call<ResponseBody> call = protocolDownloadService.downloadFile(url);
            Response<ResponseBody> response = call.execute();
            ResponseBody responseBody = response.body();
            // Retrofit gives a null body for unsuccessful responses, so this also catches HTTP
            // errors on the non-resumable path.
            if (responseBody == null) {
                if (listener != null) {
                    listener.onFail("http code: " + response.code());
                }
                throw new IOException("http code: " + response.code());
            }
            writeResponseToDisk(path, call, responseBody, listener);
        }
    }

    /**
     * Writes the stream to path and replaces any existing content. The listener may be null, and
     * every callback is guarded.
     */
    private static void writeFileFromIS(String path, Call call,
                                        InputStream is, long totalLength, IDownloadListener downloadListener) {
        if (downloadListener != null) {
            downloadListener.onStart(call);
        }

        File file = new File(path);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                // mkdir creates only the immediate parent directory.
                file.getParentFile().mkdir();
            }

            try {
                boolean createRet = file.createNewFile();
                AdLog.d(TAG, "writeFileFromIs: " + createRet);
            } catch (IOException e) {
                e.printStackTrace();
                if (downloadListener != null) {
                    downloadListener.onFail("createNewFile IOException");
                }
                try {
                    is.close();
                } catch (IOException ignore) {
                    // do nothing
                }
                // The stream is closed before this early return, because the finally block below
                // is never reached.
                return;
            }
        }

        OutputStream os = null;
        try {
            long currentLength = 0;

            // FileOutputStream without append truncates the file, so a full download always starts
            // from byte 0.
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                if (downloadListener != null) {
                    // OkHttp reports contentLength as -1 when it is unknown, and progress then
                    // stays at 0. For example, 250 of 1000 bytes gives 100*250/1000 = 25. The
                    // multiplication is done in long, so large files do not overflow.
                    int progress = totalLength > 0 ?
                            (int) (100 * currentLength / totalLength) : 0;
                    downloadListener.onProgress(progress);

                    // 带上总长度
                    downloadListener.onProgress(false, currentLength, totalLength);
                }
            }
            os.flush();
            // The stream is closed here and again in finally. Closing it twice is harmless.
            os.close();
            if (downloadListener != null) {
                downloadListener.onFinish(file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onFail("IOException");
            }
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从断点开始下载
     *
     * @param path             保存路径
     * @param isResume         是否支持断点续传
     * @param position         上次下载的位置
     * @param outFile          写入的文件句柄
     * @param call             下载请求
     * @param inputStream      返回结果的输入流
     * @param totalLength      返回结果的总长度
     * @param downloadListener 下载进度监听器
     * @throws Exception io异常
     */
    private static void writeFromBreakpoint(String path, boolean isResume, long position,
                                        RandomAccessFile outFile, Call call,
                                        InputStream inputStream, long totalLength, IDownloadListener downloadListener) throws Exception {
        if (downloadListener != null) {
            downloadListener.onStart(call);
        }

        // The file at path must already exist, because data goes through outFile and path is only
        // used for the check and the onFinish path.
        File file = new File(path);
        if (!file.exists()) {
            if (downloadListener != null) {
                downloadListener.onFail("file not exists");
            }
            return;
        }

        try {
            // currentLength counts only the bytes of this response, not the earlier position.
            // totalLength is likewise this response's length, so on a resumed download the
            // percentage covers only the remaining part.
            long currentLength = 0;
            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = inputStream.read(data, 0, sBufferSize)) != -1) {
                // outFile is neither flushed nor closed here. It stays owned by the caller.
                outFile.write(data, 0, len);
                currentLength += len;
                if (downloadListener != null) {
                    int progress = totalLength > 0 ?
                            (int) (100 * currentLength / totalLength) : 0;
                    downloadListener.onProgress(progress);
                    // 带上总长度
                    downloadListener.onProgress(isResume, currentLength, totalLength);
                }
            }

            if (downloadListener != null) {
                downloadListener.onFinish(file.getAbsolutePath());
            }

        } catch (Exception e) {
            AdLog.d(TAG, "read stream exception:" + e);

            if (downloadListener != null) {
                downloadListener.onFail("err: " + e);
            }
            // The exception is rethrown after onFail, so downloadSync callers receive it as well.
            throw e;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignore) {
                // do nothing
            }
        }
    }

    private static void writeResponseToDisk(String path, Call call,
                                            ResponseBody responseBody,
                                            IDownloadListener downloadListener) {
        writeFileFromIS(path, call, responseBody.byteStream(), responseBody.contentLength(), downloadListener);
    }
}
