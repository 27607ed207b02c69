package com.netease.ntunisdk.download.notification;

import android.app.PendingIntent;
import android.content.Context;

public class NotificationProgressBuilder {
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
    public NotificationProgressBuilder(Context arg0, String arg1) { }
    public NotificationProgressBuilder() { }
    public void setIcon(int arg0) { this.icon = arg0; }
    public void setTitle(String arg0) { this.title = arg0; }
    public void setSpeedText(String arg0) { this.speedText = arg0; }
    public void showPausedState() { }
    public void setProgressVisible(boolean arg0) { this.progressVisible = arg0; }
    public void setDownloading(boolean arg0) { this.downloading = arg0; }
    public void showSuccessState() { }
    public void showFailedState() { }
    public void setStatusText(String arg0) { this.statusText = arg0; }
    public void setLargeIconWidth(int arg0) { this.largeIconWidth = arg0; }
    public void setLargeIconHeight(int arg0) { this.largeIconHeight = arg0; }
    public void setButtonIntent(PendingIntent arg0) { this.buttonIntent = arg0; }
}
