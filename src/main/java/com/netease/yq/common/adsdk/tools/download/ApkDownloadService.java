/*
 * Runs an APK download on a foreground IntentService, shows its progress in a notification, and
 * then opens the installer or signals that the package was added. start rejects empty or already
 * running URLs by recording each URL in stateMap. It passes plain values as Intent extras and
 * parks the non-serialisable source object in sourceDataMap under its sourceId. onHandleIntent
 * reads those back and downloads with up to three attempts. Along the way it sends ad conversion
 * tracking (download start, download end, install start) only when the source object is an AdInfo.
 * onCreate must build the notification builder before onHandleIntent reuses it.
 * startCheckingTraffic adds a mobile-data confirmation dialog in front of start.
 */
package com.netease.yq.common.adsdk.tools.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import retrofit2.Call;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools;
import com.netease.yq.common.adsdk.ad.convert.ConvertType;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.LofterHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.system.AppChangeManager;
import com.netease.yq.common.adsdk.tools.utils.DialogUtils;
import com.netease.yq.common.adsdk.tools.utils.MarketUtil;
import com.netease.yq.common.adsdk.tools.utils.NetworkUtil;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 后台下载apk服务
 */
public class ApkDownloadService extends IntentService {
    private static final String TAG = "ApkDownloadService";

    private static final int BUFFER_SIZE = 10 * 1024;
    private static final int RETRY_TIMES = 2;
    private static final int TIME_OUT = 10000;

    /**
     * Extra keys shared by start, which writes them, and onHandleIntent, which reads them back.
     */
    public static final String APK_DOWNLOAD_URL = "url";
    public static final String APK_DOWNLOAD_APKNAME = "apkName";
    public static final String APK_DOWNLOAD_APPNAME = "appName";
    public static final String APK_DOWNLOAD_SOURCE_ID = "source_id";
    public static final String APK_DOWNLOAD_ICON = "icon";
    public static final String APK_DOWNLOAD_EXT = "sourceExt";

    /**
     * The foreground, progress, cancel and failure notifications all use this one ID, so each
     * replaces the one before it.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = 17;//apk下载进度条

    /**
     * A key is present while its URL is queued or downloading, and only its presence is checked.
     * It is removed after success or after the last failed attempt.
     */
    private static Map<String, Boolean> stateMap = new HashMap<>();
    /**
     * Holds the source object between start and onHandleIntent, because it is not put into the
     * Intent. onHandleIntent removes the entry when it reads it.
     */
    private static Map<String, Object> sourceDataMap = new ConcurrentHashMap<>();

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * The last percentage shown. Only a higher value refreshes the notification.
     */
    private int oldProgress = 0;
    private boolean isDownLoading = false;

    /**
     * The default file name is kept when no apkName extra arrives.
     */
    private String appName, apkName = "Lofter.apk";
    private String sourceId;
    private Object sourceData;
    private String sourceExt;

    public ApkDownloadService() {
        super("ApkDownloadService");
    }

    /**
     * create notify of foreground service
     */
    private NotificationCompat.Builder createNotifyBuilder() {
        // Uses the same channel ID that onHandleIntent sets again on this builder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "lofter_notification_low");
        ApplicationInfo appInfo = getApplicationInfo();
        builder.setSmallIcon(appInfo.icon);
        builder.setContentTitle(getString(appInfo.labelRes)).setContentText(getString(R.string.yq_ad_download_notify_channel_msg));
        return builder;
    }

