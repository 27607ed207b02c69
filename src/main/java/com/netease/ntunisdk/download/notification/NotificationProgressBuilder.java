/*
 * Built on the platform's two-line list item layout. setTitle writes text1 and setStatusText
 * writes text2. setSpeedText writes text2 only while the downloading flag is set, so call
 * setDownloading(true) first. The other setters only store their value in a field, and setProgress
 * and the three show methods have empty bodies.
 */
package com.netease.ntunisdk.download.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * The custom content view of a download notification: title on the first line, status (or speed
 * while downloading) on the second.
 */
public class NotificationProgressBuilder extends RemoteViews {
    private int icon;
    private String title;
    private String speedText;
    private boolean progressVisible;
    private boolean downloading;
    private String statusText;
    private int largeIconWidth;
    private int largeIconHeight;
    private PendingIntent buttonIntent;
    public void setProgress(long arg0, long arg1, int arg2, long arg3, int arg4) { }
    /**
     * packageName goes to RemoteViews as the package whose layout is inflated; the context is not
     * kept.
     */
    public NotificationProgressBuilder(Context context, String packageName) { super(packageName, android.R.layout.simple_list_item_2); }
    public void setIcon(int icon) { this.icon = icon; }
    public void setTitle(String title) { this.title = title; setTextViewText(android.R.id.text1, title); }
    /**
     * Example: with downloading false the speed is stored but text2 keeps the status text, and a
     * later setDownloading(true) does not redraw it.
     */
    public void setSpeedText(String speedText) { this.speedText = speedText; if (downloading) setTextViewText(android.R.id.text2, speedText); }
    public void showPausedState() { }
    public void setProgressVisible(boolean progressVisible) { this.progressVisible = progressVisible; }
    public void setDownloading(boolean downloading) { this.downloading = downloading; }
    public void showSuccessState() { }
    public void showFailedState() { }
    /**
     * Writes text2 in every case, replacing any speed shown.
     */
    public void setStatusText(String statusText) { this.statusText = statusText; setTextViewText(android.R.id.text2, statusText); }
    public void setLargeIconWidth(int largeIconWidth) { this.largeIconWidth = largeIconWidth; }
    public void setLargeIconHeight(int largeIconHeight) { this.largeIconHeight = largeIconHeight; }
    public void setButtonIntent(PendingIntent buttonIntent) { this.buttonIntent = buttonIntent; }
}
