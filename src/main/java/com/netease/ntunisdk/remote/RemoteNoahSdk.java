/*
 * Runs the one-time startup of the ad SDK inside the host process and provides static entry points
 * for readiness checks, config preloading, stat reporting, debug events and click detection.
 * initSdkIfNeed moves the shared static initState from NOT_START to DOING and then to DONE or
 * ERROR. The guards in isInitSucceeded, isInitFailed, the logger callbacks and detectiveAutoClick
 * all read that one field. InitCallback objects added through addInitCallback before a final state
 * exists are parked in pendingInitCallbacks under initLock, and notifyPendingInitCallbacks drains
 * them once initSdkIfNeed has set DONE or ERROR. Many calls go through ReflectInvoker by class
 * name and JVM descriptor, so a renamed target member fails only at run time. Startup order
 * matters: AdEngine.init supplies the context and class loader, ServerConfigManager.load supplies
 * the remote switches, and ServiceLocator.init supplies the locator that later steps use.
 */
package com.netease.ntunisdk.remote;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.netease.ntunisdk.BuildConfig;
import com.netease.ntunisdk.business.ad.AdManager;
import com.netease.ntunisdk.business.bidding.FeedbackBidInfoManager;
import com.netease.ntunisdk.business.config.local.LocalConfig;
import com.netease.ntunisdk.business.config.server.ServerConfig;
import com.netease.ntunisdk.business.config.server.ServerConfigManager;
import com.netease.ntunisdk.business.detective.DetectiveManager;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.business.engine.AdEngine2;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.exception.AnrExceptionPolicy;
import com.netease.ntunisdk.business.exception.JavaExceptionPolicy;
import com.netease.ntunisdk.business.exception.NativeExceptionPolicy;
import com.netease.ntunisdk.business.exception.ThreadExceptionPolicy;
import com.netease.ntunisdk.business.monitor.MonitorManager;
import com.netease.ntunisdk.common.model.StatConstants;
import com.netease.ntunisdk.common.net.request.RequestManager;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.render.RenderManager;
import com.netease.ntunisdk.service.ServiceHelper;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.stats.GameStatsReporter;
import com.netease.ntunisdk.stats.StatsSender;
import com.netease.ntunisdk.stats.wa.WaStatReporter;
import com.netease.ntunisdk.util.AppInfo;
import com.netease.ntunisdk.util.AppInitializer;
import com.netease.ntunisdk.util.DeviceInfo;
import com.netease.ntunisdk.util.ShellUtil;
import com.netease.ntunisdk.util.SpStore;
import com.netease.ntunisdk.util.ThreadPoolConfig;
import com.elravo.api.BaseAd;
import com.elravo.api.GlobalConfig;
import com.elravo.api.IAdStatCommonParamProvider;
import com.elravo.api.ISdkCreateAdnNotify;
import com.elravo.api.InitCallback;
import com.elravo.api.InitState;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.PreIniitSdkInfo;
import com.elravo.api.SdkLoadPluginInput;
import com.elravo.api.delegate.ISdkDebugDelegator;
import com.elravo.api.delegate.ISdkTestPlug;
import com.elravo.apm.GlobalCtManager;
import com.elravo.apm.model.CtMonitor;
import com.elravo.apm.model.CtType;
import com.elravo.baseutil.i;
import com.elravo.baseutil.l;
import com.elravo.baseutil.x;
import com.elravo.baseutil.z;
import com.elravo.common.ISdkWatcher;
import com.elravo.common.ThreadManager;
import com.elravo.logger.AbsNHLoggerConfigure;
import com.elravo.logger.NHLogger;
import com.elravo.logger.excptionpolicy.AbsExceptionHandlePolicy;
import com.elravo.logger.util.RunLog;
import com.elravo.monitor.plm.NMPLMonitor;
import com.elravo.remote.ISdkClassLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 远程SDK中实际执行逻辑的地方.
 * 初始化结束前添加的 InitCallback 会先被暂存，初始化结束后统一回调。
 */
public class RemoteNoahSdk {

    private static final String TAG = "RemoteNoahSdk";

    /**
     * Raw list of InitCallback objects added while the state is neither DONE nor ERROR. It is read
     * and written only while initLock is held, and notifyPendingInitCallbacks empties it in one
     * step.
     */
    public static final List pendingInitCallbacks;
    /**
     * Shared lifecycle state, compared by reference with the InitState constants read through
     * ReflectInvoker. It is written without initLock, so the lock guards only the callback list,
     * not this field.
     */
    public static InitState initState;
    /**
     * Guards pendingInitCallbacks, so a callback is either answered directly by addInitCallback or
     * placed in the list before a drain copies it.
     */
    public static final ReentrantLock initLock;
    /**
     * Keeps the activity lifecycle callbacks from being registered with the Application more than
     * once, even though initSdkIfNeed reruns its tail when it is called again after ERROR.
     */
    private static final AtomicBoolean lifecycleRegistered = new AtomicBoolean(false);
    /**
     * The same once-only guard for startAppFgMonitor, so repeated init calls do not stack several
     * self-reposting tick chains on queue 0.
     */
    private static final AtomicBoolean fgMonitorStarted = new AtomicBoolean(false);

