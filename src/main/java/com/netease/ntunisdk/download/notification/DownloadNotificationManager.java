/*
 * Shows one system notification per download task and turns taps on it into task actions.
 * Callbacks add a task to ucDownloadTaskArray when it starts and drop it when removed; progress,
 * speed, pause, resume, success and failure callbacks each rebuild the whole notification, with
 * the task id as notification id so updates replace each other. The body and button send
 * package-limited broadcasts to a receiver registered in the constructor, which reads the task id
 * and a button code, finds the task in the same array, and starts, pauses or hands its file path
 * to the install callback.
 */
package com.netease.ntunisdk.download.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.netease.ntunisdk.download.ISdkDownloadTaskCallback;
import com.netease.ntunisdk.iso.ReflectInvoker;

import com.elravo.baseutil.SizeFormatter;
import com.elravo.external.download.download.downloader.CreateTaskInfo;
import com.elravo.external.download.download.downloader.impl.DownloadTaskState;
import com.elravo.external.download.download.downloader.impl.DownloadWorker;
import com.elravo.external.download.download.downloader.impl.UcDownloadTask;
import com.elravo.logger.NHLogger;

import java.io.File;
import java.util.HashMap;

public class DownloadNotificationManager implements ISdkDownloadTaskCallback {
    /**
     * Added to the current time to form PendingIntent request codes and incremented after each
     * use, so two intents built in the same millisecond still get different codes.
     */
    private int requestCode = 0;

    /**
     * Request code passed when asking an Activity for the notification permission.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    public final static String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";


    private NotificationMessageReceiver mNotificationMessageReceiver;
    private Context mContext;

    // started tasks that are not yet removed, keyed by task id
    private SparseArray<Object> ucDownloadTaskArray;
    private String mAppName;

    /**
     * Same channel id for every notification; creating it again with this id does not add a second
     * channel.
     */
    private static final String CHANNEL_ID_DOWNLOAD = "hc_ntf";

    /**
     * Receives the computed file path when the user asks to install; the boolean result is not
     * used here.
     */
    public interface IWhenNotificationInstall {
        boolean onInstall(Context context, String apkPath);
    }

    private IWhenNotificationInstall mInstall;


