/*
 * Downloads an APK over HTTP into a file named by a key derived from its URL, resuming from the
 * file's current length, and then hands the finished file to installation. Callers use start or
 * startCheckingTraffic, which turn away empty or busy URLs, keep the AdInfo in a static map keyed
 * by URL and send an intent that onHandleIntent handles on the IntentService worker thread.
 * onHandleIntent takes the AdInfo back out of the map, shows or reuses a notification and runs a
 * blocking download whose listener reports progress through updateProgress. A file whose package
 * name can be read is tracked and installed; otherwise it is deleted.
 */
package com.netease.yq.common.adsdk.tools.download;

import android.app.IntentService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import retrofit2.Call;

import com.netease.imageloader.ImageLoader;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools;
import com.netease.yq.common.adsdk.ad.convert.ConvertType;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.LofterHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.system.AppChangeManager;
import com.netease.yq.common.adsdk.tools.utils.DialogUtils;
import com.netease.yq.common.adsdk.tools.utils.MarketUtil;
import com.netease.yq.common.adsdk.tools.utils.NetworkUtil;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能: 此 Service 可以实现断点续传
 */
public class ApkResumeDownloadService extends IntentService {

    private static final String TAG = "ApkResumeDownloadService";

    /**
     * Keys for the Intent extras: start writes them and onHandleIntent reads them back.
     */
    public static final String APK_DOWNLOAD_URL = "url"; //apk下载路径
    public static final String APK_DOWNLOAD_APKNAME = "apkName";//apk名称
    public static final String APK_DOWNLOAD_APPNAME = "appName";//app名称
    public static final String APK_DOWNLOAD_ICON = "icon";//应用图标
    public static final String APK_DOWNLOAD_SOURCE_ID = "source_id";//请求页面标识
    public static final String APK_DOWNLOAD_EXT = "sourceExt";//原始的数据,ad插入 sourceExt

    private static final int BUFFER_SIZE = 10 * 1024; // 10K
    /**
     * Compared with retryCount in the catch block; at 0, the first exception clears the download
     * state and stops retrying.
     */
    private static final int RETRY_TIMES = 0; // 重试次数
    private static final int TIME_OUT = 10000; // 超时时间
    /**
     * Highest whole percentage reported so far; onProgress only forwards a larger value, so the
     * notification updates at most once per percent.
     */
    private int oldProgress = 0;

    /**
     * Set true by every progress update and false when a download ends or fails.
     */
    private boolean isDownLoading = false;
    /**
     * Static, so it is shared by every caller of start; only the presence of a key matters, since
     * the stored value is always true.
     */
    private static Map<String, Boolean> downloadingMap = new ConcurrentHashMap<>();
    /**
     * Set when an already complete file is found or when onFinish fires; after the loop it decides
     * whether to install.
     */
    private boolean isCompleted;

    /**
     * AdInfo goes through this map rather than the Intent; start fills it and onHandleIntent
     * removes the entry, so each AdInfo is used once.
     */
    private static Map<String, AdInfo> adInfoMap = new ConcurrentHashMap<>(); //url->AdInfo映射

    private String apkName, appName, sourceId;
    private int icon;
    //原始的数据,ad插入 sourceExt
    private String sourceExt;

    /**
     * AdInfo for the intent being handled; when it is null, tracking, the notification and the
     * install listener are all skipped.
     */
    private AdInfo adInfo;

    /**
     * The name given to super names the worker thread; apkName stays "App.apk" unless the intent
     * carries a name.
     */
    public ApkResumeDownloadService() {
        super("ApkDownloadService");
        apkName = "App.apk";
    }

