/*
 * Downloads the file behind a URL into temp.apk in the AdImgCache directory for type 2 and returns
 * a DownLoadResponse pointing at it. doInBackground is overridden to use a plain
 * HttpURLConnection, so the base class's HttpEngine, user agent, network check and stream hooks
 * are not used here. onPreExecute posts a notification before the base class generates the user
 * agent. The constructor stores the URL in one HttpRequestData, which createData returns each
 * time.
 */
package com.netease.yq.common.adsdk.ad.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.document.AdImgCache;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.DownLoadResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载外链地址对应app
 */
public class AdDownLoadRequester extends AbstractAdRequester {
    /**
     * Context from AdManager, used to reach the notification service and build the intent.
     */
    private Context host = null;
    private NotificationManager mNotificationManager;
    /**
     * Built once in the constructor and shared by every createData call.
     */
    public HttpRequestData data;
    public String appName = "";
    /**
     * Guards parseResponse: while true, another call skips the write and returns a fresh
     * DownLoadResponse with no file.
     */
    public boolean writing = false;
    public AdDownLoadRequester(String url) {
        // The extra arguments are ignored by the five-argument constructor, which uses only url.
        this(url, null, null, null, 0);
    }

    /**
     * Posts under notification id 999, so a later post with the same id replaces this one.
     */
    @SuppressWarnings("unused")
    private void showNotification() {
        mNotificationManager = (NotificationManager) host
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(host, host
                .getClass());
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(host, 0, notificationIntent, 0);


        Notification notification = new Notification(
                android.R.drawable.btn_star, "正在下载", System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(999, notification);
    }

    @Override
    public void onPreExecute() {
        showNotification();
        super.onPreExecute();
    }

    public AdDownLoadRequester(String url, String content, String title,
                               String tickerText, long when) {
        // Reads the context from AdManager, so the manager must hold one before construction.
        host = AdManager.getInstance().getContent();
        data = new HttpRequestData();
        data.setUrl(url);
    }

    @Override
    public AdResponse parseResponse(InputStream inputStream) {

        DownLoadResponse result = new DownLoadResponse();

        if (!writing) {
            FileOutputStream fos = null;
            try {
                writing = true;
                // The name is fixed, so any earlier download in this directory is deleted and
                // overwritten.
                String path = AdImgCache.getDirPath(2);
                File dirFile = new File(path + File.separator
                        + "temp.apk");
                if (dirFile.exists()) {
                    dirFile.delete();
                }
                dirFile.createNewFile();

                fos = new FileOutputStream(dirFile);
                byte[] data = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read reports no more data.
                while ((len = inputStream.read(data)) > 0) {
                    fos.write(data, 0, len);
                }
                fos.flush();
                fos.close();
                inputStream.close();
                // iResult 0 and the file are set only after a full copy; an IOException leaves
                // iResult -1 and no file.
                result.iResult = 0;
                result.file = dirFile;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result.iResult = -1;
            } catch (IOException e) {
                e.printStackTrace();
                result.iResult = -1;
            } finally {
                // Closes both streams again for the failure path; errors from these closes are
                // ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reset after every call, including one that skipped the write.
        writing = false;
        return result;
    }

    @Override
    public HttpRequestData createData() {
        return data;
    }

    @Override
    public AdResponse doInBackground(HttpRequestData... params) {
        AdResponse result = null;
        if (params != null) {
            // A null entry, as sent by StartRequest, falls back to the stored request data.
            HttpRequestData data = params[0] != null ? params[0] : createData();
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(data.getUrl());
                urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                int code = urlConnection.getResponseCode();
                // Any status other than 200, or an IOException, leaves result null, and
                // onPostExecute passes that null to the listener.
                if (code == 200) {
                    result = parseResponse(urlConnection.getInputStream());
                }

            } catch (IOException e) {
            } finally {
                if (urlConnection != null) {
                    // Disconnects only after parseResponse has read the whole body.
                    urlConnection.disconnect();
                }
            }

        }
        return result;
    }

    @Override
    public void onPostExecute(AdResponse result) {
        super.onPostExecute(result);
    }
}
