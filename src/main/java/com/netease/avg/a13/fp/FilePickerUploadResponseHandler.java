package com.netease.avg.a13.fp;

/**
 * Told how an upload by FilePickerClient goes: bytes written, then success with the file's url
 * or failure with the HTTP status (-1 when no answer came).
 */
public interface FilePickerUploadResponseHandler {
    void onProgress(long written, long total);

    void onSuccess(int statusCode, String response);

    void onFailure(int statusCode, String message);
}