    /**
     * Returns without doing anything for an empty URL, a URL already in downloadingMap, or one the
     * notification manager reports as downloading. The AdInfo is stored before the intent is sent,
     * so it is in the map when onHandleIntent runs.
     */
    public static void start(Context context, String url, String apkName, String appName, String sourceId, String ext, AdInfo adInfo) {
        if (TextUtils.isEmpty(url) || downloadingMap.containsKey(url)) {
            return;
        }
        if (NotifyViewManager.INSTANCE.isDownloading(url)) {
            AdLog.d(TAG, "url is already downloading now, so return: " + url);
            return;
        }
        if (null != adInfo) {
            adInfoMap.put(url, adInfo);
        }
        // Other URLs' notification views are paused before this download is queued.
        NotifyViewManager.INSTANCE.pauseOtherNotifyViewIfDownloading(url);
        Intent it = new Intent(context, ApkResumeDownloadService.class);
        it.putExtra(ApkResumeDownloadService.APK_DOWNLOAD_URL, url);
        if (!TextUtils.isEmpty(apkName)) {
            // For example, apkName "game" becomes the extra "game.apk".
            it.putExtra(ApkResumeDownloadService.APK_DOWNLOAD_APKNAME, apkName + ".apk");
        }
        if (!TextUtils.isEmpty(appName)) {
            it.putExtra(ApkResumeDownloadService.APK_DOWNLOAD_APPNAME, appName);
        }
        if (!TextUtils.isEmpty(sourceId)) {
            it.putExtra(ApkResumeDownloadService.APK_DOWNLOAD_SOURCE_ID, sourceId);
        }
        if (!TextUtils.isEmpty(ext)) {
            it.putExtra(ApkResumeDownloadService.APK_DOWNLOAD_EXT, ext);
        }
        // This extra is always set, so onHandleIntent always takes its icon from the intent for
        // intents sent by start.
        it.putExtra(ApkResumeDownloadService.APK_DOWNLOAD_ICON, android.R.drawable.stat_sys_download_done);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startService(it);
        } else {
            context.startService(it);
        }
    }

    /**
     * 检查是否是Wi-Fi网络，移动网络给出流量提醒
     *
     * @param context 上下文
     * @param url     链接
     */
    public static void startCheckingTraffic(Context context, String url, String apkName, String appName, String sourceId, String ext, AdInfo adInfo) {
        //无网络不需要调用此方法
        if (NetworkUtil.isWifi(context)) {
            // On Wi-Fi the download starts at once.
            start(context, url, apkName, appName, sourceId, ext, adInfo);
        } else {
            // Off Wi-Fi the user must confirm: the positive button starts the download and the
            // negative one only closes the dialog.
            DialogUtils.showConfirmationDialog(context,
                    "非Wi-Fi网络，请注意流量",
                    "土豪请继续", "继续", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface,
                                            int i) {
                            start(context, url, apkName, appName, sourceId, ext, adInfo);
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        }
    }

    /**
     * Does nothing without adInfo; the tracking monitor is chosen by ad source, and only
     * DOWNLOAD_START and DOWNLOAD_END are acted on.
     */
    private void monitorApkDownloadProcessIfNecessary(ConvertType convertType) {
        if (adInfo != null) {
            String tracking = MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource());
            if (convertType == ConvertType.DOWNLOAD_START) {
                AdInfoConvertTools.trackDownloadStart(adInfo, tracking);
            } else if (convertType == ConvertType.DOWNLOAD_END) {
                AdInfoConvertTools.trackDownloadFinish(adInfo, tracking);
            }
        }
    }

    /**
     * Registers a package-added listener for pkgName so that a later install is reported against
     * adInfo; it needs both values.
     */
    private void monitorApkInstallProcessIfNecessary(String pkgName) {
        if (pkgName != null && adInfo != null) {
            AppChangeManager.instance.addPackageAddedListener(pkgName, new AdApkAddedListener(adInfo));
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The application label is the default appName; this runs even when the intent is null.
        appName = this.getString(this.getApplicationInfo().labelRes);
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(APK_DOWNLOAD_URL); //获取apk url
        if (url == null) {
            return;
        }
        // Removed rather than read, so the map keeps no entry; the result is null when start was
        // given no AdInfo.
        adInfo = adInfoMap.remove(url);
        if (intent.hasExtra(APK_DOWNLOAD_APKNAME)) {
            apkName = intent.getStringExtra(APK_DOWNLOAD_APKNAME);
        }
        if (intent.hasExtra(APK_DOWNLOAD_APPNAME)) {
            appName = intent.getStringExtra(APK_DOWNLOAD_APPNAME);
        }
        icon = this.getApplicationInfo().icon;
        if (intent.hasExtra(APK_DOWNLOAD_ICON)) {
            icon = intent.getIntExtra(APK_DOWNLOAD_ICON, this.getApplicationInfo().icon);
        }
        if (intent.hasExtra(APK_DOWNLOAD_SOURCE_ID)) {
            sourceId = intent.getStringExtra(APK_DOWNLOAD_SOURCE_ID);
        }
        if (intent.hasExtra(APK_DOWNLOAD_EXT)) {
            sourceExt = intent.getStringExtra(APK_DOWNLOAD_EXT);
        }

        // Because the file name comes from the URL, a later run for the same URL finds the same
        // partial file and resumes it.
        String md5UrlKey = ApkDownloadHelper.INSTANCE.genUrlKey(url);
        File dir = new File(LofterHelper.getOtherFilePath());
        File outputFile = new File(dir, md5UrlKey);
        isCompleted = false;
        boolean retry = true; // 重试标志
        int retryCount = 0;
        // Stays -1 when there is no adInfo; in this method it is only used in log lines.
        int adSource = -1;

        while (retry) {
            RandomAccessFile rfile = null;
            try {
                // length() is 0 for a missing file, so a fresh download starts at byte 0.
                long breakpoint = outputFile.length();
                if (outputFile.exists()) {
                    // 已下载完整的apk，直接进入安装流程
                    if (AndroidHelper.extractPackageName(this, outputFile) != null) {
                        isCompleted = true;
                        break;
                    }
                    // Opened read-write and moved to its end so new bytes are appended. For
                    // example, a 3 MB partial file seeks to 3145728.
                    rfile = new RandomAccessFile(outputFile, "rw");
                    try {
                        breakpoint = outputFile.length();
                        rfile.seek(breakpoint);
                    } catch (IOException e) {
                        // If seeking fails, the partial file is deleted and the download restarts
                        // from 0 with no open file.
                        AdLog.d(TAG, "RandomAccessFile deleted:" + outputFile.delete() + " e:" + e);
                        rfile = null;
                        breakpoint = 0;
                    }
                }
                if (adInfo != null) {
                    adSource = adInfo.getAdSource();
                    // A positive id means a notification already exists and is reused; otherwise
                    // the app icon is loaded synchronously at 30dp, which only blocks this worker
                    // thread.
                    int notifyId = NotifyViewManager.INSTANCE.getExistingNotifyId(url);
                    if (notifyId > 0) {
                        AdLog.d(TAG, "notification exists id:" + notifyId + " url:" + url + " adSource:" + adSource);
                    } else {
                        AdLog.d(TAG, "createNotifyView url:" + url + " adSource:" + adSource);
                        Bitmap appIcon = null;
                        if (!TextUtils.isEmpty(adInfo.getAppIcon())) {
                            int iconSize = AndroidHelper.dip2px(30);
                            appIcon = ImageLoader.get(ContextHelper.getApp())
                                    .load(adInfo.getAppIcon())
                                    .urlWidth(iconSize).urlHeight(iconSize)
                                    .size(iconSize, iconSize)
                                    .syncGetBitmap();
                        }
                        NotifyViewManager.INSTANCE.createNotifyView(this, url, adInfo, appIcon);
                    }
                }

                // DOWNLOAD_START is tracked for every attempt, including resumed ones.
                monitorApkDownloadProcessIfNecessary(ConvertType.DOWNLOAD_START);
                // Marked before the blocking call, so start turns away this URL while it runs.
                downloadingMap.put(url, true);
                NotifyViewManager.INSTANCE.setDownloading(url, true);

                /**
                 * 同步下载调用，会阻塞当前线程。
                 */
                final int adSourceSnapshot = adSource;
                final long breakpointSnapshot = breakpoint;
                // Blocks until the transfer ends; the callbacks below report its lifecycle.
                DownloadUtil.downloadSync(url, outputFile.getAbsolutePath(), breakpoint, rfile, new IDownloadListener() {
                    private static final String tag = TAG + "-downloadSync";

                    @Override
                    public void onStart(Call call) {
                        AdLog.d(tag, "onStart url:" + url + " adSource:" + adSourceSnapshot);
                        if (call != null) {
                            // The call and file are stored under url until clearRequest runs in
                            // finally.
                            NotifyViewManager.INSTANCE.saveRequest(url, call);
                            NotifyViewManager.INSTANCE.saveApkFile(url, outputFile);
                        }
                    }

                    @Override
                    public void onFail(String desc) {
                        AdLog.d(tag, "onFail url:" + url + " error:" + desc + " adSource:" + adSourceSnapshot);
                    }

                    @Override
                    public void onFinish(String filepath) {
                        // This flag is the only sign of success that the code after the loop
                        // reads.
                        isCompleted = true;
                        AdLog.d(tag, "onFinish url:" + url + " path:" + filepath + " adSource:" + adSourceSnapshot);
                        NotifyViewManager.INSTANCE.updateNotifyViewByState(url, NotifyView.State.FINISHED);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onProgress(boolean supportBreakpoint, long currentLength, long totalLength) {
                        // When the breakpoint is honoured, the lengths cover only the remainder,
                        // so the breakpoint is added back. For example, with breakpoint 40,
                        // current 10 and total 60, 50 of 100 gives 50%. A zero total gives 0
                        // rather than dividing by zero.
                        long lastedBreakpoint = supportBreakpoint ? breakpointSnapshot : 0;
                        long successSize = lastedBreakpoint + currentLength;
                        long totalSize = lastedBreakpoint + totalLength;
                        int progress = totalSize > 0 ? (int) ((100 * successSize) / totalSize) : 0;
                        if (progress > oldProgress) {
                            AdLog.d(tag, "onProgress supportBreakpoint:" + supportBreakpoint + " breakpoint:" + breakpointSnapshot + " progress:" + progress + " total:" + totalLength + " adSource:" + adSourceSnapshot);
                            updateProgress(url, progress, successSize, totalSize);
                            oldProgress = progress;
                        }
                    }
                });
            } catch (Exception e) {
                AdLog.e(TAG, "download exception url:" + url + " adSource:" + adSource + " err:" + e);
                if (retryCount == RETRY_TIMES) {
                    isDownLoading = false;
                    downloadingMap.remove(url);
                    retry = false;
                }
                retryCount++;
                // Sleeps only when another attempt will follow; an interrupt is re-asserted rather
                // than swallowed.
                if (retry) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            } finally {
                if (rfile != null) {
                    try {
                        // The file is rewound and closed; close errors are only printed.
                        rfile.seek(0);
                        rfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The notification is cancelled only if it never left NOT_STARTED; notifications
                // in other states stay visible.
                NotifyView.State state = NotifyViewManager.INSTANCE.queryNotifyViewState(url);
                if (state == NotifyView.State.NOT_STARTED) {
                    AdLog.d(TAG, "cancelNotifyView for state:" + state + " url:" + url + " adSource:" + adSource);
                    NotifyViewManager.INSTANCE.cancelNotifyView(url);
                }
                // Runs on success, failure and the early break alike, so the URL is never left
                // marked as downloading.
                NotifyViewManager.INSTANCE.setDownloading(url, false);
                NotifyViewManager.INSTANCE.clearRequest(url);
            }
            // 循环只执行一遍
            retry = false;
        }

        // Cleared again here to cover the success path and the early break, which skip the catch
        // block.
        isDownLoading = false;
        downloadingMap.remove(url);

        if (isCompleted) {
            monitorApkDownloadProcessIfNecessary(ConvertType.DOWNLOAD_END);
            //Apk下载完毕,先检查是否可安装
            String pkgName = AndroidHelper.extractPackageName(this, outputFile);
            AdLog.d(TAG, "download success pkgName:" + pkgName + " url:" + url + " adSource:" + adSource);
            monitorApkInstallProcessIfNecessary(pkgName);
            if (pkgName != null) {
                if (adInfo != null) {
                    AdInfoConvertTools.trackInstallStart(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                }
                // For an already installed package with an AdInfo, a package-added broadcast is
                // sent instead of installing, so the registered listener still fires; without an
                // AdInfo the install is started anyway.
                if (AndroidHelper.hasInstallPackage(this, pkgName)) {
                    if (adInfo != null) {
                        AppChangeManager.instance.sendPackageAddedBroadcast(pkgName);
                    } else {
                        AndroidHelper.installApp(this, outputFile);
                    }
                } else {
                    AndroidHelper.installApp(this, outputFile);
                }
            } else {
                outputFile.delete();
            }
        }
        // Drops any entry that start added for this URL while this intent was running.
        adInfoMap.remove(url);
        AdLog.d(TAG, "will stop service url:" + url + " isCompleted:" + isCompleted + " adSource:" + adSource);

    }

    /**
     * Called only when the percentage grows; it saves the total size and refreshes the
     * notification.
     */
    private void updateProgress(final String url, final int progress, final long currentLength, final long totalLength) {
        NotifyViewManager.INSTANCE.saveTotalApkSize(url, totalLength);
        NotifyViewManager.INSTANCE.updateNotifyViewByProgress(url, progress, currentLength, totalLength);
        isDownLoading = true;
    }

    /**
     * On a Google Play market build, START_NOT_STICKY is returned without calling super, so the
     * intent never reaches onHandleIntent; otherwise a toast is shown and the intent is queued as
     * usual.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (MarketUtil.isGooglePlayMarket()) {
            return START_NOT_STICKY;
        }
        ToastUtil.showToast("正在下载中...");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
