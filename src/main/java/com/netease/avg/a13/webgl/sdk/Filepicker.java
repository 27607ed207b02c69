/*
 * Uploads a web game's bytes to the file picker service and reads content back by url. upload
 * first fetches a token for the given type over HTTP, writes the bytes to a temp file in the cache
 * dir, hands it to ImageLoadManager.client and waits on a latch until the handler reports success
 * or failure or 120 seconds pass. download is a plain blocking GET through the shared OkHttp
 * client. Every call blocks the calling thread.
 */
package com.netease.avg.a13.webgl.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.FilePickerBean;
import com.netease.avg.a13.fp.FilePickerUploadResponseHandler;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The upload pipe of the web game sdk: bytes go to the file picker under a token asked for their
 * type (as ImageLoadManager does for images), and come back as the url they got there; a url is
 * read back the same way. Both calls block, so they run on a worker thread, never the main one.
 */
public class Filepicker {

    private static final String TOKEN_URL = "http://api.example/portal-api/filepicker/token";
    /**
     * Bound on waiting for the upload callback; after it upload throws even if the upload finishes
     * later.
     */
    private static final long UPLOAD_TIMEOUT_SECONDS = 120;

    /** Uploads data as a file of the given type ("USER_PROFILE_PROGRESS", ...) and answers its url. */
    public static String upload(byte[] data, String type) throws Exception {
        if (ImageLoadManager.client == null || AppConfig.sApplication == null) {
            throw new IllegalStateException("file picker not ready");
        }
        // The token is fetched before the temp file exists, so a token failure leaves nothing to
        // delete.
        String token = token(type);
        // The client uploads a File, hence the temp copy; the finally below deletes it on every
        // path.
        File file = File.createTempFile("webgl_upload", ".bin", AppConfig.sApplication.getCacheDir());
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            final CountDownLatch done = new CountDownLatch(1);
            // One-element arrays let the callback, which may run on another thread, hand values
            // back; countDown before await makes those writes visible here.
            final String[] url = new String[1];
            final String[] error = new String[1];
            ImageLoadManager.client.upload(AppConfig.sApplication.getApplicationContext(), token, file,
                    new FilePickerUploadResponseHandler() {
                        @Override
                        public void onProgress(long written, long total) {
                        }

                        @Override
                        public void onSuccess(int statusCode, String response) {
                            // The response text itself is taken as the file's url.
                            url[0] = response;
                            done.countDown();
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            error[0] = statusCode + " " + message;
                            done.countDown();
                        }
                    });
            if (!done.await(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new IOException("upload timed out");
            }
            // A success whose response is null counts as failure too, and the message then reads
            // "upload failed: null".
            if (url[0] == null) {
                throw new IOException("upload failed: " + error[0]);
            }
            return url[0];
        } finally {
            file.delete();
        }
    }

    /** Reads the content behind a url. */
    public static byte[] download(String url) throws IOException {
        // checkUrl is applied before the request, as for the token url.
        Request request = new Request.Builder().url(CommonUtil.checkUrl(url)).get().build();
        Response response = OkHttpManager.getInstance().mOkHttpClient.newCall(request).execute();
        try {
            // A non-2xx status or empty body throws with the HTTP code; the finally closes the
            // response either way.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            return response.body().bytes();
        } finally {
            response.close();
        }
    }

    private static String token(String type) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The csrf token is sent only when UserInfo has one.
        if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            params.put("csrf_token", UserInfo.getCsrfToken());
        }
        Request request = new Request.Builder()
                .url(OkHttpManager.buildGetUrl(CommonUtil.checkUrl(TOKEN_URL), params)).get().build();
        Response response = OkHttpManager.getInstance().mOkHttpClient.newCall(request).execute();
        try {
            // The body is parsed whatever the status code; a body without data.token ends in an
            // IOException carrying that code.
            FilePickerBean bean = response.body() == null ? null
                    : new Gson().fromJson(response.body().string(), FilePickerBean.class);
            if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getToken())) {
                throw new IOException("no file picker token: " + response.code());
            }
            return bean.getData().getToken();
        } finally {
            response.close();
        }
    }
}
