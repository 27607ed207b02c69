package com.netease.ntunisdk.download.manager;

import com.elravo.remote.dl.AdDlListView;
import android.content.Context;

public class DownloadManager {
    public AdDlListView getView(Context arg0) { return null; }
    public long getLatestActionTime() { return 0; }
    public void refreshTheme(boolean arg0) { }
    private static final DownloadManager sInstance = new DownloadManager();
    public static DownloadManager getInstance() { return sInstance; }
}