    static {
        // Starts as NOT_START, which neither isInitSucceeded nor isInitFailed accepts, so
        // callbacks added before any init call are queued.
        initState = (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_NOT_START", "Lcom/elravo/api/InitState;");
        pendingInitCallbacks = new ArrayList<>();
        initLock = new ReentrantLock();
    }

    /**
     * Runs the whole startup and returns the resulting state. Only DONE short-circuits, so a call
     * after ERROR, or a second call while DOING, repeats every step. Throwables inside the main
     * try are turned into ERROR plus a logged exception instead of propagating. Everything after
     * the catch still runs whether the outcome is DONE or ERROR: the callback drain, lifecycle
     * registration, background pre-init, stat switch and monitors. A throwable escapes only when
     * recording the error itself throws.
     */
    @Keep
    public static InitState initSdkIfNeed(@NonNull final Application application, @NonNull final NoahSdkConfig noahSdkConfig, @NonNull final GlobalConfig globalConfig, @NonNull final ISdkClassLoader sdkClassLoader) {
        if (initState == (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_DONE", "Lcom/elravo/api/InitState;")) {
            return (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_DONE", "Lcom/elravo/api/InitState;");
        }

        // Set before any work, so that addInitCallback queues callbacks during the run instead of
        // answering them early.
        initState = (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_DOING", "Lcom/elravo/api/InitState;");
        try {
            // A negative block-time define skips this step. Zero or more hands the main looper and
            // that threshold to e.b().a, before any other component starts.
            if ((long) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "getMainThreadBlockTimeDefine", "()J") >= 0L) {
                com.elravo.baseutil.e.b().a(Looper.getMainLooper(), (long) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "getMainThreadBlockTimeDefine", "()J"));
            }
            // Uses the uptime clock, so the duration logged at the end ignores wall-clock changes.
            // For example, a start of 1000 and an end of 1350 log 350.
            long initStartTime = SystemClock.uptimeMillis();
            // initCoreComponents is always given false here; globalConfig.isDebug reaches only the
            // logger below.
            initCoreComponents(false);
            // The CT enable flag is set before the noahSdkInit span starts, so both the start call
            // here and the matching end call after the catch see the caller's setting.
            ReflectInvoker.setStaticField((boolean) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "isEnableCt", "()Z"), "com.elravo.apm.GlobalCtManager", "mEnable");
            ReflectInvoker.invokeVirtualVoid((CtMonitor) ReflectInvoker.invokeVirtual((GlobalCtManager)ReflectInvoker.getStaticField("com.elravo.apm.GlobalCtManager", "INSTANCE", "Lcom/elravo/apm/GlobalCtManager;"), new Object[0], "com.elravo.apm.GlobalCtManager", "getMonitor", "()Lcom/elravo/apm/model/CtMonitor;"), new Object[]{(CtType) ReflectInvoker.getStaticField("com.elravo.apm.model.CtType", "noahSdkInit", "Lcom/elravo/apm/model/CtType;")}, "com.elravo.apm.model.CtMonitor", "start", "(Lcom/elravo/apm/model/CtType;)V");

            // Must stay ahead of the steps that use AdEngine.getContext() or
            // AdEngine.getSdkClassLoader(), such as the logger's custom info, startAppFgMonitor
            // and the pre-init task.
            AdEngine.init(application, globalConfig, sdkClassLoader);
            // Loaded before initNoahLogger because two of its switches read server keys through
            // ServerConfigManager. These are the catch-main-loop argument here and the
            // exception-handler switch inside it, and each defaults to "1" when the key is absent.
            ServerConfigManager.getInstance().load();
            initNoahLogger(application,
                    (String) ReflectInvoker.invokeVirtual(noahSdkConfig, new Object[0], "com.elravo.api.NoahSdkConfig", "getAppKey", "()Ljava/lang/String;"),
                    (boolean) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "isDebug", "()Z"),
                    (boolean) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "enableExceptionHandler", "()Z"),
                    (boolean) ReflectInvoker.invokeVirtual(globalConfig, new Object[]{z.a(ServerConfigManager.getInstance().getConfig("nhlog_excep_main_enable", "1"), "1")}, "com.elravo.api.GlobalConfig", "enableCatchMainLoop", "(Z)Z"));

            // From here on, server config, device ids and stat handlers are reached through
            // ServiceLocator, so this init must come before them.
            ServiceLocator.getInstance().init(noahSdkConfig);
            // The test plug receives the locator itself as its ad context argument.
            ReflectInvoker.invokeInterfaceVoid((ISdkTestPlug)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkTestPlug", "getInstance", "()Lcom/elravo/api/delegate/ISdkTestPlug;"), new Object[]{ServiceLocator.getInstance()}, "com.elravo.api.delegate.ISdkTestPlug", "init", "(Lcom/elravo/remote/ShellAdContext;)V");

            AppInitializer.init(ServiceLocator.getInstance());
            AdService.init();

            // The debug delegator's log switch is read once per init and passed to
            // com.elravo.adn.base.utils.e.a.
            com.elravo.adn.base.utils.e.a((boolean) ReflectInvoker.invokeInterface((ISdkDebugDelegator)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isLogEnable", "()Z"));
            // Delay in milliseconds before the memory monitor starts, taken from server config. It
            // is 0 by default, so the runnable is queued on ThreadManager queue 1 with no wait.
            long startDelay = ServiceLocator.getInstance().getServerConfig().getGlobalSdkConfigLong("start_memory_monitor_delay", 0L);
            // prepareMonitor, startMonitor and scheduleReport run in this order inside one
            // runnable, so reporting is scheduled only after the monitor is prepared and started.
            ThreadManager.postDelayed(1, new Runnable() {
                public void run() {
                    AdService.getMonitor().prepareMonitor();
                    AdService.getMonitor().startMonitor();
                    AdService.getMonitor().scheduleReport();
                }
            }, startDelay);
            // com.elravo.dev.b.n runs on a pool thread when b.k() is false, or when b.k() is true
            // but the debug delegator reports debug as enabled.
            if (!com.elravo.dev.b.k() || (boolean) ReflectInvoker.invokeInterface((ISdkDebugDelegator)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isDebugEnable", "()Z")) {
                ThreadManager.execute(new Runnable() {
                    public void run() {
                        com.elravo.dev.b.n();
                    }
                });
            }
            // Bid feedback is enabled by either source: the caller's GlobalConfig flag, or server
            // key fb_bid_info_enable equal to 1 (default 0).
            if ((boolean) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "isFeedbackBidInfoEnable", "()Z") || ServiceLocator.getInstance().getServerConfig().getGlobalSdkConfigInt("fb_bid_info_enable", 0) == 1) {
                FeedbackBidInfoManager.getInstance().init();
            }
            RemoteAppHelper.getInstance().init(application);
            RenderManager.getInstance().init();

            Log.i(TAG, "noah sdk init finish: " + (SystemClock.uptimeMillis() - initStartTime));
            // DONE is written only after every step above has returned; a throw at any earlier
            // point sends control to the catch, which writes ERROR.
            initState = (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_DONE", "Lcom/elravo/api/InitState;");
        } catch (Throwable e) {
            // If marking ERROR or logging also throws, queued callbacks are drained before the
            // second throwable leaves the method. Those callbacks get fail only if the ERROR
            // assignment succeeded; otherwise they are cleared without a call.
            try {
                initState = (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_ERROR", "Lcom/elravo/api/InitState;");
                NHLogger.sendException(e);
            } catch (Throwable t) {
                notifyPendingInitCallbacks();
                throw t;
            }
        }
        // Runs after initState holds DONE or ERROR, so every queued callback gets success or fail.
        // Callbacks added from now on are answered directly by addInitCallback.
        notifyPendingInitCallbacks();
        // Guarded by lifecycleRegistered, so a rerun after ERROR does not register the same
        // lifecycle callbacks a second time.
        if (lifecycleRegistered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(AdManager.getLifecycleCallbacks());
        }
        // Work moved off the calling thread and bracketed by the start and end of the
        // preInitUCPangolinSdk CT span. preInitPangolin catches its own throwables, so the
        // deferred monitor tasks and module loading after it still run.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                ReflectInvoker.invokeVirtualVoid((CtMonitor) ReflectInvoker.invokeVirtual((GlobalCtManager)ReflectInvoker.getStaticField("com.elravo.apm.GlobalCtManager", "INSTANCE", "Lcom/elravo/apm/GlobalCtManager;"), new Object[0], "com.elravo.apm.GlobalCtManager", "getMonitor", "()Lcom/elravo/apm/model/CtMonitor;"), new Object[]{(CtType) ReflectInvoker.getStaticField("com.elravo.apm.model.CtType", "preInitUCPangolinSdk", "Lcom/elravo/apm/model/CtType;")}, "com.elravo.apm.model.CtMonitor", "start", "(Lcom/elravo/apm/model/CtType;)V");
                RemoteNoahSdk.preInitPangolin(application, globalConfig, noahSdkConfig);
                ReflectInvoker.invokeVirtualVoid((CtMonitor) ReflectInvoker.invokeVirtual((GlobalCtManager)ReflectInvoker.getStaticField("com.elravo.apm.GlobalCtManager", "INSTANCE", "Lcom/elravo/apm/GlobalCtManager;"), new Object[0], "com.elravo.apm.GlobalCtManager", "getMonitor", "()Lcom/elravo/apm/model/CtMonitor;"), new Object[]{(String) ReflectInvoker.getField((CtType) ReflectInvoker.getStaticField("com.elravo.apm.model.CtType", "preInitUCPangolinSdk", "Lcom/elravo/apm/model/CtType;"), "com.elravo.apm.model.CtType", "type", "Ljava/lang/String;")}, "com.elravo.apm.model.CtMonitor", "end", "(Ljava/lang/String;)V");
                AdService.getMonitor().startDeferredTasks();
                ServiceHelper.getInstance().loadModules();
            }
        });
        // Closes the noahSdkInit span opened inside the try. The span therefore covers the
        // callback drain and lifecycle registration, but not the background task queued just
        // above.
        ReflectInvoker.invokeVirtualVoid((CtMonitor) ReflectInvoker.invokeVirtual((GlobalCtManager)ReflectInvoker.getStaticField("com.elravo.apm.GlobalCtManager", "INSTANCE", "Lcom/elravo/apm/GlobalCtManager;"), new Object[0], "com.elravo.apm.GlobalCtManager", "getMonitor", "()Lcom/elravo/apm/model/CtMonitor;"), new Object[]{(String) ReflectInvoker.getField((CtType) ReflectInvoker.getStaticField("com.elravo.apm.model.CtType", "noahSdkInit", "Lcom/elravo/apm/model/CtType;"), "com.elravo.apm.model.CtType", "type", "Ljava/lang/String;")}, "com.elravo.apm.model.CtMonitor", "end", "(Ljava/lang/String;)V");
        // Stat reporting is switched on here, after the try and catch, whatever the init outcome.
        WaStatReporter.setEnable(true);
        ShellUtil.init();
        // The utdid is read through the locator that was initialized inside the try.
        RunLog.d("Noah-Debug", "noah sdk init finish, utdid:%s", new Object[]{ServiceLocator.getInstance().getDeviceIdProvider().getUtdid()});

        // Five integer switches for the hook monitor, each 0 when its server key is absent. They
        // are passed positionally to match the (Context,IIIII) descriptor: sample rate, pscfinder,
        // dcfinder, preinit, pl monitor.
        ServerConfig config = ServiceLocator.getInstance().getServerConfig();
        int sampleRate = config.getGlobalSdkConfigInt("noah_hook_sample_rate", 0);
        int enablePscFinder = config.getGlobalSdkConfigInt("noah_hook_pscfinder", 0);
        int enableDcFinder = config.getGlobalSdkConfigInt("noah_hook_dcfinder", 0);
        int enablePreinit = config.getGlobalSdkConfigInt("noah_hook_preinit_enable", 0);
        int enablePlMonitor = config.getGlobalSdkConfigInt("noah_hook_pl_monitor_enable", 0);
        ReflectInvoker.invokeStaticVoid(new Object[]{application.getApplicationContext(), sampleRate, enablePscFinder, enableDcFinder, enablePreinit, enablePlMonitor}, "com.elravo.monitor.NoahMonitorHelper", "init", "(Landroid/content/Context;IIIII)V");
        // Both monitor inits receive the application context rather than the Application object
        // itself.
        MonitorManager.getInstance().init(application.getApplicationContext());
        // Only the first call that reaches this line starts the foreground monitor; later calls
        // skip it.
        if (fgMonitorStarted.compareAndSet(false, true)) {
            startAppFgMonitor();
        }
        // On this path the value is DONE or ERROR, as set in the try or the catch.
        return initState;
    }

    /**
     * Sends a periodic TICK app event, plus FOREGROUND and BACKGROUND events on the transitions
     * NMPLMonitor reports. The tick runnable reposts itself on ThreadManager queue 0 every tickTm
     * milliseconds. The callback cancels it on background and re-arms it on foreground. It reads
     * server config and AdEngine's context, so initSdkIfNeed must have run those steps first.
     */
    public static void startAppFgMonitor() {
        // Tick period in milliseconds: 300000 (5 × 60000) unless server key
        // noah_monitor_app_fg_tick_tm overrides it.
        final long tickTm = ServiceLocator.getInstance().getServerConfig().getGlobalSdkConfigLong("noah_monitor_app_fg_tick_tm", 5 * 60_000L);
        final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                RunLog.i(TAG, "app fg tick");
                Map<String, String> params = new HashMap<>();
                WaStatReporter.onAppEvent(StatConstants.StatEvents.TICK, params);
                // Each run queues the next one, so a single removeRunnable stops the whole chain.
                ThreadManager.postDelayed(0, this, tickTm);
            }
        };
        // The first tick is queued with no delay, before NMPLMonitor is handed the callback below.
        ThreadManager.post(0, tickRunnable);
        ReflectInvoker.invokeStaticVoid(new Object[]{AdEngine.getContext(), new NMPLMonitor.ICallback() {
            @Override
            public void onFgStateChanged(boolean isForeground) {
                if (isForeground) {
                    RunLog.i(TAG, "onForeground");
                    Map<String, String> params = new HashMap<>();
                    WaStatReporter.onAppEvent(StatConstants.StatEvents.FOREGROUND, params);
                    // Removing before reposting keeps one pending tick. For example, with tickTm
                    // 300000, a foreground change at time t moves the next TICK to t+300000
                    // instead of keeping an older one queued.
                    ThreadManager.removeRunnable(tickRunnable);
                    ThreadManager.postDelayed(0, tickRunnable, tickTm);
                } else {
                    RunLog.i(TAG, "onBackground");
                    Map<String, String> params = new HashMap<>();
                    WaStatReporter.onAppEvent(StatConstants.StatEvents.BACKGROUND, params);
                    // Only removes the pending tick. No TICK is sent again until a later
                    // foreground event reposts the runnable.
                    ThreadManager.removeRunnable(tickRunnable);
                }
            }
        }}, "com.elravo.monitor.plm.NMPLMonitor", "notifySdkInit", "(Landroid/content/Context;Lcom/elravo/monitor/plm/NMPLMonitor$ICallback;)V");
    }

    /**
     * 初始化基础组件的方法，不包含广告相关，只初始化网络请求、线程池等一般组件
     *
     * @param isDebug 是否打开debug开关
     */
    public static void initCoreComponents(boolean isDebug) {
        // The same flag goes to l.a and to RequestManager; initSdkIfNeed always passes false.
        l.a(isDebug);
        RequestManager.setDebug(isDebug);
        // Both counts come from ThreadPoolConfig and are passed low first, then high, as the (II)
        // descriptor of initSpThreadCount expects.
        int lowPriorityThreadCount = ThreadPoolConfig.getLowPriorityThreadCount();
        int highPriorityThreadCount = ThreadPoolConfig.getHighPriorityThreadCount();
        ReflectInvoker.invokeStaticVoid(new Object[]{lowPriorityThreadCount, highPriorityThreadCount}, "com.elravo.sp.SpThreadPool", "initSpThreadCount", "(II)V");

    }

    /**
     * Builds the logger configuration and hands it, together with the Application, to
     * NHLogger.init. Each setter returns the configure object, so the calls are nested: setAppKey
     * runs first and setEnableCatchMainLoop last, and the outermost result is what init receives.
     * The logger calls the overridden methods later. remoteConfigs, getUtdid and isLogEnable read
     * initState on every call and return null, an empty string or false until DONE.
     */
    public static void initNoahLogger(Application application, String noahAppKey, boolean isDebug, boolean isEnableExceptionHandler, boolean isCatchMainLoop) {
        // The values applied are: version name "14.3.4004" and version code 143. Third SDKs come
        // from BuildConfig.THIRD_SDKS, and debug is on when LocalConfig.debugMode or the isDebug
        // argument is true. The exception handler is on only when the caller enables it and server
        // key nhlog_excep_enable (default "1") passes the z.a check against "1". Catch-main-loop
        // is set exactly as passed in.
        ReflectInvoker.invokeStaticVoid(
                new Object[]{
                        application,
                        (AbsNHLoggerConfigure) ReflectInvoker.invokeVirtual(
                                (AbsNHLoggerConfigure) ReflectInvoker.invokeVirtual(
                                        (AbsNHLoggerConfigure) ReflectInvoker.invokeVirtual(
                                                (AbsNHLoggerConfigure) ReflectInvoker.invokeVirtual(
                                                        (AbsNHLoggerConfigure) ReflectInvoker.invokeVirtual(
                                                                (AbsNHLoggerConfigure) ReflectInvoker.invokeVirtual(
                                                                        new AbsNHLoggerConfigure() {
                                                                            @Override
                                                                            public Map<String, String> getCustomInfo() {
                                                                                // Insertion order is kept, so the keys reach the
                                                                                // logger as pkg_ver, pkg_sver and then apk_paths.
                                                                                Map<String, String> result = new LinkedHashMap<>();
                                                                                String pkgVer = com.netease.ntunisdk.util.AppInfo.getVersionName(ServiceLocator.getInstance().getAppContext());
                                                                                // A missing version name is reported as "-" rather
                                                                                // than left out, so pkg_ver is always present.
                                                                                result.put("pkg_ver", pkgVer == null ? "-" : pkgVer);
                                                                                Map<String, String> commonParams = (Map<String, String>) ReflectInvoker.invokeVirtual(ServiceLocator.getInstance().getShellGlobalConfig(), new Object[0], "com.elravo.api.GlobalConfig", "getAppCommonParams", "()Ljava/util/Map;");
                                                                                // pkg_sver becomes "-" both when the common params
                                                                                // map is null and when the map lacks that key.
                                                                                String pkgSver = commonParams != null ? commonParams.get("pkg_sver") : null;
                                                                                result.put("pkg_sver", pkgSver == null ? "-" : pkgSver);
                                                                                // apk_paths is omitted when the array is null, but
                                                                                // written as an empty string when the array is
                                                                                // empty.
                                                                                String[] apkPaths = com.elravo.baseutil.c.a(AdEngine.getContext().getAssets());
                                                                                if (apkPaths != null) {
                                                                                    // Example: for {"a.apk","b.apk"} the builder holds
                                                                                    // "a.apk, b.apk, ", and cutting the last two
                                                                                    // characters gives "a.apk, b.apk".
                                                                                    StringBuilder sb = new StringBuilder();
                                                                                    for (String s : apkPaths) {
                                                                                        sb.append(s).append(", ");
                                                                                    }
                                                                                    if (sb.length() > 0) {
                                                                                        // drop the trailing ", "
                                                                                        sb.delete(sb.length() - 2, sb.length());
                                                                                    }
                                                                                    result.put("apk_paths", sb.toString());
                                                                                }
                                                                                return result;
                                                                            }

                                                                            @Override
                                                                            public List<AbsExceptionHandlePolicy> getExceptionHandlePolicies() {
                                                                                // Four policies in a fixed order (thread, Java,
                                                                                // native, ANR), in a new list on each call.
                                                                                List<AbsExceptionHandlePolicy> exceptionHandlePolicyList = new ArrayList<>();
                                                                                exceptionHandlePolicyList.add(new ThreadExceptionPolicy());
                                                                                exceptionHandlePolicyList.add(new JavaExceptionPolicy());
                                                                                exceptionHandlePolicyList.add(new NativeExceptionPolicy());
                                                                                exceptionHandlePolicyList.add(new AnrExceptionPolicy());
                                                                                return exceptionHandlePolicyList;
                                                                            }

                                                                            @Override
                                                                            public String remoteConfigs(String s) {
                                                                                // Before DONE this returns null, so the logger sees
                                                                                // no remote value; afterwards a missing key yields
                                                                                // "".
                                                                                if (isInitSucceeded()) {
                                                                                    return ServiceLocator.getInstance().getServerConfig().getGlobalSdkConfigString(s, "");
                                                                                }
                                                                                return null;
                                                                            }

                                                                            @Override
                                                                            public String getUtdid() {
                                                                                // Before DONE the device id is reported as an empty
                                                                                // string.
                                                                                if (isInitSucceeded()) {
                                                                                    return ServiceLocator.getInstance().getDeviceIdProvider().getUtdid();
                                                                                }
                                                                                return "";
                                                                            }

                                                                            @Override
                                                                            public String getLastVerName() {
                                                                                // Returns the version name stored before this call.
                                                                                // When z.a on that stored value and "14.3.4004" is
                                                                                // false, the current name is saved, so the next call
                                                                                // returns "14.3.4004".
                                                                                String lastVerName = SpStore.getInstance().getLastVerName();
                                                                                if(!z.a(lastVerName, "14.3.4004")){
                                                                                    SpStore.getInstance().saveLastVerName("14.3.4004");
                                                                                }
                                                                                return lastVerName;
                                                                            }

                                                                            @Override
                                                                            public boolean isDebug() {
                                                                                // Debug is on when either the base configure reports
                                                                                // it or the debug delegator reports debug as
                                                                                // enabled.
                                                                                return super.isDebug() || (boolean) ReflectInvoker.invokeInterface((ISdkDebugDelegator)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isDebugEnable", "()Z");
                                                                            }

                                                                            @Override
                                                                            public boolean isLogEnable() {
                                                                                // Logging stays off until init is DONE, whatever the
                                                                                // delegator says.
                                                                                if (isInitSucceeded()) {
                                                                                    return (boolean) ReflectInvoker.invokeInterface((ISdkDebugDelegator)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isLogEnable", "()Z");
                                                                                }
                                                                                return false;
                                                                            }
                                                                        }.setAppKey(noahAppKey),
                                                                        new Object[]{"14.3.4004"},
                                                                        "com.elravo.logger.AbsNHLoggerConfigure",
                                                                        "setVerName",
                                                                        "(Ljava/lang/String;)Lcom/elravo/logger/AbsNHLoggerConfigure;"),
                                                                new Object[]{143},
                                                                "com.elravo.logger.AbsNHLoggerConfigure",
                                                                "setVerCode",
                                                                "(I)Lcom/elravo/logger/AbsNHLoggerConfigure;"),
                                                        new Object[]{BuildConfig.THIRD_SDKS},
                                                        "com.elravo.logger.AbsNHLoggerConfigure",
                                                        "setThirdSDK",
                                                        "([Ljava/lang/String;)Lcom/elravo/logger/AbsNHLoggerConfigure;"),
                                                new Object[]{LocalConfig.debugMode || isDebug},
                                                "com.elravo.logger.AbsNHLoggerConfigure",
                                                "setDebug",
                                                "(Z)Lcom/elravo/logger/AbsNHLoggerConfigure;"),
                                        new Object[]{isEnableExceptionHandler && z.a(ServerConfigManager.getInstance().getConfig("nhlog_excep_enable", "1"), "1")},
                                        "com.elravo.logger.AbsNHLoggerConfigure",
                                        "setEnableExceptionHandler",
                                        "(Z)Lcom/elravo/logger/AbsNHLoggerConfigure;"),
                                new Object[]{isCatchMainLoop},
                                "com.elravo.logger.AbsNHLoggerConfigure",
                                "setEnableCatchMainLoop",
                                "(Z)Lcom/elravo/logger/AbsNHLoggerConfigure;")},
                "com.elravo.logger.NHLogger",
                "init",
                "(Landroid/app/Application;Lcom/elravo/logger/AbsNHLoggerConfigure;)V");
    }

    /**
     * Builds an AdRequest carrying only the slot id and the locator as its ad context, then asks
     * AdEngine2 to preload that slot's config. No initState check is made.
     */
    @Keep
    public static void preloadAdConfig(String slotId) {
        AdRequest request = new AdRequest.AdRequestBuilder()
                .setSlotId(slotId)
                .setAdContext(ServiceLocator.getInstance())
                .build();
        AdEngine2.getInstance().preloadConfig(request);
    }

    /**
     * Forwards the watcher, type and args unchanged to WaStatReporter.watchAd.
     */
    @Keep
    public static void sdkWatchAd(@NonNull ISdkWatcher watcher, String type, Map<String, String> args) {
        WaStatReporter.watchAd(watcher, type, args);
    }

    /**
     * Readiness is decided by BaseAd.isReady for the slot, with the locator as context; initState
     * is not consulted.
     */
    @Keep
    public static boolean isReady(String slotId) {
        return BaseAd.isReady(slotId, ServiceLocator.getInstance());
    }

    /**
     * 用于添加对SDK初始化状态的监听.
     *
     * @param cb 如果SDK初始化成功，会收到回调 InitCallback.success()
     *           如果SDK初始化失败，或该接口被调用时，SDK初始化已经失败，会收到回调 InitCallback.fail(int errCode, String errMessage)
     */
    public static void addInitCallback(InitCallback cb) {
        // The state is checked while holding initLock, but each callback is invoked only after
        // unlocking, so callback code never runs under the lock. A callback queued here is
        // answered later by notifyPendingInitCallbacks.
        initLock.lock();
        if (isInitFailed()) {
            initLock.unlock();
            // Failure is reported with code -1 and an empty message, the same values the drain
            // uses.
            ReflectInvoker.invokeInterfaceVoid(cb, new Object[]{-1, ""}, "com.elravo.api.InitCallback", "fail", "(ILjava/lang/String;)V");
        } else if (isInitSucceeded()) {
            initLock.unlock();
            ReflectInvoker.invokeInterfaceVoid(cb, new Object[0], "com.elravo.api.InitCallback", "success", "()V");
        } else {
            // The state here is NOT_START or DOING, so the callback waits in the list.
            pendingInitCallbacks.add(cb);
            initLock.unlock();
        }
    }

    /**
     * Reads the DONE constant through ReflectInvoker on every call and compares by reference, so
     * InitState values must be single shared instances.
     */
    public static boolean isInitSucceeded() {
        return initState == (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_DONE", "Lcom/elravo/api/InitState;");
    }

    /**
     * The same reference comparison against ERROR; under NOT_START or DOING both this method and
     * isInitSucceeded return false.
     */
    public static boolean isInitFailed() {
        return initState == (InitState) ReflectInvoker.getStaticField("com.elravo.api.InitState", "INIT_STATE_ERROR", "Lcom/elravo/api/InitState;");
    }

    /**
     * Copies and clears the list under initLock, then calls the callbacks outside the lock, so
     * each queued callback is handed out once. The state is read per callback: ERROR gives
     * fail(-1, ""), DONE gives success(), and any other state clears the callback without a call.
     * A throw from one callback skips the rest and is sent to NHLogger.
     */
    public static void notifyPendingInitCallbacks() {
        try {
            initLock.lock();
            // The copy is what gets iterated, so callbacks added meanwhile go to the emptied list
            // or are answered directly by addInitCallback.
            List callbacks = new ArrayList(pendingInitCallbacks);
            pendingInitCallbacks.clear();
            initLock.unlock();
            for (Object cb : callbacks) {
                if (isInitFailed()) {
                    ReflectInvoker.invokeInterfaceVoid(cb, new Object[]{-1, ""}, "com.elravo.api.InitCallback", "fail", "(ILjava/lang/String;)V");
                } else if (isInitSucceeded()) {
                    ReflectInvoker.invokeInterfaceVoid(cb, new Object[0], "com.elravo.api.InitCallback", "success", "()V");
                }
            }
        } catch (Throwable e) {
            NHLogger.sendException(e);
        }
    }

    /**
     * Only two event names are handled; any other name, including null, does nothing.
     */
    public static void handleSdkEvent(String eventName, Map params) {
        if ("ucd:noah_log".equals(eventName)) {
            // Passes AdEngine's context to com.elravo.dev.b.d.
            com.elravo.dev.b.d(AdEngine.getContext());
        } else if ("recordNoStandardProMessage".equals(eventName)) {
            recordDebugInfo(params);
        }
    }

    /**
     * Records a debug message for an ad slot only when the debug delegator reports debug as
     * enabled and params is non-null. slot_id and message must both be Strings for which z.b is
     * false; any other value, including a missing key, ends the method silently. Example:
     * {"slot_id": "s1", "message": 42} records nothing because message is not a String.
     */
    public static void recordDebugInfo(Map params) {
        if ((boolean) ReflectInvoker.invokeInterface((ISdkDebugDelegator)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isDebugEnable", "()Z") &&
                params != null) {
            Object slotIdObj = params.get("slot_id");
            if (slotIdObj instanceof String) {
                String slotId = (String) slotIdObj;
                if (!z.b(slotId)) {
                    Object messageObj = params.get("message");
                    if (messageObj instanceof String) {
                        String message = (String) messageObj;
                        if (!z.b(message)) {
                            // The delegator receives the slot id first and the message second,
                            // matching the (String,String) descriptor.
                            ReflectInvoker.invokeInterfaceVoid((ISdkDebugDelegator)ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[]{slotId, message}, "com.elravo.api.delegate.ISdkDebugDelegator", "recordAdProcessDebugInfo", "(Ljava/lang/String;Ljava/lang/String;)V");
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing with sdkInfos; pre-init is driven by preInitPangolin from the task queued at
     * the end of initSdkIfNeed.
     */
    @Keep
    public static void preInitThirdPartySdk(PreIniitSdkInfo sdkInfos) {
        // Pangolin init in background.
    }

    /**
     * 预初始化 Pangolin SDK.
     *
     * @param application Android application 对象.
     */
    public static void preInitPangolin(Application application, GlobalConfig globalConfig, NoahSdkConfig sdkConfig) {
        // Any throwable during setup or the load request is printed and swallowed, so the calling
        // background task goes on to its next steps.
        try {
            // Nothing happens unless GlobalConfig.enableSQPreInitPangolin returns true.
            boolean enableSwanPreInitPangolin = (boolean) ReflectInvoker.invokeVirtual(globalConfig, new Object[0], "com.elravo.api.GlobalConfig", "enableSQPreInitPangolin", "()Z");
            if (enableSwanPreInitPangolin) {
                // sdkInfo is filled field by field through reflection; the listener below reads
                // these fields back when the load result arrives.
                PreIniitSdkInfo sdkInfo = (PreIniitSdkInfo) ReflectInvoker.newInstance(new Object[0], "com.elravo.api.PreIniitSdkInfo", "()V");
                ReflectInvoker.setField(sdkInfo, application.getApplicationContext(), "com.elravo.api.PreIniitSdkInfo", "context");
                // sdkid 默认使用其id = 2
                ReflectInvoker.setField(sdkInfo, 2, "com.elravo.api.PreIniitSdkInfo", "sdkId");
                ReflectInvoker.setField(sdkInfo, "Pangolin", "com.elravo.api.PreIniitSdkInfo", "sdkName");
                ReflectInvoker.setField(sdkInfo, "YOUR_PANGOLIN_APP_ID", "com.elravo.api.PreIniitSdkInfo", "appId");
                ReflectInvoker.setField(sdkInfo, "示例应用_android", "com.elravo.api.PreIniitSdkInfo", "appName");
                // useLocation and the extra data string come from NoahSdkConfig; the other fields
                // are fixed in this method.
                ReflectInvoker.setField(sdkInfo, (boolean) ReflectInvoker.invokeVirtual(sdkConfig, new Object[0], "com.elravo.api.NoahSdkConfig", "useLocation", "()Z"), "com.elravo.api.PreIniitSdkInfo", "useLocation");
                ReflectInvoker.setField(sdkInfo, (String) ReflectInvoker.invokeVirtual(sdkConfig, new Object[0], "com.elravo.api.NoahSdkConfig", "getExtraDataString", "()Ljava/lang/String;"), "com.elravo.api.PreIniitSdkInfo", "extraDataString");
                // Called by the class loader with the load outcome. The fallback runs only when
                // the load failed and realLoadCall is true, so a failure reported without a real
                // load call does nothing.
                ISdkCreateAdnNotify.ILoadAdnDependResult loadAdnDependResult = new ISdkCreateAdnNotify.ILoadAdnDependResult() {
                    @Override
                    public void loadDependComplete(boolean isSucceeded, boolean realLoadCall) {
                        if (!isSucceeded && realLoadCall) {
                            try {
                                // The helper class is resolved through the SDK class loader, not
                                // this class's own loader.
                                Class pangolinClz = (Class) ReflectInvoker.invokeInterface(AdEngine.getSdkClassLoader(), new Object[]{"com.elravo.adn.pangolin.PangolinHelper"}, "com.elravo.remote.ISdkClassLoader", "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
                                // The static init is looked up by six parameter types, and the
                                // arguments are read from sdkInfo in the same order: context, app
                                // id, app name, useLocation, dataSetting, extra data string.
                                // Changing one list without the other breaks the lookup or the
                                // argument mapping.
                                x.a(pangolinClz, "init",
                                        new Class[]{Context.class, String.class, String.class, boolean.class, String.class, String.class},
                                        new Object[]{
                                                ReflectInvoker.getField(sdkInfo, "com.elravo.api.PreIniitSdkInfo", "context", "Landroid/content/Context;"),
                                                ReflectInvoker.getField(sdkInfo, "com.elravo.api.PreIniitSdkInfo", "appId", "Ljava/lang/String;"),
                                                ReflectInvoker.getField(sdkInfo, "com.elravo.api.PreIniitSdkInfo", "appName", "Ljava/lang/String;"),
                                                ReflectInvoker.getField(sdkInfo, "com.elravo.api.PreIniitSdkInfo", "useLocation", "Z"),
                                                ReflectInvoker.getField(sdkInfo, "com.elravo.api.PreIniitSdkInfo", "dataSetting", "Ljava/lang/String;"),
                                                ReflectInvoker.getField(sdkInfo, "com.elravo.api.PreIniitSdkInfo", "extraDataString", "Ljava/lang/String;")
                                        });
                            } catch (Throwable e) {
                                // A failed fallback is logged and not rethrown, since this code
                                // runs inside the loader's callback.
                                NHLogger.sendException(e);
                            }
                        }
                    }
                };
                // adnId 2 matches the sdkId set above, with async true and existBusinessModule
                // false. The Boolean the loader returns is unboxed and discarded, so outcome
                // handling lives only in the listener; a null result would throw on unboxing and
                // be caught below.
                SdkLoadPluginInput input = (SdkLoadPluginInput) ReflectInvoker.newInstance(new Object[0], "com.elravo.api.SdkLoadPluginInput", "()V");
                ReflectInvoker.setField(input, 2, "com.elravo.api.SdkLoadPluginInput", "adnId");
                ReflectInvoker.setField(input, true, "com.elravo.api.SdkLoadPluginInput", "async");
                ReflectInvoker.setField(input, loadAdnDependResult, "com.elravo.api.SdkLoadPluginInput", "adnDependNotify");
                ReflectInvoker.setField(input, false, "com.elravo.api.SdkLoadPluginInput", "existBusinessModule");
                ((Boolean) ReflectInvoker.invokeInterface(AdEngine.getSdkClassLoader(), new Object[]{input},
                        "com.elravo.remote.ISdkClassLoader",
                        "loadDependBySdk",
                        "(Lcom/elravo/api/SdkLoadPluginInput;)Z")).booleanValue();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Pre-install SDK modules.
     */
    @Keep
    public static void preInstallSdkModules() {
        // Forwards to ServiceHelper.preInstallModules without checking initState.
        ServiceHelper.getInstance().preInstallModules();
    }

    /**
     * SDK 的一些统计信息的上报，iflow_card_show 和 ad_added 直接透传到wa
     */
    public static void reportStat(String p, String e, Map s) {
        // These two events skip all enrichment and the stat handler: they reach
        // WaStatReporter.stat as given and the method returns.
        if ("iflow_card_show".equals(e) || "ad_added".equals(e)) {
            WaStatReporter.stat(p, e, s);
            return;
        }
        // From here on s must be a non-null, mutable map, since package and device fields are
        // written into it and overwrite any the caller set.
        s.put("pkg_name", ServiceLocator.getInstance().getCommonParamByKey("pkg_name"));
        s.put("pkg_vn", com.netease.ntunisdk.util.AppInfo.getVersionName(ServiceLocator.getInstance().getAppContext()));
        s.put("pkg_vc", String.valueOf(com.netease.ntunisdk.util.AppInfo.getVersionCode(ServiceLocator.getInstance().getAppContext())));
        Map appCommonParams = (Map) ReflectInvoker.invokeVirtual(ServiceLocator.getInstance().getShellGlobalConfig(), new Object[0], "com.elravo.api.GlobalConfig", "getAppCommonParams", "()Ljava/util/Map;");
        // pkg_sver is written only when the common params map exists; the map is fetched a second
        // time for the lookup.
        if (appCommonParams != null)
            s.put("pkg_sver", (String) ((Map) ReflectInvoker.invokeVirtual(ServiceLocator.getInstance().getShellGlobalConfig(), new Object[0], "com.elravo.api.GlobalConfig", "getAppCommonParams", "()Ljava/util/Map;")).get("pkg_sver"));
        s.put("sdk_vn", ServiceLocator.getInstance().getCommonParamByKey("sdk_vn"));
        s.put("brand", DeviceInfo.getBrand());
        s.put("model", Build.MODEL);
        s.put("cpu", Build.CPU_ABI);
        s.put("rom", DeviceInfo.getRom());
        s.put("utdid", ServiceLocator.getInstance().getCommonParamByKey("utdid"));
        s.put("oaid", (String) ReflectInvoker.invokeVirtual(ServiceLocator.getInstance().getSdkConfig(), new Object[0], "com.elravo.api.SdkConfig", "getOaid", "()Ljava/lang/String;"));

        // For lifecycle events, the provider's common params are merged into a JSON object that
        // becomes media_opt only when it is non-empty. app_install_verify goes to reportInstall
        // and returns, skipping StatsSender, the game reporter and onStat. app_install_start goes
        // to reportInstall and then continues to StatsSender.send and the rest.
        if (s.containsKey("app_lifecycle_upload_flag")) {
            JSONObject extraParams = new JSONObject();
            IAdStatCommonParamProvider provider = (IAdStatCommonParamProvider) ReflectInvoker.invokeVirtual(AdEngine.getGlobalConfig(), new Object[0], "com.elravo.api.GlobalConfig", "getAdStatCommonParamProvider", "()Lcom/elravo/api/IAdStatCommonParamProvider;");
            if (provider != null) {
                Map<String, String> common_params = (Map<String, String>) ReflectInvoker.invokeInterface(provider, new Object[0], "com.elravo.api.IAdStatCommonParamProvider", "getStatCommonParams", "()Ljava/util/Map;");
                // The merge happens only when i.a(common_params) is false.
                if (!i.a(common_params)) {
                    WaStatReporter.mergeJson(extraParams, new JSONObject(common_params));
                }
            }
            if (extraParams.length() > 0) {
                s.put("media_opt", extraParams.toString());
            }
            Log.d("statTag", "uc customStat : evAc = " + e + ", " + s);
            if("app_install_start".equals(e)){
                WaStatReporter.reportInstall(s);
            } else if ("app_install_verify".equals(e)){
                WaStatReporter.reportInstall(s);
                return;
            }
            // Reached by every lifecycle event except app_install_verify.
            StatsSender.send(s);
        } else if ("block_rule_report".equals(e)) {
            WaStatReporter.reportBlockRule(s);
        }
        // Independent of the branch above, so an event carrying both flags goes to both reporters.
        if (s.containsKey("game_event_upload_flag")) {
            GameStatsReporter.report(s);
        }
        // Every path except the two pass-through events and app_install_verify ends here, with the
        // locator's stat handler receiving the enriched map.
        ServiceLocator.getInstance().getStatHandler().onStat(p, e, s);
    }

    /**
     * Auto-click detection runs only for a non-null intent after init is DONE; extras is passed
     * through as given, even when null.
     */
    @Keep
    public static void detectiveAutoClick(Intent intent, Bundle extras) {
        if (intent != null && isInitSucceeded()) {
            DetectiveManager.getInstance().detectAutoClick(intent, extras);
        }
    }


}
