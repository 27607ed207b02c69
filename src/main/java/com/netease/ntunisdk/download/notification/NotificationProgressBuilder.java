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
    public NotificationProgressBuilder(Context arg0, String arg1) { super(arg1, android.R.layout.simple_list_item_2); }
    public void setIcon(int arg0) { this.icon = arg0; }
    public void setTitle(String arg0) { this.title = arg0; setTextViewText(android.R.id.text1, arg0); }
    public void setSpeedText(String arg0) { this.speedText = arg0; if (downloading) setTextViewText(android.R.id.text2, arg0); }
    public void showPausedState() { }
    public void setProgressVisible(boolean arg0) { this.progressVisible = arg0; }
    public void setDownloading(boolean arg0) { this.downloading = arg0; }
    public void showSuccessState() { }
    public void showFailedState() { }
    public void setStatusText(String arg0) { this.statusText = arg0; setTextViewText(android.R.id.text2, arg0); }
    public void setLargeIconWidth(int arg0) { this.largeIconWidth = arg0; }
    public void setLargeIconHeight(int arg0) { this.largeIconHeight = arg0; }
    public void setButtonIntent(PendingIntent arg0) { this.buttonIntent = arg0; }
}