    /**
     * 监听消息下载进度
     *
     * @param convertType 监听消息类型
     */
    private void monitorApkDownloadProcessIfNecessary(ConvertType convertType) {
        // Only AdInfo sources are tracked. The monitor URL is looked up per ad source, and any
        // other convertType does nothing.
        if (this.sourceData instanceof AdInfo) {
            AdInfo adInfo = (AdInfo) sourceData;
            //从广告消息中获取对应第三方的广告中的广告跟踪链接
            String trackerUrl = MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource());
            if (convertType == ConvertType.DOWNLOAD_START) {
                //开始下载
                AdInfoConvertTools.trackDownloadStart(adInfo, trackerUrl);
            } else if (convertType == ConvertType.DOWNLOAD_END) {
                //完成下载
                AdInfoConvertTools.trackDownloadFinish(adInfo, trackerUrl);
            }
        }
    }

    /**
     * 监听apk安装
     * 通过广播接收安装信息,添加监听器
     *
     * @param packageName 包名
     */
    private void monitorApkInstallProcessIfNecessary(String packageName) {
        if (null != packageName && null != sourceData && sourceData instanceof AdInfo) {
            AdInfo adInfo = (AdInfo) sourceData;
            // The listener is keyed by package name, and it fires on a real install or on the
            // simulated broadcast sent from onHandleIntent.
            AppChangeManager.instance.addPackageAddedListener(packageName, new AdApkAddedListener(adInfo));
        }
    }

    /**
     * 添加Map，开启服务
     *
     * @param context   上下文
     * @param url       下载地址
     * @param apkName   apk文件名
     * @param appName   app（应用）名
     * @param sourceId  Id
     * @param sourceExt Ext
     */
    public static void start(Context context, String url, String apkName, String appName,
                              String sourceId, String sourceExt,
                              final Object sourceData) {
        // if download url empty
        // or download already started return
        if (TextUtils.isEmpty(url) || stateMap.containsKey(url)) {
            return;
        }
        // The URL is marked before the service starts, so a second call with the same URL returns
        // even if the first has not begun yet.
        stateMap.put(url, true);
        Intent intent = new Intent(context, ApkDownloadService.class);
        intent.putExtra(APK_DOWNLOAD_URL, url);
        if (!TextUtils.isEmpty(apkName)) {
            // The suffix is appended here, so "game" becomes "game.apk". Without apkName,
            // onHandleIntent keeps its default.
            intent.putExtra(APK_DOWNLOAD_APKNAME, apkName + ".apk");
        }
        if (!TextUtils.isEmpty(appName)) {
            intent.putExtra(APK_DOWNLOAD_APPNAME, appName);
        }
        if (!TextUtils.isEmpty(sourceId)) {
            intent.putExtra(APK_DOWNLOAD_SOURCE_ID, sourceId);
            // The source object is stored only when sourceId is non-empty. Otherwise it is dropped
            // and no ad tracking happens for this download.
            if (null != sourceData) {
                sourceDataMap.put(sourceId, sourceData);
            }
        }
        if (!TextUtils.isEmpty(sourceExt)) {
            intent.putExtra(APK_DOWNLOAD_EXT, sourceExt);
        }
        //直接使用下载完成的图标
        intent.putExtra(APK_DOWNLOAD_ICON, android.R.drawable.stat_sys_download_done);
        //通过不同Android版本启动startForegroundService的不同服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, a service started this way must call startForeground promptly, which
            // onCreate does.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 检查流量
     * 不是wifi，弹出判断框，拒绝（结束下载），接受，在Map中静态添加，开启服务
     *
     * @param context   上下文
     * @param url       下载地址
     * @param apkName   apk名称
     * @param appName   应用名称
     * @param sourceId  Id
     * @param sourceExt Ext
     */
    public static void startCheckingTraffic(final Context context, final String url, final String apkName, final String appName,
                                            final String sourceId, final String sourceExt, final Object sourceData) {
        // On Wi-Fi the download starts at once. Otherwise only the confirm button calls start, and
        // cancel leaves no stateMap entry behind.
        if (NetworkUtil.isWifi(context)) {
            start(context, url, apkName, appName, sourceId, sourceExt, sourceData);
        } else {
            DialogUtils.showConfirmationDialog(context, "非Wi-Fi网络，请注意流量", "土豪请继续", "继续", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    start(context, url, apkName, appName, sourceId, sourceExt, sourceData);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * update notify progress
     */
    private void updateProgress(int progress) {
        // progress is a percentage against a maximum of 100 and also fills the formatted text.
        mBuilder.setContentText(getString(R.string.yq_ad_download_progress, progress)).setProgress(100, progress, false);
        mBuilder.setDefaults(0).setWhen(System.currentTimeMillis()).setVibrate(null);
        // The tap target is an empty Intent, and FLAG_CANCEL_CURRENT replaces the one from the
        // previous update.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotifyManager.notify(DOWNLOAD_NOTIFICATION_ID, mBuilder.build());
        isDownLoading = true;
    }

    /**
     * 启动前台服务
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The builder is created here, once per service instance, and onHandleIntent later changes
        // its title, icon and channel.
        mBuilder = createNotifyBuilder();
        startForeground(DOWNLOAD_NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * 通过启动服务调用此处,下载app,并监听并和安装
     */
    @Override
    public void onHandleIntent(Intent intentService) {

        // appName resets to the app label for each intent and is then overridden by the extra if
        // one is present.
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        appName = getString(getApplicationInfo().labelRes);
        int smallIcon = getApplicationInfo().icon;

        if (null == intentService) {
            return;
        }

        String downloadUrl = intentService.getStringExtra(APK_DOWNLOAD_URL);
        if (intentService.hasExtra(APK_DOWNLOAD_APKNAME)) {
            apkName = intentService.getStringExtra(APK_DOWNLOAD_APKNAME);
        }
        if (intentService.hasExtra(APK_DOWNLOAD_APPNAME)) {
            appName = intentService.getStringExtra(APK_DOWNLOAD_APPNAME);
        }
        if (intentService.hasExtra(APK_DOWNLOAD_ICON)) {
            // start always puts a download-done system icon, so intents from start replace the app
            // icon here.
            smallIcon = intentService.getIntExtra(APK_DOWNLOAD_ICON, getApplicationInfo().icon);
        }
        if (intentService.hasExtra(APK_DOWNLOAD_SOURCE_ID)) {
            this.sourceId = intentService.getStringExtra(APK_DOWNLOAD_SOURCE_ID);
            if (null != sourceId) {
                // The entry is removed so the map does not keep the object. The later removal
                // after success then finds nothing.
                this.sourceData = sourceDataMap.remove(sourceId);
            }
        }
        if (intentService.hasExtra(APK_DOWNLOAD_EXT)) {
            this.sourceExt = intentService.getStringExtra(APK_DOWNLOAD_EXT);
        }

        mBuilder.setContentTitle(appName)
                .setSmallIcon(smallIcon);
        mBuilder.setChannelId("lofter_notification_low");

        // reTry counts failures. A failure at reTry 0 or 1 sleeps 2 s and loops again. A failure
        // at reTry 2 posts the failure notice and ends the loop, giving three attempts in total.
        int reTry = 0;
        boolean flag = true;
        while (flag) {
            try {
                File apkDir = new File(LofterHelper.getOtherFilePath());
                File destinationFile = new File(apkDir, apkName);
                // Canonical paths reject names such as "../x.apk" that resolve outside the
                // download directory. The thrown IOException takes the same retry path as any
                // other failure.
                if (!destinationFile.getCanonicalPath().startsWith(apkDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("apk file is outside of download directory: " + apkName);
                }
                if (destinationFile.exists()) {
                    // A leftover file with the same name is removed first. The delete result is
                    // only logged.
                    boolean deleteResult = destinationFile.delete();
                    AdLog.d(TAG, "onHandleIntent: " + deleteResult);
                }

                // notify download start event
                monitorApkDownloadProcessIfNecessary(ConvertType.DOWNLOAD_START);

                // The code after this call treats a normal return as a finished download. Only a
                // thrown exception reaches the catch and its retry logic.
                DownloadUtil.downloadSync(downloadUrl, destinationFile.getAbsolutePath(), 0, null, new IDownloadListener() {
                    private static final String tag = "ApkDownloadService-downloadSync";

                    @Override
                    public void onStart(Call task) {
                        AdLog.d(tag, "onStart");
                    }

                    @Override
                    public void onProgress(boolean finished, long timeSpend, long progress) {

                    }

                    @Override
                    public void onProgress(int progress) {
                        // Filters the progress to rising values only. For example, the sequence 5,
                        // 5, 4, 7 posts updates for 5 and 7 alone.
                        if (progress > oldProgress) {
                            AdLog.d(tag, "onProgress:" + progress);
                            updateProgress(progress);
                            oldProgress = progress;
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        AdLog.d(tag, "onFail:" + error);
                    }

                    @Override
                    public void onFinish(String path) {
                        AdLog.d(tag, "onFinish:" + path);
                    }
                });

                // notify download end event
                monitorApkDownloadProcessIfNecessary(ConvertType.DOWNLOAD_END);
                // The success text is set, but the notification is cancelled just below, so this
                // line posts nothing itself.
                mBuilder.setContentText(getString(R.string.yq_ad_download_success)).setProgress(0, 0, false);
                isDownLoading = false;
                // Freeing the URL allows the same URL to be started again later.
                stateMap.remove(downloadUrl);
                mNotifyManager.cancel(DOWNLOAD_NOTIFICATION_ID);

                // The package name is read from the downloaded file. If it is null, no install
                // listener is added and the installer is opened.
                String targetPackageName = AndroidHelper.extractPackageName(this, destinationFile);
                //notify app install event
                monitorApkInstallProcessIfNecessary(targetPackageName);
                //notify install event

                if (this.sourceData instanceof AdInfo) {
                    AdInfo adInfo = (AdInfo) this.sourceData;
                    String trackerUrl = MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource());
                    AdInfoConvertTools.trackInstallStart(adInfo, trackerUrl);
                }

                // For an already installed package with an AdInfo source, a package-added
                // broadcast is simulated so the listener still completes tracking. Otherwise the
                // installer is shown.
                if (null != targetPackageName && AndroidHelper.hasInstallPackage(this, targetPackageName)) {
                    //已经安装了
                    if (null != this.sourceData && this.sourceData instanceof AdInfo) {
                        //现在先仅处理广告相关
                        //模拟已经安装的回调通知
                        AppChangeManager.instance.sendPackageAddedBroadcast(targetPackageName);
                    } else {
                        //其他非广告的，也需要打开
                        AndroidHelper.installApp(this, destinationFile);
                    }
                } else {
                    //如果未安装,弹出安装的提示
                    AndroidHelper.installApp(this, destinationFile);
                }

                if (null != this.sourceId) {
                    sourceDataMap.remove(sourceId);
                }

                // Clearing the flag ends the loop after a successful attempt.
                flag = false;
            } catch (Exception e) {
                AdLog.e(TAG, "download apk file error timesOfRetry = " + reTry + ", onHandleIntent: " + e);
                // This is the third failure: the URL is freed and a failure notification replaces
                // the progress one.
                if (reTry == 2) {
                    isDownLoading = false;
                    stateMap.remove(downloadUrl);
                    mBuilder.setContentText(getString(R.string.yq_ad_download_failure)).setProgress(0, 0, false);
                    Notification notification = mBuilder.build();
                    // FLAG_AUTO_CANCEL makes a tap dismiss the failure notice.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotifyManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
                    flag = false;
                }
                ++reTry;
                try {
                    // The worker pauses 2 s between attempts. An interrupt re-sets the thread's
                    // interrupt flag and the loop carries on.
                    Thread.sleep(2000);
                } catch (InterruptedException e2) {
                    Thread.currentThread().interrupt();
                }
                continue;
            }
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // When MarketUtil.isGooglePlayMarket() is true, super is not called, so the intent never
        // reaches onHandleIntent. Otherwise a toast appears and the intent is queued.
        if (MarketUtil.isGooglePlayMarket()) {
            return START_NOT_STICKY;
        }

        ToastUtil.showToast("正在下载中...");
        return super.onStartCommand(intent, flags, startId);
    }
}
