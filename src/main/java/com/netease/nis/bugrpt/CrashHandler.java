/*
 * Installs itself as the process-wide default uncaught-exception handler and reports Java crashes,
 * caught exceptions, user logs and track records through CrashReportBuilder and CrashReportSender.
 * init, which runs its body once, saves the context, the UserStrategy and the crash log path, and
 * may start native crash collection, ANR monitoring, a startup-info upload and a delayed check of
 * a stored crash log. Uncaught crashes are sent synchronously with a timeout before control passes
 * to the previous handler, while user reports are queued on a cached thread pool. The static entry
 * points route to the single instance. Every report path returns false without sending until init
 * has set appContext, and the static setters do nothing until userStrategy exists.
 */
package com.netease.nis.bugrpt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.netease.nis.bugrpt.monitor.ActivityMonitor;
import com.netease.nis.bugrpt.monitor.StartupInfoCollector;
import com.netease.nis.bugrpt.util.BugrptUtil;
import com.netease.nis.bugrpt.util.ClassNameUtil;
import com.netease.nis.bugrpt.util.CrashLogChecker;
import com.netease.nis.bugrpt.util.CryptoUtil;
import com.netease.nis.bugrpt.util.DefaultNetClient;
import com.netease.nis.bugrpt.util.TimeoutConfig;
import com.netease.nis.bugrpt.crash.CrashReportBuilder;
import com.netease.nis.bugrpt.crash.CrashReportSender;
import com.netease.nis.bugrpt.crash.JS.H5JavaScriptInterface;
import com.netease.nis.bugrpt.crash.JS.JsScripts;
import com.netease.nis.bugrpt.crash.anr.AnrCheckThread;
import com.netease.nis.bugrpt.crash.anr.AnrMonitor;
import com.netease.nis.bugrpt.crash.anr.AnrWatchDog;
import com.netease.nis.bugrpt.user.AbstractNetClient;
import com.netease.nis.bugrpt.user.UserStrategy;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler
        implements Thread.UncaughtExceptionHandler {
    /**
     * The EMPTY.
     */
    public static final String EMPTY = "";
    /**
     * The Constant MODULE_NAME.
     */
    public static final String MODULE_NAME = "bugrpt";

    /**
     * Created on the first getInstance call and shared by every static entry point.
     */
    private static CrashHandler instance;
    /**
     * The handler that was installed before init replaced it. uncaughtException forwards to it, so
     * the app's earlier crash behaviour still runs after reporting.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * The app context.
     */
    private Context appContext;
    /**
     * Static so that the static setters can reach it. It is assigned in init before this object
     * becomes the default handler, and each setter checks it for null first.
     */
    private static UserStrategy userStrategy = null;
    /**
     * The extra info.
     */
    private JSONObject extraInfo;
    /**
     * The start time.
     */
    private long startTime;

    /**
     * Stays empty until initLogPath resolves filesDir/crashlog. Every sender receives it, and init
     * checks whether a stored log exists there.
     */
    private String crashLogPath;

    /**
     * Set only as init's last step, so any later init call returns at once.
     */
    private boolean initialized;

    /**
     * The executor.
     */
    private ExecutorService executor;

    /**
     * The anr monitor.
     */
    private AnrMonitor anrMonitor;

    /**
     * The scheduler.
     */
    ScheduledExecutorService scheduler;

    /**
     * The activity monitor.
     */
    ActivityMonitor activityMonitor;

    /**
     * The Net Client.
     */
    private static AbstractNetClient netClient = null;

    /**
     * Holds a single URL for all WebViews, so switching between two pages repeats the setup on
     * each switch.
     */
    private static String lastWebViewUrl = null;

    /**
     * The cached executor is created here because startup info and asynchronous reports need it.
     * The scheduler and the monitors stay null until first used.
     */
    private CrashHandler() {
        initialized = false;
        appContext = null;
        extraInfo = new JSONObject();
        startTime = 0;
        crashLogPath = EMPTY;
        executor = Executors.newCachedThreadPool();
        scheduler = null;
        activityMonitor = null;
        anrMonitor = null;
    }

    /**
     * Creates the instance on first use, so it never returns null.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Passes a null strategy, which makes init build a default UserStrategy from this context.
     */
    public static void init(Context context) {
        CrashHandler bugrpt = getInstance();
        if (bugrpt != null) {
            bugrpt.init(context, null, EMPTY);
        }
    }

    /**
     * Builds the strategy from the application context so that the handler never keeps an Activity
     * alive, then completes setup through the instance init.
     */
    public static void agentInit(Context context, String platform, String agentVersion, String extra) {
        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt != null) {
            Context ctx = context.getApplicationContext();

            UserStrategy strategy = new UserStrategy(ctx);
            if (platform != CrashHandler.EMPTY) {
                strategy.setAppId(platform);
            }

            if (extra.startsWith(CrashHandler.EMPTY)) {
                bugrpt.putExtraInfo(CrashHandler.EMPTY, agentVersion);
                strategy.setCollectNdkCrash(false);
            } else {
                bugrpt.putExtraInfo(extra, agentVersion);
            }

            bugrpt.init(ctx, strategy, EMPTY);
        }
    }

    /**
     * Uses the caller's strategy, or a default one when it is null.
     */
    public static void init(Context context, UserStrategy strategy) {
        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt != null) {
            bugrpt.init(context, strategy, EMPTY);
        }
    }

    /**
     * Inits the.
     *
     * @param context  the context
     * @param strategy the strategy
     * @param pathForLogCat not used
     */
    public void init(final Context context, UserStrategy strategy, String pathForLogCat) {
        // Repeated calls after a completed init change nothing, including the installed handler
        // and the strategy.
        if (initialized == true) {
            return;
        }

        this.appContext = context;

        if (strategy != null) {
            userStrategy = strategy;
        } else {
            userStrategy = new UserStrategy(appContext);
        }

        this.putExtraInfo("java", "4.3.4");

        // The tag set here overwrites any user tag already put on a caller-supplied strategy.
        String userTag = ClassNameUtil.toTag(this.getClass().getName());
        userStrategy.setUserTag(userTag);

        // The previous handler must be read before this object is installed. Read afterwards, it
        // would be this object, and forwarding would recurse forever.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        //
        // start to initialize native crash collector
        if (!ClassNameUtil.isExcluded(this.getClass().getName()) && userStrategy.isNdkCrashMonitored()) {
            // Native collection starts only when this class is not excluded by ClassNameUtil and
            // the strategy asks for NDK crashes.
            initNdkCrashCollectInternal(context);
        }

        //
        // other initialization
        startTime = System.currentTimeMillis();

        // Must run before the crash-log check below, which reads crashLogPath.
        initLogPath();

        // ANR monitoring runs its handler on a dedicated thread, has an optional check thread and
        // uses a watchdog that is started last.
        if (userStrategy.isAnrMonitored()) {
            anrMonitor = new AnrMonitor(appContext);
            AnrMonitor monitor = anrMonitor;
            monitor.watchDog = new AnrWatchDog(monitor, "");
            try {
                monitor.handlerThread = new HandlerThread("anr_monitor");
                monitor.handlerThread.start();
                // The HandlerThread must already be started: getLooper blocks until the thread's
                // looper exists, and ANR messages are then handled off the main thread.
                monitor.handler = monitor.new AnrHandler(monitor.handlerThread.getLooper());
                if (monitor.checkThreadEnabled) {
                    monitor.checkThread = new AnrCheckThread(monitor);
                    monitor.checkThread.start();
                }
                if (monitor.watchDog != null) {
                    monitor.watchDog.startWatching();
                }
            } catch (Throwable e) {
                // If any setup step throws, only the watchdog reference is cleared. A handler
                // thread or check thread started earlier keeps running.
                monitor.watchDog = null;
            }
        }

        // This replaces any client set before init, because setNetClient accepts any non-null
        // value.
        setNetClient(new DefaultNetClient());

        if (userStrategy.isStartupInfoMonitored()) {
            // The startup info is handed to the executor right away rather than through the
            // delayed scheduleStartupInfo path.
            sendStartupInfo();
        }

        // A stored crash log is checked only while a network is available. The check task runs
        // after checker.delayMillis on a new single-thread scheduler.
        if (BugrptUtil.hasNetwork(appContext)) {
            // check crash log
            CrashLogChecker checker = CrashLogChecker.getInstance();
            String logPath = crashLogPath;
            if (BugrptUtil.fileExists(logPath)) {
                Executors.newScheduledThreadPool(1).schedule(checker.new CheckTask(logPath),
                        checker.delayMillis, TimeUnit.MILLISECONDS);
            } else {
                new StringBuilder("checkCrashLog:").append(logPath).append(" not exists");
            }
        }
        //
        // end of initialize BugRpt SDK
        //
        initialized = true;
    }

    /**
     * The collector receives the same extraInfo object, not a copy, so entries added before it
     * runs are included. It runs on the shared cached executor.
     */
    private void sendStartupInfo() {
        StartupInfoCollector info = new StartupInfoCollector(appContext);
        info.extraInfo = extraInfo;
        info.userStrategy = userStrategy;

        this.executor.execute(info);
    }

    /**
     * Lazily creates a two-thread scheduler and the ActivityMonitor. After 1000 ms it queues the
     * collector on the executor and starts lifecycle monitoring from the scheduler thread.
     */
    private void scheduleStartupInfo(final StartupInfoCollector info) {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(2);
        }

        if (activityMonitor == null) {
            activityMonitor = new ActivityMonitor(appContext);
        }

        // delay sending startup request
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                executor.execute(info);

                activityMonitor.startMonitorActivityLifecycle();
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 获取Activity监视器
     *
     * @return ActivityMonitor
     */
    public ActivityMonitor getActivityStatusMonitor() {
        // Null until scheduleStartupInfo has created the monitor.
        return activityMonitor;
    }

    /**
     * If filesDir is null or the call throws, crashLogPath stays empty and the exception is
     * dropped.
     */
    private void initLogPath() {
        try {
            File file = appContext.getFilesDir();
            if (file != null) {
                crashLogPath = new File(file, "crashlog").getAbsolutePath();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does not check initialized, so native collection can be enabled before or after init. A null
     * context is ignored.
     */
    public static void agentEnableNdkCrashCollect(Context context) {
        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt != null && context != null) {
            bugrpt.initNdkCrashCollectInternal(context.getApplicationContext());
        }
    }

    /**
     * initNative returns a version text. When it holds "(", the text before it, minus the one
     * character just in front of it, becomes ver. For example, "2.0.1 (x)" has "(" at index 6,
     * which gives substring(0, 5) = "2.0.1".
     */
    public void initNdkCrashCollectInternal(Context context) {
        String version = NativeCrashHandler.initNative(context);
        if (!TextUtils.isEmpty(version)) {
            int beginIndex = version.indexOf("(");
            if (beginIndex != -1) {
                int endIndex = version.indexOf(")", beginIndex);
                if (endIndex != -1) {
                    String agent = version.substring(beginIndex + 1, endIndex);
                }
                String ver = version.substring(0, beginIndex - 1);
                putExtraInfo(CrashHandler.EMPTY, ver);
            }
        }
    }

    /**
     * Null is ignored, so a client once set can only be replaced by another client.
     */
    public static void setNetClient(AbstractNetClient net) {
        if (net != null) {
            netClient = net;
        }
    }

    /**
     * Sets the javascript monitor for specific WebView
     *
     * @param injectScript the inject script
     * @param webView      the web view
     * @return true, if successfully
     */
    public static boolean setJavascriptMonitor(WebView webView, boolean injectScript) {
        return setJavascriptMonitor(webView, injectScript, false);
    }

    /**
     * Sets the javascript monitor for specific WebView
     *
     * @param webView      the web view
     * @param injectScript the inject script
     * @param isSettingAll the is setting all
     * @return true, if successfully
     */
    public static boolean setJavascriptMonitor(WebView webView, boolean injectScript,
                                               boolean isSettingAll) {
        // A WebView with no loaded URL is left untouched.
        if (webView.getUrl() == null) {
            return false;
        }

        // Setup runs only once for consecutive calls with the same URL, and those repeat calls
        // report success.
        if (lastWebViewUrl != null && lastWebViewUrl.equals(webView.getUrl())) {
            // only inject script once for specified url
            return true;
        }

        lastWebViewUrl = webView.getUrl();
        // unless isSettingAll is set, the monitor is only installed on API 19 and above; even then never
        // below API 17, where any page script can reach Java through the bridge by reflection
        if (isSettingAll && Build.VERSION.SDK_INT >= 17) {
            // do nothing
        } else {
            if (Build.VERSION.SDK_INT < 11) {
                return false;
            } else if (Build.VERSION.SDK_INT < 19) {
                return false;
            }
        }

        // JavaScript is switched on here because both the bridge and the injected script need it.
        WebSettings settings = webView.getSettings();
        if (!settings.getJavaScriptEnabled()) {
            settings.setJavaScriptEnabled(true);
        }

        // The bridge is registered as "exceptionUploader" only when getInstance returns one.
        // Script injection below does not depend on the bridge.
        H5JavaScriptInterface jsIf = H5JavaScriptInterface.getInstance(webView);

        String scripts = JsScripts.SCRIPT;

        if (jsIf != null) {
            webView.addJavascriptInterface(jsIf, "exceptionUploader");
        }

        if (injectScript) {
            // The script is stored encrypted and decrypted with a key derived from JsScripts.KEY.
            // A decryption failure yields an empty script body.
            String scriptBody = decryptScript(scripts);
            webView.loadUrl("javascript:" + scriptBody);
        }

        return true;
    }

    /**
     * Any decryption exception is swallowed, and the caller receives the empty default.
     */
    private static String decryptScript(String script) {
        String scriptBody = "";
        try {
            scriptBody = CryptoUtil.decrypt(CryptoUtil.deriveKey(JsScripts.KEY), script);
        } catch (Exception e) {
        }

        return scriptBody;
    }

    /**
     * Sends a user report
     *
     * @param stackTrace  the stack trace
     * @param platformTag the platform-userTag pair
     * @return true, if successful
     */
    public static boolean sendReportsBridge(String stackTrace, String platformTag) {
        boolean res = false;

        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt != null) {
            String agentTag = platformTag;
            String extra = CrashHandler.EMPTY;
            String version = CrashHandler.EMPTY;

            // The tag is split at the first "&". For example, "cocos&3.1" gives agentTag "cocos"
            // and version "3.1". Without "&" the whole string becomes the tag and no extra info is
            // stored.
            int pos = agentTag.indexOf("&");
            if (pos != -1) {
                agentTag = platformTag.substring(0, pos);
                version = platformTag.substring(pos + 1);
                if (agentTag.contains(extra)) {
                    bugrpt.putExtraInfo(CrashHandler.EMPTY, version);
                } else {
                    bugrpt.putExtraInfo(agentTag, version);
                }
            }

            new StringBuilder("sendReportsBridge tag:").append(agentTag).append(" version:").append(version);
            // Queued asynchronously as an "exception" report. The result is false only before
            // init; it does not mean the report was delivered.
            res = bugrpt.sendUserReport(stackTrace, agentTag, "exception");
        }
        return res;
    }

    /**
     * @param trackType Track type
     */
    public static void setUserTrackLog(String trackType) {
        // Appended to the strategy's track log; before init the call is ignored.
        if (userStrategy != null) {
            userStrategy.appendTrackLog(trackType);
        }
    }

    /**
     * @param breadcrumb Breadcrumb info
     */
    public static void leaveBreadcrumb(String breadcrumb) {
        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt != null) {
            bugrpt.trackBreadcrumb(breadcrumb);
        }
    }

    /**
     * @param name     Log name
     * @param userLog  Log info
     */
    public static void uploadUserDefineLog(String name, String userLog) {

        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt == null ) {
            return;
        }

        // Requires a non-null log and a name of 1 to 50 characters. Anything else is dropped
        // silently.
        if (name == null || userLog == null || name.length() > 50 || name.length() == 0) {
            return;
        }

        // BugrptUtil.truncate is called with 10240 as the limit before the report body is built.
        String logString = BugrptUtil.truncate(userLog, 10240);

        // The body is laid out as name, a fixed comment line, then a callstack section holding the
        // user log.
        StringBuffer sb = new StringBuffer();
        sb.append("name=").append(name).append("\n");
        sb.append("comment=this is a user-defined exception").append("\n");
        sb.append("\ncallstack=\n").append(logString);

        bugrpt.sendUserReport(sb.toString(), "java", "userlog");
    }

    /**
     * @param trackRecord  track record for crashlog
     */
    public static void uploadTrackRecord(String trackRecord) {
        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt == null) {
            return;
        }

        if (trackRecord == null) {
            return;
        }

        String logString = BugrptUtil.truncate(trackRecord, 10240);

        StringBuffer sb = new StringBuffer();

        sb.append("User Track Record\n");
        sb.append("Check for detail\n");
        // The reported length is that of the already truncated record.
        sb.append("Length:").append(logString.length()).append("\n");
        sb.append("Track record:").append(logString).append("\n\n");

        sb.append("Current stack trace:").append("\n");

        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Starting at index 2 skips the first two frames of the stack walk. Any frame whose text
        // contains "bugrpt", this method's own included, is also dropped, so the caller frames
        // remain.
        for (int i = 2; i < ste.length; i++) {
            String stackelement = ste[i].toString();
            if (!stackelement.contains("bugrpt")) {
                sb.append("\t").append(stackelement).append("\n");
            }
        }

        bugrpt.sendUserReport(sb.toString(), "java", "userlog");
    }

    /**
     * @param throwable  exception object
     */
    public static void uploadCatchedException(Throwable throwable) {

        CrashHandler bugrpt = CrashHandler.getInstance();
        if (bugrpt == null ) {
            return;
        }

        String logString = BugrptUtil.stackTraceToString(throwable);
        // A null or empty trace produces no report.
        if (logString == null || logString.compareTo("") == 0) {
            return;
        }

        bugrpt.sendUserReport(logString, "java", "catchedexception");
    }

    /**
     * Sets the user scene
     *
     * @param scene User Scene tag
     */
    public static void setUserScene(String scene) {
        if (userStrategy != null) {
            userStrategy.setScene(scene);
        }
    }

    /**
     * Sets the report tag
     *
     * @param userTag User tag name
     */
    public static void setUserTag(String userTag) {
        if (userStrategy != null) {
            userStrategy.setUserTag(userTag);
        }
    }

    /**
     * Sets the report user id
     *
     * @param userId User Sofeware ID
     */
    public static void setUserId(String userId) {
        if (userStrategy != null) {
            userStrategy.setUserId(userId);
        }
    }

    /**
     * Adds the user parameter
     *
     * @param key    params key
     * @param value  params value
     */
    public static void addUserParam(String key, String value) {
        if (userStrategy != null) {
            userStrategy.addUserDefinedParam(key, value);
        }
    }

    /**
     * Adds the user parameter
     *
     * @param params User definded params container object
     */
    public static void addUserParam(Map<String, String> params) {
        if (userStrategy != null && params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                userStrategy.addUserDefinedParam(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * Puts the extra info
     *
     * @param key   params key
     * @param value params value
     */
    private void putExtraInfo(String key, String value) {
        // An empty key or an empty value is skipped. A put that throws JSONException is swallowed,
        // so extraInfo keeps its earlier contents.
        if (key.equals(EMPTY) || value.equals(EMPTY)) {
            return;
        }
        try {
            // put replaces any earlier value stored under the same key.
            extraInfo.put(key, value);
        } catch (JSONException e) {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        // The report is sent synchronously because the process is about to end. A queued
        // asynchronous send might never run.
        if (throwable != null) {
            String stackTrace = BugrptUtil.stackTraceToString(throwable);
            String providerName = throwable.toString();

            sendReportsToServer(stackTrace, "java");
        }

        try {
            // The strategy's callback runs after the report. Its exceptions are only printed, so
            // the chain to the previous handler still runs.
            userStrategy.dealUserUncaughtExceptionCallback(thread, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forwarding lets the earlier handler, usually the platform one, finish the crash as it
        // would have without this SDK.
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        } else {
            // With no earlier handler, the home screen is launched and this process is killed
            // directly.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            appContext.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(appContext.getPackageName());
        }
    }

    /**
     * 上报异常
     *
     * @param throable exception object
     * @return true, if successful
     */
    private boolean reportThrowable(Throwable throable) {
        // Converts the throwable and sends it synchronously as a java report. Any non-null
        // throwable yields true, whatever the send outcome.
        boolean res = false;
        if (throable == null) {
            return res;
        }

        String stackTrace = BugrptUtil.stackTraceToString(throable);
        String providerName = throable.toString();
        sendReportsToServer(stackTrace, "java");

        res = true;
        return res;
    }

    /**
     * @param stackTrace  crash log
     * @param logPlatform    log platform
     * @return true, if successfully
     */
    public boolean sendReportsToServer(String stackTrace, String logPlatform) {
        // Starts the sender thread, waits for it up to TimeoutConfig.getTimeout() milliseconds,
        // then calls send. The result is true whenever appContext is set, even if an exception was
        // only printed.
        boolean res = false;
        if (appContext == null) {
            return res;
        }

        try {
            CrashReportBuilder builder = new CrashReportBuilder(stackTrace);
            builder = builder.setPlatform(logPlatform).setReportType("exception");

            CrashReportSender sender = new CrashReportSender(builder);
            // A synchronous sender tells CrashReportSender that the caller is waiting on it rather
            // than queueing it.
            sender.async = false;
            sender.userStrategy = userStrategy;
            sender.logPath = crashLogPath;
            sender.context = appContext;
            sender.extraInfo = extraInfo;
            sender.start();
            sender.join(TimeoutConfig.getTimeout());
            sender.send();

        } catch (Exception e) {
            e.printStackTrace();
        }

        res = true;
        return res;
    }

    /**
     * @param stackTrace  crash log
     * @return true, if successfully
     */
    public boolean sendReportsToServer(String stackTrace) {
        // Sends with a null platform.
        return sendReportsToServer(stackTrace, null);
    }


    /**
     * @param sender Crash uploader
     * @return true, if successfully
     */
    public boolean asySendReportToServer(CrashReportBuilder sender) {
        // Queues the report on the cached executor and returns at once. true means it was queued,
        // and false means init has not set appContext yet.
        boolean res = false;
        if (appContext == null) {
            return res;
        }

        CrashReportSender crash = new CrashReportSender(sender);
        crash.async = true;
        crash.userStrategy = userStrategy;
        crash.logPath = crashLogPath;
        crash.context = appContext;
        crash.extraInfo = extraInfo;
        executor.execute(crash);

        res = true;
        return res;
    }

    /**
     * @param stackTrace  crash log
     * @param logPlatform    log platform
     * @param reportType report type
     * @return true, if successfully
     */
    private boolean sendUserReport(String stackTrace, String logPlatform, String reportType) {
        // Every user report goes through the asynchronous path, tagged with the given platform and
        // report type.
        CrashReportBuilder builder = new CrashReportBuilder(stackTrace)
                .setPlatform(logPlatform)
                .setReportType(reportType);

        return asySendReportToServer(builder);
    }


    /**
     * @param breadcrumb Breadcrumb info
     */
    public void trackBreadcrumb(String breadcrumb) {
        // Null breadcrumbs, and all calls made before init, are ignored.
        if (breadcrumb != null && userStrategy != null) {
            userStrategy.appendTrackLog(breadcrumb);
        }
    }

    /**
     * @return userStrategy
     */
    public UserStrategy getUserStrategy() {
        return userStrategy;
    }

    /**
     * @return  timestamp of application starts
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @return  Reference of netclient
     */
    public static AbstractNetClient getNetClient() {
        return netClient;
    }

}
