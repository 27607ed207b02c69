package com.netease.ntunisdk.download.notification;

import android.app.PendingIntent;
import android.content.Context;

public class NotificationProgressBuilder {
    public void setProgress(long arg0, long arg1, int arg2, long arg3, int arg4) { }
    public NotificationProgressBuilder(Context arg0, String arg1) { }
    public NotificationProgressBuilder() { }
    public void setIcon(int arg0) { }
    public void setTitle(String arg0) { }
    public void setSpeedText(String arg0) { }
    public void showPausedState() { }
    public void setProgressVisible(boolean arg0) { }
    public void setDownloading(boolean arg0) { }
    public void showSuccessState() { }
    public void showFailedState() { }
    public void setStatusText(String arg0) { }
    public void setLargeIconWidth(int arg0) { }
    public void setLargeIconHeight(int arg0) { }
    public void setButtonIntent(PendingIntent arg0) { }
}
