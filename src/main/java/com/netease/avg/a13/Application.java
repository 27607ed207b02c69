/*
 * Sets up the app process. In every process it starts logging, the WebGL package manager, the
 * customer-service SDK, the image pipeline and a native library. In the main process alone it also
 * initialises the stores, the SDK managers, the ad SDK, a crash handler and activity lifecycle
 * tracking. The lifecycle callbacks keep the static activity fields and the activity list current,
 * count started activities to detect returns to the foreground, and post delayed fix-ups into
 * certain sign-in and user-centre screens. On an uncaught exception the handler logs the crash and
 * may write a report file; finishApp then finishes the tracked activities, stops services and
 * schedules killProcess. The shared mHandler and mRunnable tie onActivityCreated, onActivityPaused
 * and finishApp together.
 */
package com.netease.avg.a13;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import avg.imageloader.FrescoLoader;
import avg.memory.MemoryManager;
import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.avg_log.log.LogProxy;
import com.netease.avg.a13.bean.ReportCrashBean;
import com.netease.avg.a13.event.HotBootStartupPopUpEvent;
import com.netease.avg.a13.event.ShowHomeRedPacketEvent;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.AvgSdkManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.qiyu.GlideGifImageLoader;
import com.netease.avg.a13.qiyu.GlideImageLoader;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.webgl.WebglPackageManager;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.YouthAuthDialog;
import com.netease.ntunisdk.application.NtSdkApplication;
import com.netease.pushclient.PushManager;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.qiyukf.nimlib.job.NIMJobService;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.service.NimService;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.squareup.leakcanary.LeakCanary;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Application extends NtSdkApplication {
    /**
     * Set to true once the main-process part of onCreate has run; nothing in this class sets it
     * back.
     */
    public static boolean sFromOnCreate = false;
    /**
     * The activity currently resumed. It is cleared on pause only if the pausing activity is still
     * this one, so it is null between a pause and the next resume.
     */
    public static Activity sActivity;
    /**
     * Becomes true the first time any activity starts in the main process; this class never sets
     * it back to false.
     */
    public static boolean APP_SURVIVE;
    /**
     * The last resumed activity. Unlike sActivity it is not cleared on pause, so finishApp can
     * still build its Intents from it after the UI is gone.
     */
    public static Activity sResumeActivity;
    /**
     * False at the start of onCreate. It becomes true only after the main-process setup has passed
     * A13FragmentManager.init, so it stays false in other processes.
     */
    public static boolean sInitQiYu;
    /**
     * Every activity created and not yet destroyed, in creation order; finishApp finishes each one
     * still in it.
     */
    public static List<Activity> list = new ArrayList();

    public Application() {
    }

    private static final String TAG = "Application";

    /**
     * The default handler that was in place before restartHandler was installed; restartHandler
     * hands the crash on to it after shutting the app down.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Game id read from AppTokenUtil when a crash is handled; a crash report file is written only
     * when it is non-zero.
     */
    public static int sGameId;


    /**
     * Despite its name, counts activities that are started and not yet stopped. onActivityStarted
     * adds one and onActivityStopped subtracts one, so zero means no activity is visible.
     */
    private int countOnresumeActivity = 0;
    /**
     * False until the first activity start, which lets the foreground-return events skip the cold
     * start.
     */
    private boolean hasOnResume = false;
    /**
     * Time in ms when the started count last dropped to zero, or of the last red-packet check; 0
     * means neither has happened yet.
     */
    private long onStopTime = 0;

    /**
     * Finishes each tracked activity, stops a fixed set of services by class, clears the handler,
     * and kills the processes 100 ms later on a Timer thread.
     */
    private void finishApp() {
        // sResumeActivity may still be null here if no activity has resumed yet. The Intents
        // below are built from it.
        L.info("TAG", "finishApp sResumeActivity.toString():" + sResumeActivity);
        for (Activity ac : list) {
            if (ac != null) {
                ac.finish();
            }
        }
        // Most classes are loaded by name. The first one that cannot be found throws, and the
        // empty catch then skips every stopService after it.
        try {
            Intent intent = new Intent(sResumeActivity, Class.forName("com.netease.avg.a13.common.download.DownLoadService"));
            stopService(intent);
            intent = new Intent(sResumeActivity, NimService.class);
            stopService(intent);
            intent = new Intent(sResumeActivity, NIMJobService.class);
            stopService(intent);
            L.error(TAG, "PushManager.stopService()");
            PushManager.stopService();
            intent = new Intent(sResumeActivity, Class.forName("com.netease.pushservice.PushService"));
            stopService(intent);
            intent = new Intent(sResumeActivity, Class.forName("com.netease.avg.a13.common.download.DownLoadService"));
            stopService(intent);
            intent = new Intent(sResumeActivity, Class.forName("com.qiyukf.nimlib.service.ResponseService"));
            stopService(intent);
            intent = new Intent(sResumeActivity, Class.forName("com.qiyukf.module.log.UploadPulseService"));
            stopService(intent);
            intent = new Intent(sResumeActivity, Class.forName("com.huawei.agconnect.core.ServiceDiscovery"));
            stopService(intent);
            intent = new Intent(sResumeActivity, Class.forName("com.zlw.main.recorderlib.recorder.RecordService"));
            stopService(intent);
            intent = new Intent(sResumeActivity, Class.forName("com.qiyukf.nimlib.service.NimService$Aux"));
            stopService(intent);
        } catch (Exception e) {
        }
        // Drops the delayed fragment fix-ups and any other pending messages, so none of them run
        // on the activities just finished.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // killProcess runs on the Timer's own thread after 100 ms, so finishApp returns first and
        // the crash handler can still call mDefaultHandler.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                killProcess();
            }
        }, 100);
    }


    /**
     * Main-thread Handler created in onCreate in the main process only; it stays null elsewhere,
     * hence the null checks wherever it is used.
     */
    private Handler mHandler;
    /**
     * The last fix-up posted by onActivityCreated. Each new one replaces it, and onActivityPaused
     * cancels it.
     */
    private Runnable mRunnable;
    private final String CRASH_TAG = "Crash";

    /**
     * Installed as the default uncaught exception handler. It is synchronized, so crashes on
     * several threads are handled one at a time.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {

        public synchronized void uncaughtException(final Thread thread, final Throwable ex) {
            try {
                // The TimerTask is never scheduled: task.run() below calls it directly on the
                // crashing thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The error info in the report is built from this fixed text, not from the
                        // stack trace, which goes only to the log.
                        String str = "前往dump查看";
                        StringBuilder stringBuilder = new StringBuilder(str);
                        try {
                            // The crash may happen before onCreate's init, so AppTokenUtil is
                            // initialised here before it is read.
                            AppTokenUtil.init(Application.this);
                            sGameId = AppTokenUtil.getLastGameId();
                            PreferenceUtil.setLastCrashFlag(true);
                            StringBuilder stackTrace = new StringBuilder();
                            for (StackTraceElement element : ex.getStackTrace()) {
                                stackTrace.append(element.toString() + "\n");
                            }

                            L.error(CRASH_TAG, "StackTrace: %s\nMessage: %s\ntime: %s\nGameId: %s\nEngineType: %s\nIsp: %s\nIp: %s\nNetwork: %s", stackTrace.toString(), ex.getMessage(), System.currentTimeMillis(), sGameId, AppTokenUtil.getLastPlayEngineType(), ClientInfoManager.getIsp(), ClientInfoManager.getIPAddress(Application.this), ClientInfoManager.getNetWork());
                            // Flushes buffered log lines now, because the process is killed
                            // shortly after.
                            LogProxy.loganFlush();


                            // Reports only while a game is playing, and drops a crash within 10 s
                            // of the last reported one. For example, a last crash at 1,000,000 and
                            // now 1,008,000 gives 8000 < 10000, so it returns. The finally block
                            // still runs, so the app is still shut down.
                            if (AppTokenUtil.getAppIsPlaying()) {
                                if (Math.abs(System.currentTimeMillis() - AppTokenUtil.getLastCrashTime()) < 10 * 1000)
                                    return;
                                AppTokenUtil.setLastCrashTime(System.currentTimeMillis());
                                ReportCrashBean.CrashInfosBean bean = new ReportCrashBean.CrashInfosBean();
                                bean.setGameId(sGameId);
                                bean.setEngineType(AppTokenUtil.getLastPlayEngineType());
                                bean.setIsp(ClientInfoManager.getIsp());
                                bean.setIp(ClientInfoManager.getIPAddress(Application.this));
                                bean.setNetwork(ClientInfoManager.getNetWork());
                                // Uses the memory figure stored by AppTokenUtil when it is above
                                // 0, and otherwise a live reading.
                                if (AppTokenUtil.getLastAppMemo() > 0) {
                                    bean.setAppUsedMemory(AppTokenUtil.getLastAppMemo());
                                    bean.setActiveMemory(AppTokenUtil.getLastAppMemo());
                                } else {
                                    bean.setAppUsedMemory(CommonUtil.getAppMemory());
                                    bean.setActiveMemory(CommonUtil.getAppMemory());
                                }
                                // Engine type 1 sends the text alone. Any other type prepends the
                                // stored webview core string, after first cutting the text to 5000
                                // chars when it is over 5002. The result is cut to 15000 chars
                                // when it is over 15003: 15002 chars stay whole, while 15004
                                // become 15000.
                                if (AppTokenUtil.getLastPlayEngineType() == 1) {
                                    String s = stringBuilder.toString();
                                    bean.setAppErrorInfo(s.length() > 15003 ? s.substring(0, 15000) : s);
                                } else {
                                    StringBuilder webviewCoreStringBuilder = new StringBuilder(AppTokenUtil.getWebviewCore());
                                    String s = stringBuilder.toString();
                                    webviewCoreStringBuilder.append(s.length() > 5002 ? s.substring(0, 5000) : s);
                                    String webviewBodyInfo = "";
                                    if (!TextUtils.isEmpty(webviewBodyInfo)) {
                                        webviewCoreStringBuilder.append("_");
                                        webviewCoreStringBuilder.append(webviewBodyInfo);
                                    }
                                    s = webviewCoreStringBuilder.toString();
                                    bean.setAppErrorInfo(s.length() > 15003 ? s.substring(0, 15000) : s);
                                }
                                bean.setCrashTime(String.valueOf(System.currentTimeMillis()));
                                bean.setTotalMemorySize(CommonUtil.getTotalRam());
                                bean.setAvailableMemory(CommonUtil.getAvailMemory(Application.this));
                                // The bean is written as JSON to a file named anr_ plus the
                                // current ms; nothing is written when sGameId is 0.
                                Gson gson = new Gson();
                                if (sGameId != 0) {
                                    SDCardUtil.writeCrashToFile(gson.toJson(bean), "anr_" + System.currentTimeMillis());
                                }
                            }
                        } catch (Exception e) {

                        } finally {
                            // Runs whether the report succeeded, failed or returned early: it
                            // waits 2 s on the crashing thread, finishes the app, then passes the
                            // crash to the previous handler.
                            try {
                                L.error("ididid", "dofinisher");
                                Thread.sleep(2000);
                                finishApp();
                                if (mDefaultHandler != null) {
                                    mDefaultHandler.uncaughtException(thread, ex);
                                }
                            } catch (Exception e) {
                                // If the sleep is interrupted, the interrupt flag is set again,
                                // and finishApp and the previous handler are skipped.
                                Thread.currentThread().interrupt();
                            }
                        }

                    }
                };
                task.run();
            } catch (Exception e) {
            }


        }
    };


    /**
     * Reads this process's name from /proc/<pid>/cmdline. The file ends arguments with NUL
     * characters, and trim removes them because they are below space. It returns null on any
     * failure, including an empty file, where readLine gives null.
     */
    private static String getProcessNameNew() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine().trim();
        } catch (Exception e) {

        } finally {
            try {
                if(reader != null){
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return null;

    }

    /**
     * True when the manifest process name equals the running one, and also when either name is
     * empty or null, so a failed lookup counts as the main process.
     */
    public static boolean inMainProcess(Context context) {
        String processName = context.getApplicationInfo().processName;
        String processNameNew = getProcessNameNew();
        return TextUtils.isEmpty(processName) || TextUtils.isEmpty(processNameNew) || TextUtils.equals(processName, processNameNew);
    }

    /**
     * Customer-service SDK options: a Glide-backed GIF loader, message links opened through
     * CommonUtil, and a factory for custom event handlers.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.gifImageLoader = new GlideGifImageLoader(this);
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();

        options.sdkEvents = new SDKEvents();

        options.onMessageItemClickListener = new OnMessageItemClickListener() {

            @Override
            public void onURLClicked(Context context, String url) {
                if (!TextUtils.isEmpty(url)) {
                    CommonUtil.openUrl((Activity) context, url, null);
                }
            }
        };

        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {

            public UnicornEventBase eventOf(int eventType) {

                // Only event type 5 gets a custom handler, a QiyuRequestPermissionEvent; every
                // other type gets null.
                if (eventType == 5) {
                    return new QiyuRequestPermissionEvent();
                } else {
                    return null;
                }
            }
        };

        return options;
    }

    /**
     * Runs before onCreate. MultiDex and the ad SDK are set up here only when inMainProcess says
     * so.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (inMainProcess(base)) {
            MultiDex.install(this);
            L.info("Application", "attachBaseContext");
            YQAdSdk.init(this);
        }
    }

    /**
     * Kills every other listed process whose name does not contain "core", then itself, then calls
     * System.exit.
     */
    public void killProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        String mainProcessName = "Application";
        L.info(mainProcessName, "killProcess mainProcessName = " + runningAppProcesses.size());
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            L.info(mainProcessName, "killProcess mainProcessName = " + runningAppProcessInfo.processName);
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                // Processes whose name contains "core" are left running.
                if (runningAppProcessInfo.processName.contains("core")) continue;

                // PushService processes are killed the same way as the rest; only the log lines
                // differ.
                if (runningAppProcessInfo.processName.contains("PushService")) {
                    L.info(mainProcessName, "killProcess runningAppProcessInfo.processName.contains(\"PushService\"), finishPush");
                    android.os.Process.killProcess(runningAppProcessInfo.pid);
                    L.info(mainProcessName, "killProcess finishPush, android.os.Process.killProcess(runningAppProcessInfo.pid)");
                    continue;
                }
                android.os.Process.killProcess(runningAppProcessInfo.pid);
                L.info(mainProcessName, "killProcess android.os.Process.killProcess(runningAppProcessInfo.pid)");
            }
        }
        // Its own process is killed last, so that the loop over the others can finish first.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Copies the build's server choice into MainActivity before the rest of setup runs.
        MainActivity.mNetType = BuildConfig.net_type;
        //初始化内核下载管理工具
        WebglPackageManager.getInstance().init(this);

        // The log proxy is set up in every process, ahead of the crash handler that logs through
        // L.
        LogProxy.init(getApplicationContext());
        // From Android 9 a WebView data directory cannot be shared between processes, so each
        // non-main process gets a suffix of its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = android.app.Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        sInitQiYu = false;

        // Ignore otherwise undeliverable RxJava errors
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Configured in every process, not only the main one, with the options built above.
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(getApplicationContext()));
        // SimpleDraweeView can be inflated only once the image pipeline is initialized.
        FrescoLoader.initialize(this);
        // Loaded in every process. If the library cannot be found, this throws
        // UnsatisfiedLinkError and the rest of onCreate is skipped.
        System.loadLibrary("msaoaidsec");
        // Everything below runs in the main process only.
        if (inMainProcess(this)) {
            SDCardUtil.init(this);
            // The login and settings store ("avg_info"), as the sign-in SDK reads and writes it too.
            AppTokenUtil.init(this);
            com.netease.a14.util.TextInfoUtil.init(this);
            com.netease.a13.util.TextInfoUtil.init(this);
            // Nothing stored yet (-1): the build's servers (BuildConfig.net_type, release) are the default.
            if (AppTokenUtil.getNetType() == -1) {
                AppTokenUtil.setNetType(BuildConfig.net_type);
            }
            // The install channel of this build decides which login the sign-in SDK offers.
            AVG.mChannel = AppConfig.APP_CHANNEL;
            sFromOnCreate = true;
            AppConfig.START_FROM_APPLICATION = true;
            AppConfig.sApplication = Application.this;
            AvgSdkManager.init();
            // Saves the previous handler before replacing it, so restartHandler can chain to it;
            // in the other order restartHandler would chain to itself.
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(restartHandler);
            // Created on the main thread, so the posted fix-ups run on the UI thread.
            mHandler = new Handler();
            A13FragmentManager.init();
            sInitQiYu = true;
            //iD广告sdk初始化
            YQAdSdk.registerLifecycleCallbacks(this);
            YQAdSdkUtils.start(this, true);

            // Registered only in the main process, so the static activity fields and the list stay
            // empty in other processes.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Added before the name checks, so finishApp can finish every created
                    // activity, matched or not.
                    list.add(activity);
                    // Screens are matched by class name inside toString(). For this activity, 400
                    // ms later the runnable takes the first fragment; if that is a
                    // BindPhoneFragment, it shows the keyboard for its phone-number field.
                    if (activity != null && activity.toString() != null && activity.toString().contains("com.netease.a13.activity.A13SdkFragmentActivity")) {
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Fragment fragment = null;
                                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                                    if (fragmentActivity != null && fragmentActivity.getSupportFragmentManager() != null && fragmentActivity.getSupportFragmentManager().getFragments() != null && fragmentActivity.getSupportFragmentManager().getFragments().size() > 0 && fragmentActivity.getSupportFragmentManager().getFragments().get(0) != null) {
                                        fragment = (Fragment) fragmentActivity.getSupportFragmentManager().getFragments().get(0);
                                    }
                                    if (fragment != null && fragment.toString().contains("BindPhoneFragment")) {
                                        Class aClass;
                                        aClass = fragment.getClass();
                                        // Finds the field by name suffix through reflection and
                                        // stops at the first match. An error on one field is
                                        // swallowed, so the loop goes on.
                                        Field[] f = aClass.getDeclaredFields();
                                        for (int i = 0; i < f.length; i++) {
                                            Field field = f[i];
                                            field.setAccessible(true);
                                            try {
                                                if (field.getName().endsWith("mNumEdit")) {
                                                    CommonUtil.showSoftInput(((EditText) field.get(fragment)), activity);
                                                    break;
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mRunnable, 400);
                        }

                    } else if (activity != null && activity.toString() != null && activity.toString().contains("com.netease.a13.activity.LoginMainActivity")) {
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Fragment fragment = null;
                                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                                    if (fragmentActivity != null && fragmentActivity.getSupportFragmentManager() != null && fragmentActivity.getSupportFragmentManager().getFragments() != null && fragmentActivity.getSupportFragmentManager().getFragments().size() > 0 && fragmentActivity.getSupportFragmentManager().getFragments().get(0) != null) {
                                        fragment = (Fragment) fragmentActivity.getSupportFragmentManager().getFragments().get(0);
                                    }
                                    if (fragment != null && fragment.toString().contains("MainLoginFragment")) {
                                        fragment.getView().findViewById(R.id.xieyi_2_2).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                A13FragmentManager.getInstance().startActivity(activity, new PlatformAgreeFragment(2));
                                            }
                                        });
                                        fragment.getView().findViewById(R.id.xieyi_3).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                A13FragmentManager.getInstance().startActivity(activity, new PlatformAgreeFragment(3));
                                            }
                                        });
                                        fragment.getView().findViewById(R.id.xieyi_4).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                A13FragmentManager.getInstance().startActivity(activity, new PlatformAgreeFragment(4));
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mRunnable, 400);
                        }

                    } else if (activity != null && activity.toString() != null && activity.toString().contains("com.netease.a14.activity.UserCenterActivity")) {
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Fragment fragment = null;
                                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                                    if (fragmentActivity != null && fragmentActivity.getSupportFragmentManager() != null && fragmentActivity.getSupportFragmentManager().getFragments() != null && fragmentActivity.getSupportFragmentManager().getFragments().size() > 0 && fragmentActivity.getSupportFragmentManager().getFragments().get(0) != null) {
                                        fragment = (Fragment) fragmentActivity.getSupportFragmentManager().getFragments().get(0);
                                    }
                                    if (fragment.toString().contains("AccountBindFragment") && !fragment.toString().contains("AccountBindFragment1")) {
                                        View checkView = fragment.getView().findViewById(R.id.delete_account);
                                        // Each touch sets the click listener anew. The touch
                                        // listener returns false, so the touch goes on to normal
                                        // click handling, and the listener set during that same
                                        // touch handles the tap.
                                        checkView.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                checkView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // With no network a toast is shown instead of the
                                                        // delete-account screen.
                                                        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
                                                            ToastUtil.getInstance().toast("网络未连接");
                                                        } else {
                                                            A13FragmentManager.getInstance().startActivity(activity, new DeleteAccountNewFragment());
                                                        }

                                                    }
                                                });
                                                return false;
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mRunnable, 400);
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                    // A count of 0 means the app is coming back to the foreground; hasOnResume is
                    // false on the very first start, so both events skip the cold start. The
                    // red-packet event also needs sAdFlag 1 and at most 300000 ms (5 min) since
                    // the last stop, or no stop time. For example, a stop at 1,000,000 and a start
                    // at 1,200,000 gives 200000, so the event is posted; a start at 1,400,000
                    // gives 400000, so it is not.
                    if (countOnresumeActivity == 0 && hasOnResume && MainActivity.sAdFlag == 1) {
                        long nowTime = System.currentTimeMillis();
                        boolean timeFlag = !hasOnResume || (nowTime - onStopTime) <= 300000 || onStopTime <= 0;
                        if (timeFlag) {
                            EventBus.getDefault().post(new ShowHomeRedPacketEvent(false));
                        }
                        // onStopTime is set to now whether or not the event was posted.
                        onStopTime = nowTime;
                    }
                    // The hot-start popup event is posted on every return to the foreground after
                    // the first start, whatever sAdFlag is.
                    if (countOnresumeActivity == 0 && hasOnResume) {
                        EventBus.getDefault().post(new HotBootStartupPopUpEvent());
                    }
                    if (countOnresumeActivity == 0) {
                        hasOnResume = true;
                        APP_SURVIVE = true;
                    }
                    // Incremented after the checks, so they see the count from before this start.
                    countOnresumeActivity++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                    sActivity = activity;
                    sResumeActivity = activity;
                    AVG.sActivity = activity;
                    try {
                        // Removes the callback before posting it, so at most one login-fail
                        // callback is queued; it runs 50 ms later on MainActivity's handler.
                        if (MainActivity.mHandler != null && AVG.sLoginFailRunnable != null && sResumeActivity != null) {
                            MainActivity.mHandler.removeCallbacks(AVG.sLoginFailRunnable);
                            MainActivity.mHandler.postDelayed(AVG.sLoginFailRunnable, 50);
                        }
                        // These runnables are not cleared here, so each one runs again on every
                        // resume while it is set.
                        if (AVG.sTeenDialogShowRunnable != null) {
                            AVG.sActivity.runOnUiThread(AVG.sTeenDialogShowRunnable);
                        }
                        if (CommonUtil.sBindPhoneRunnable != null) {
                            AVG.sActivity.runOnUiThread(CommonUtil.sBindPhoneRunnable);
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Any pause within 400 ms of a matching activity's creation cancels its
                    // fix-up, and all other messages on mHandler are cleared too.
                    if (mHandler != null && mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.removeCallbacks(null);
                        mHandler.removeCallbacksAndMessages(null);
                        mRunnable = null;
                    }
                    // Cleared only while it is still the pausing activity, so a pause that arrives
                    // after the next resume does not wipe the new one.
                    if (sActivity != null && sActivity.equals(activity)) {
                        sActivity = null;
                    }
                    if (AVG.sActivity != null && AVG.sActivity.equals(activity)) {
                        AVG.sActivity = null;
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Reaches 0 when the last visible activity stops; that time feeds the 5-minute
                    // check on the next start.
                    countOnresumeActivity--;
                    if (countOnresumeActivity == 0) {
                        onStopTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Any activity being destroyed resets this dialog flag to 0.
                    YouthAuthDialog.sActivityDialogShowing = 0;
                    // Removed so that finishApp does not finish an activity that is already
                    // destroyed.
                    list.remove(activity);
                }
            });


        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        YQAdSdk.release();
        LogProxy.loganFlush();
        Log.i(TAG, "onTerminate");
        L.info(TAG, "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        L.error(TAG, "onTrimMemory level:" + level);
        // TRIM_MEMORY_UI_HIDDEN means the UI has just become hidden; only then is the config
        // loaded with 1.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // app处于后台
            CommonUtil.loadConfigApp(1);
        }

        // The Glide memory cache is cleared at every trim level. Each step has its own try, so a
        // failure in one does not skip the next.
        try {
            Glide.get(Application.this).clearMemory();
        } catch (Exception e) {
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MemoryManager.getInstance().trimMemory();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns early inside LeakCanary's own analyzer process, so it is installed only in the app's
     * own processes.
     */
    public void setupLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }


}