    public DownloadNotificationManager(Context context, IWhenNotificationInstall install) {
        ucDownloadTaskArray = new SparseArray<>();
        mContext = context;
        mInstall = install;
        mNotificationMessageReceiver =
                new NotificationMessageReceiver();

        // Same action that showNotification puts on its broadcast intents; RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering to this receiver.
        IntentFilter localIntentFilter = new IntentFilter("com.ucmobile.download.notification.broadcast");
        ContextCompat.registerReceiver(mContext.getApplicationContext(),
                mNotificationMessageReceiver,
                localIntentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public DownloadNotificationManager(Context context, String appName, IWhenNotificationInstall i) {
        this(context, i);
        // When set, replaces the file name as the notification title.
        mAppName = appName;
    }

    /**
     * Builds the status line for a running download. Without a positive average speed or a known
     * total it shows downloaded/total sizes, with a default text for an unknown total, or a plain
     * downloading text if nothing is downloaded yet; otherwise it estimates the seconds left and
     * fills %1$d in a seconds, minutes, hours, days or more-days string.
     */
    private String getDlingInfo(UcDownloadTask ucDownloadTask) {
        long resLength = ucDownloadTask.getTotalSize();
        long resDlLength = ucDownloadTask.getCurSize();
        int averageSpeedInBytePerSecond = ucDownloadTask.getSpeedCalculator().getAverageSpeed();
        String result = "";
        if (averageSpeedInBytePerSecond <= 0 || resLength <= 0) {//正常没有速度信息的时候  显示下载操作
            if (resDlLength > 0) {
                result = "%C/%T";
                result = result.replace("%C", SizeFormatter.formatSize(resDlLength));
                if (resLength > 0) {
                    result = result.replace("%T", SizeFormatter.formatSize(resLength));
                } else {
                    result = result.replace("%T", NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.MsgFilesizeDefault));
                }
            } else {
                result = NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.Downloading);
            }
        } else {//这里计算剩余时间
            // Whole seconds left; 5,000,000 bytes remaining at 50,000 B/s gives 100 s, which lands
            // in the minutes branch and shows 1.
            long needTime = (long) ((resLength - resDlLength) / averageSpeedInBytePerSecond);
            if (needTime < 60) {
                result = NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.SecondLeft);
                if (result != null) {
                    String delaySecond = needTime + "";
                    result = result.replace("%1$d", delaySecond);
                }
            } else if (needTime < 60 * 60) {
                result = NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.MinuteLeft);
                if (result != null) {
                    String delayMinute = needTime / 60 + "";
                    result = result.replace("%1$d", delayMinute);
                }
            } else if (needTime < 60 * 60 * 24) {
                result = NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.HourLeft);
                if (result != null) {
                    String delayHour = needTime / (60 * 60) + "";
                    result = result.replace("%1$d", delayHour);
                }
            } else if (needTime < 60 * 60 * 24 * 3) {
                result = NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.DayLeft);
                if (result != null) {
                    String delayDay = needTime / (60 * 60 * 24) + "";
                    result = result.replace("%1$d", delayDay);
                }
            } else {
                result = NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.MoreDayLeft);
                if (result != null) {
                    // 60 * 1440 is 86,400, the seconds in a day, so this branch also reports whole
                    // days.
                    String delayMore = needTime / (60 * 1440) + "";
                    result = result.replace("%1$d", delayMore);
                }
            }
        }
        return result;
    }

    /**
     * Empty when no speed is known, so a stalled task shows no speed text.
     */
    private String getSpeedStr(UcDownloadTask ucDownloadTask) {
        int speedInBytePerSecond = ucDownloadTask.getSpeedCalculator().getAverageSpeed();
        if (speedInBytePerSecond > 0) {
            return SizeFormatter.formatSize(speedInBytePerSecond) + "/s";
        }
        return "";

    }

    /**
     * Dispatches a broadcast by button code: 1002 restarts a failed task, 1003 pauses a running
     * one, 1032 and 1034 install, and 1033 installs a task that already succeeded or restarts it
     * otherwise. Unknown task ids or codes do nothing.
     */
    private void handleNotificationMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        int taskId = intent.getIntExtra("download_notification_task_key_id", -1);
        int controlButtonId = intent.getIntExtra("download_notification_controlbutton_key_id", -1);
        switch (controlButtonId) {
            case 1002:
                UcDownloadTask ucDownloadTask = (UcDownloadTask) ucDownloadTaskArray.get(taskId);
                if (ucDownloadTask != null) {
                    ucDownloadTask.start();
                }
                break;
            case 1003:
                UcDownloadTask downloadTask = (UcDownloadTask) ucDownloadTaskArray.get(taskId);
                if (downloadTask != null) {
                    downloadTask.pause();
                }
                break;
            case 1032:
            case 1034:
                //安装
                UcDownloadTask task = (UcDownloadTask) ucDownloadTaskArray.get(taskId);
                if (task != null) {
                    String path = task.getInfo().directory
                            + File.separator
                            + task.getInfo().fileName;
                    // Drops the last four characters of directory/fileName before install; for
                    // example a file a.apk.tmp in /d gives /d/a.apk.
                    String newPath = path.substring(0, path.length() - 4);
                    mInstall.onInstall(mContext, newPath);
                }

                break;
            case 1033:
                //继续，已完成则安装
                UcDownloadTask mUDTask = (UcDownloadTask) ucDownloadTaskArray.get(taskId);
                if (mUDTask != null) {
                    // A paused notification carries 1033 and the task may have finished since, so
                    // the current state decides between install and restart.
                    if (mUDTask.getState() == DownloadTaskState.SUCCESS) {
                        String path2 = mUDTask.getInfo().directory
                                + File.separator
                                + mUDTask.getInfo().fileName;
                        String newPath2 = path2.substring(0, path2.length() - 4);
                        mInstall.onInstall(mContext, newPath2);
                    } else {
                        mUDTask.start();
                    }

                }
                break;
            default:
                break;
        }
    }


    public class NotificationMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            // A null intent or one with another action is ignored.
            if ((paramIntent != null) && "com.ucmobile.download.notification.broadcast".equals(paramIntent.getAction())) {
                handleNotificationMessage(paramIntent);
            }
        }
    }

    @Override
    public void onDownloadTaskStarted(UcDownloadTask ucDownloadTask) {
        // Only tasks registered here get notifications; showNotification ignores any other task.
        ucDownloadTaskArray.put(ucDownloadTask.getTaskId(), ucDownloadTask);
    }

    @Override
    public void onDownloadTaskProgressUpdated(UcDownloadTask ucDownloadTask, int speed) {
        // Progress updates take the same path as speed changes, each rebuilding the notification.
        onDownloadTaskSpeedChanged(ucDownloadTask, speed);
    }

    @Override
    public void onDownloadTaskSpeedChanged(UcDownloadTask ucDownloadTask, int speed) {
        showNotification(ucDownloadTask);
    }

    @Override
    public void onDownloadTaskSuccess(UcDownloadTask ucDownloadTask) {
        showNotification(ucDownloadTask);

    }

    @Override
    public void onDownloadTaskFailed(UcDownloadTask ucDownloadTask) {
        showNotification(ucDownloadTask);
    }

    @Override
    public void onDownloadTaskPause(UcDownloadTask ucDownloadTask) {
        showNotification(ucDownloadTask);
    }

    @Override
    public void onDownloadTaskResume(UcDownloadTask ucDownloadTask) {
        showNotification(ucDownloadTask);
    }

    @Override
    public void onTaskRemoved(UcDownloadTask ucDownloadTask) {
        // Unregisters first so later callbacks for this task post nothing, then cancels its
        // notification by task id; any error from the system service is swallowed.
        ucDownloadTaskArray.remove(ucDownloadTask.getTaskId());
        try {
            NotificationManager mNManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNManager != null) {
                mNManager.cancel(ucDownloadTask.getTaskId());
            }
        } catch (Throwable throwable) {

        }
    }


    @Override
    public void onDownloadTaskRedirect(UcDownloadTask ucDownloadTask, String newUrl) {
        
    }

    @Override
    public void onDownloadTaskUpdateSegmentType(UcDownloadTask ucDownloadTask, int type) {

    }

    @Override
    public void onDownloadTaskRetry(UcDownloadTask ucDownloadTask, int i) {

    }

    @Override
    public void onPreWorkerStart(UcDownloadTask ucDownloadTask, DownloadWorker downloadWorker) {

    }

    @Override
    public void onDownloadTaskResponse(UcDownloadTask ucDownloadTask, boolean b, int i, HashMap<String, String> hashMap) {
        
    }

    @Override
    public boolean onInterceptDownloadWorkerRetry(UcDownloadTask ucDownloadTask, DownloadWorker downloadWorker, int i) {
        // Never intercepts, leaving worker retries to the downloader.
        return false;
    }

    @Override
    public void onTargetFileExist(CreateTaskInfo createTaskInfo) {
        
    }

    /**
     * Fills the custom view's progress in permille. With a known total, 3 MB of 1000 MB gives 3
     * but the displayed value is raised to 6 so the bar stays visible; with an unknown or zero
     * total every value is -1.
     */
    private void setProgress(UcDownloadTask task, NotificationProgressBuilder builder) {

        long resLength = task.getTotalSize();
        long resDlLength;
        int downloadPermills;
        long downloadPossible;
        int displayPermills;
        //根据上次进度的结果是否有大小决定显示的progress的显示
        if (resLength > 0) {
            resDlLength = task.getCurSize();
            // Multiplying by 1000 before dividing keeps fractional progress, and long arithmetic
            // holds the product for large files.
            downloadPermills = (int) ((resDlLength * 1000) / resLength);
            downloadPossible = task.getCurSize();
            int permills = (int) ((downloadPossible * 1000 / resLength));
            displayPermills = permills < 6 ? 6 : permills;
        } else {
            downloadPossible = -1;
            displayPermills = -1;
            resDlLength = -1;
            downloadPermills = -1;
        }
        builder.setProgress(resLength, resDlLength, downloadPermills, downloadPossible, displayPermills);
    }

    private void showNotification(UcDownloadTask ucDownloadTask) {
        // SparseArray.indexOfValue compares by identity, so tasks never started or already removed
        // produce no notification.
        if (ucDownloadTaskArray.indexOfValue(ucDownloadTask) < 0) {
            return;
        }
        // On API 33+ this may also start a permission request, but the current update is skipped
        // either way.
        if (!hasNotificationPermission(mContext)) {
            return;
        }
        NotificationManager mNManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh notification each call, with the app's icon as small icon and sound and
        // vibration turned off.
        Notification.Builder builder = new Notification.Builder(mContext)
                .setSmallIcon(mContext.getApplicationInfo().icon).setWhen(System.currentTimeMillis())
                .setDefaults(8).setVibrate(new long[]{0L}).setSound(null);
        // A channel is required from Android 8; it is high importance but with lights, vibration
        // and sound disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_DOWNLOAD, "下载",
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0L});
            mChannel.setSound(null, null);
            mNManager.createNotificationChannel(mChannel);
            builder.setChannelId(CHANNEL_ID_DOWNLOAD);
        }
        String fileName = ucDownloadTask.getInfo().fileName;
        String applicationName = fileName;
        NotificationProgressBuilder pushNotificationProgressBuilder =
                new NotificationProgressBuilder(mContext, mContext.getPackageName());
        normalizedLargeIconSize(mContext, pushNotificationProgressBuilder);
        // The large icon's drawable id is looked up by name through a reflective static call and
        // unboxed from the returned Integer.
        int apkIcon = ((Integer) ReflectInvoker.invokeStatic(new Object[]{mContext, "adn_icon_apk"}, "com.elravo.sdk.download.NotificationResourceHelper", "getDrawableId", "(Landroid/content/Context;Ljava/lang/String;)I")).intValue();
        pushNotificationProgressBuilder.setIcon(apkIcon);
        if (mAppName != null) {
            applicationName = mAppName;
        }
        pushNotificationProgressBuilder.setTitle(applicationName);

        // 进度
        setProgress(ucDownloadTask, pushNotificationProgressBuilder);
        // The progress builder becomes the notification's content view, so it is a RemoteViews, as
        // setContent requires.
        builder.setContent(pushNotificationProgressBuilder);
        // 信息 + 按钮
        if ((isHarmonyDevice() || isRedmiBrand() || isOPPOBrand()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
        } else if (isVivoBrand() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
        // The broadcast intent drives the in-view button and the click intent the notification
        // body; setPackage limits both to this app so they reach the non-exported receiver.
        Intent downloadBroadcastIntent = new Intent();
        downloadBroadcastIntent.setAction("com.ucmobile.download.notification.broadcast");
        downloadBroadcastIntent.setPackage(mContext.getPackageName());
        Intent downloadClickIntent = new Intent();
        downloadClickIntent.setAction("com.ucmobile.download.notification.broadcast");
        downloadClickIntent.setPackage(mContext.getPackageName());
        // Per state: paused states show resume (1033), success shows install (1032), failure shows
        // retry (1002), and any other state shows speed, remaining-time text and pause (1003).
        switch (ucDownloadTask.getState()) {
            case TO_PAUSE:
            case PAUSE:
                pushNotificationProgressBuilder.setStatusText(NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.Pause));
                pushNotificationProgressBuilder.setSpeedText("");
                pushNotificationProgressBuilder.showPausedState();
                pushNotificationProgressBuilder.setProgressVisible(true);
                pushNotificationProgressBuilder.setDownloading(false);
                downloadBroadcastIntent.putExtra("download_notification_controlbutton_key_id", 1033);
                downloadBroadcastIntent.putExtra("download_notification_type", 0);
                downloadClickIntent.putExtra("download_notification_type", 0);
                break;
            case SUCCESS:
                pushNotificationProgressBuilder.setStatusText((NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.Success)));
                pushNotificationProgressBuilder.setSpeedText("");
                pushNotificationProgressBuilder.showSuccessState();
                pushNotificationProgressBuilder.setProgressVisible(false);
                downloadBroadcastIntent.putExtra("download_notification_controlbutton_key_id", 1032);
                downloadBroadcastIntent.putExtra("download_notification_type", 1);
                downloadClickIntent.putExtra("download_notification_type", 1);
                break;
            case FAILED:
                pushNotificationProgressBuilder.showFailedState();
                pushNotificationProgressBuilder.setStatusText(NotificationStrings.get(mContext, NotificationStrings.NotificationStringKey.Fail));
                pushNotificationProgressBuilder.setSpeedText("");
                pushNotificationProgressBuilder.setProgressVisible(false);
                downloadBroadcastIntent.putExtra("download_notification_controlbutton_key_id", 1002);
                downloadBroadcastIntent.putExtra("download_notification_type", 2);
                downloadClickIntent.putExtra("download_notification_type", 2);
                break;
            default:
                pushNotificationProgressBuilder.setSpeedText(getSpeedStr(ucDownloadTask));
                pushNotificationProgressBuilder.setDownloading(true);
                pushNotificationProgressBuilder.setProgressVisible(true);
                String info = getDlingInfo(ucDownloadTask);
                pushNotificationProgressBuilder.setStatusText(info);
                downloadBroadcastIntent.putExtra("download_notification_controlbutton_key_id", 1003);
                downloadBroadcastIntent.putExtra("download_notification_type", 0);
                break;
        }
        Notification notification = null;
        try {
            // A failing build is swallowed and nothing is posted for this update.
            notification = builder.build();
        } catch (Throwable localThrowable) {
        }
        if (notification != null) {
            // Android 12+ requires an explicit mutability flag on a PendingIntent, hence
            // FLAG_MUTABLE there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                settingNotificationData(mContext, downloadClickIntent, downloadBroadcastIntent, pushNotificationProgressBuilder, notification, ucDownloadTask.getTaskId(), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                settingNotificationData(mContext, downloadClickIntent, downloadBroadcastIntent, pushNotificationProgressBuilder, notification, ucDownloadTask.getTaskId(), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            if (mNManager != null) {
                // Using the task id as notification id makes each call replace that task's
                // previous notification.
                mNManager.notify(ucDownloadTask.getTaskId(), notification);
            }
        }
    }

    public static boolean isOPPOBrand() {
        // Needs Android 12 or newer as well as the brand match.
        return "OPPO".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isRedmiBrand() {
        return "redmi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivoBrand() {
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Tells whether notifications may be posted now. On API 33+ it checks the runtime permission
     * and, when missing and the context is an Activity, starts a permission request while still
     * returning false; below 33 it asks whether notifications are enabled for the app. Any
     * exception is logged and yields false.
     */
    public static boolean hasNotificationPermission(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[]{POST_NOTIFICATIONS},
                            PERMISSION_REQUEST_CODE
                    );
                }
                return false;

            } else {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        } catch (Exception e) {
            NHLogger.sendException(e);
        }
        return false;
    }

    /**
     * Reflectively asks a vendor system class for its OS brand; if the class or method is absent
     * the exception is printed and the result is false.
     */
    public static boolean isHarmonyDevice() {
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            if ("harmony".equals(cls.getMethod("getOsBrand").invoke(cls))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void normalizedLargeIconSize(Context context, NotificationProgressBuilder builder) {
        if (builder == null || context == null) {
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Large icon side is a quarter of the screen density in dpi; at 480 dpi it is 120.
        int valueNew = (int) (displayMetrics.densityDpi / 4F);
        builder.setLargeIconWidth(valueNew);
        builder.setLargeIconHeight(valueNew);

    }

    /**
     * Finishes a built notification: the body tap always sends code 1034, the install branch, and
     * the button sends the code chosen in showNotification, both carrying the task id. Each
     * PendingIntent gets its own request code from the clock plus requestCode. Errors are
     * swallowed, leaving the notification without these intents.
     */
    private void settingNotificationData(Context context, Intent downloadClickIntent, Intent downloadBroadcastIntent, NotificationProgressBuilder notificationProgressBuilder, Notification notification, int taskId, int flag) {
        try {
            downloadClickIntent.putExtra("download_notification_task_key_id", taskId);
            downloadClickIntent.putExtra("download_notification_controlbutton_key_id", 1034);
            downloadClickIntent.putExtra("uc_intent_id", 1);
            downloadClickIntent.setPackage(mContext.getPackageName());
            PendingIntent downloadClickPi = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + requestCode, downloadClickIntent, flag);
            requestCode += 1;
            // contentIntent is a public field of the built notification, read when it is posted.
            notification.contentIntent = downloadClickPi;
            downloadBroadcastIntent.putExtra("download_notification_task_key_id", taskId);
            downloadBroadcastIntent.putExtra("uc_intent_id", 1);
            downloadBroadcastIntent.setPackage(mContext.getPackageName());
            PendingIntent downloadBroadcastPi = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + requestCode, downloadBroadcastIntent, flag);
            requestCode += 1;
            if (notificationProgressBuilder != null) {
                notificationProgressBuilder.setButtonIntent((downloadBroadcastPi));
            }

        } catch (Throwable e) {

        }
    }
}
