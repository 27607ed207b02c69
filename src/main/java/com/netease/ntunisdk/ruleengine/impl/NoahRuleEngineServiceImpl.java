/*
 * Runs rule programs for ad slots and scenes and feeds ad lifecycle events to a per-slot data
 * provider. Evaluation checks the global switch, looks up a program and its server data in
 * RuleConfigManager, and runs it on a RuleContext. It then picks one key from the output map and
 * reports a start and a finish statistic through RuleStatReporter. Lifecycle hooks are dropped
 * while the switch is off; otherwise they go to NewDataManager or DataManager according to a
 * per-slot switch. Config and data setup runs at most once, behind mHasCallInit, and can wait
 * until the switch turns on.
 */
package com.netease.ntunisdk.ruleengine.impl;

import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.cache.CacheItem;
import com.netease.ntunisdk.business.config.server.ServerAdConfig;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.ruleengine.RuleConfigProvider;
import com.netease.ntunisdk.business.ruleengine.RuleDataProvider;
import com.netease.ntunisdk.business.ruleengine.RuleEngineCallback;
import com.netease.ntunisdk.business.ruleengine.RuleEngineService;
import com.netease.ntunisdk.business.ruleengine.RuleEngineTimeoutListener;
import com.netease.ntunisdk.config.ConfigManager;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.ruleengine.config.RuleConfigManager;
import com.netease.ntunisdk.ruleengine.config.RuleEngineConfig;
import com.netease.ntunisdk.ruleengine.config.RuleEngineSwitch;
import com.netease.ntunisdk.ruleengine.data.DataHub;
import com.netease.ntunisdk.ruleengine.data.DataManager;
import com.netease.ntunisdk.ruleengine.RuleContext;
import com.netease.ntunisdk.ruleengine.RuleEngineInitializer;
import com.netease.ntunisdk.ruleengine.RuleProgram;
import com.netease.ntunisdk.ruleengine.newdata.NewDataManager;
import com.netease.ntunisdk.ruleengine.newdata.NewDataProvider;
import com.netease.ntunisdk.ruleengine.stat.RuleStatReporter;
import com.netease.ntunisdk.ruleengine.util.ThreadUtil;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.api.delegate.ISdkDebugDelegator;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.baseutil.StringUtil;
import com.elravo.common.ThreadManager;
import com.elravo.external.fastjson.JSON;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Keep
public class NoahRuleEngineServiceImpl implements RuleEngineService {

    private static final String TAG = "NoahRuleEngineService";

    /**
     * One Random per thread, so sampling in the upload checks never shares a Random instance
     * between threads.
     */
    private static final ThreadLocal<Random> sThreadLocalRandom = new ThreadLocal<Random>() {
        @Override
        public Random initialValue() {
            return new Random();
        }
    };

    /**
     * Set only inside the init worker, before the loads there finish; until it is true,
     * getConfigManager and getDataProvider return null and the loading block can still run.
     */
    private final AtomicBoolean mHasCallInit = new AtomicBoolean(false);

    /**
     * Builds the finish statistic. Type, both costs, app key and session id are always present.
     * Input, output, server data and model prediction info are added only when
     * needUploadRunDetailInfo samples this run. If serializing them throws, the error is logged
     * and the map keeps the base fields. "reason" is added whenever an error is passed, even if
     * its message is null.
     */
    @NonNull
    private Map<String, String> createRunStatInfo(@NonNull String slot, @Nullable JSONObject input, @Nullable String appKey,
                                                  @Nullable String sessionId, boolean success, long modelCost, long timeCost, @Nullable Object result,
                                                  @Nullable String modelPredInfo, @Nullable JSONObject serverData, @Nullable Throwable e) {
        Map<String, String> statInfo = new HashMap<>(8);
        if (success) {
            statInfo.put("type", "success");
        } else {
            statInfo.put("type", "error");
        }
        statInfo.put("model_cost", String.valueOf(modelCost));
        statInfo.put("time_cost", String.valueOf(timeCost));
        statInfo.put("app_key", appKey);
        statInfo.put("session_id", sessionId);
        try {
            if (needUploadRunDetailInfo(slot, success)) {
                if (input != null) {
                    statInfo.put("input", input.toString());
                }
                if (result != null) {
                    statInfo.put("output", String.valueOf(result));
                }
                if (serverData != null) {
                    statInfo.put("server_data", serverData.toString());
                }
                statInfo.put("model_pred_info", modelPredInfo);
            }
        } catch (Throwable throwable) {
            RunLog.e("Noah-RuleEngine", TAG + " ,createRunStatInfo error", throwable);
        }
        if (e != null) {
            statInfo.put("reason", e.getMessage());
        }
        return statInfo;
    }

    /**
     * Start event map with the same app key and session id as the matching finish event, so the
     * two can be paired.
     */
    @NonNull
    private Map<String, String> createStartStatInfo(@Nullable String appKey, @Nullable String sessionId) {
        Map<String, String> statInfo = new HashMap<>(5);
        statInfo.put("type", "start");
        statInfo.put("app_key", appKey);
        statInfo.put("session_id", sessionId);
        return statInfo;
    }

    /**
     * Returns null when the switch is off, when no program exists, or when execution throws.
     * Otherwise it returns the whole output map when key is empty, or the value under key. The
     * program is looked up again after isOpen, so this step does not rely on the earlier lookup.
     */
    private Object evaluateImpl(@Nullable AdRequest task, @NonNull String slot, @NonNull String scene, @Nullable JSONObject data, @Nullable String key) {
        if (!isOpen(slot, scene)) {
            return null;
        }

        long startTime = System.currentTimeMillis();

        Pair<RuleProgram, JSONObject> value = RuleConfigManager.getInstance().getProgram(slot, scene);
        if (value == null || value.first == null) {
            RunLog.d("Noah-RuleEngine", TAG + " ,evaluate error, not find program, slot: " + slot + " , scene: " + scene);
            return null;
        }

        // A non-empty "app_key" in data overrides the task's key. For example, task key "a" with
        // data {"app_key":"b"} reports "b", while data {"app_key":""} keeps "a". A null task with
        // no data app key gives "".
        String appKey = task == null ? "" : task.getAppKey();
        String sessionId = "";
        if (data != null) {
            sessionId = data.optString("session_id");
            String dataAppKey = data.optString("app_key");
            if (StringUtil.isNotEmpty(dataAppKey)) {
                appKey = dataAppKey;
            }
        }

        RuleProgram program = value.first;

        RuleContext context = new RuleContext();
        context.setInput(data);
        context.setServerData(value.second);

        RuleEngineConfig config = program.getConfig();

        // Sent before execution, so every run that finds a program produces one start event and,
        // from the finally block, one finish event.
        RuleStatReporter.report(task, slot, config, createStartStatInfo(appKey, sessionId));

        // SdkDebugEnvoy.getInstance().isDebugEnable(), called by reflection
        if ((Boolean) ReflectInvoker.invokeVirtual((ISdkDebugDelegator) ReflectInvoker.invokeStatic(new Object[0],
                "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"),
                new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isDebugEnable", "()Z")) {
            // Input is logged only when the debug delegate, reached by reflection, reports debug
            // mode on.
            RunLog.d("Noah-Rule", "*** 准备执行规则 ***" + "【slot】= " + slot + " ," + "【scene】= " + scene + " ," + "【input data】= " + data);
        }

        // Defaults seen by the finally block. Without them, a failure before execute would report
        // an unset cost and result.
        boolean success = true;
        Throwable error = null;
        long modelCost = 0;
        Object result = null;
        String modelPredInfo = null;
        try {
            long calStart = System.currentTimeMillis();
            Object output = program.execute(context);
            modelCost = System.currentTimeMillis() - calStart;
            // Output must be a Map. Any other type throws ClassCastException, and a null output
            // throws at the log_info lookup. Both go to the catch block and are reported as
            // errors.
            Map outputMap = (Map) output;
            // The public overloads pass "result" as the default key; an empty key returns the full
            // output map.
            if (StringUtil.isEmpty(key)) {
                result = outputMap;
            } else {
                result = outputMap.get(key);
            }
            // When present, the program's "log_info" entry is serialized to JSON and reported as
            // model_pred_info.
            Object logInfo = outputMap.get("log_info");
            if (logInfo != null) {
                modelPredInfo = JSON.toJSONString(logInfo);
            }

            RunLog.d("Noah-Rule", "*** 执行规则成功 ***" + "【slot】= " + slot + " ," + "【scene】= " + scene + " ," + "【result】= " + result
                    + " ," + "【modelPredInfo】= " + modelPredInfo);
            // The finally block still runs before this value is returned, so the success statistic
            // is always reported.
            return result;
        } catch (Throwable throwable) {
            RunLog.e("Noah-Rule", "*** 执行规则失败 ***" + "【slot】= " + slot + " ," + "【scene】= " + scene, throwable);
            success = false;
            error = throwable;
            // Exception upload is sampled per slot; the stat report below is sent regardless.
            if (needUploadEvaluateException(slot)) {
                NHLogger.sendException(throwable);
            }
        } finally {
            // timeCost spans from before the program lookup to now, so it includes the lookup, the
            // start report and the debug check. modelCost covers only execute: for example, a 3 ms
            // execute within a 10 ms call reports 3 and 10.
            long timeCost = System.currentTimeMillis() - startTime;
            RunLog.d("Noah-RuleEngine", TAG + " ,解析结束" + ",【slot】= " + slot + " ," + "【scene】= " + scene + " ," + "耗时: " + timeCost +
                    " ," + "【result】= " + result);
            RuleStatReporter.report(task, slot, config, createRunStatInfo(slot, data, appKey, sessionId, success, modelCost,
                    timeCost, result, modelPredInfo, value.second, error));
        }
        // Reached only after a caught failure, because the success path returns inside try.
        return null;
    }

    /**
     * initialValue already supplies a Random. The null check only matters if a thread has
     * explicitly set null.
     */
    private static Random getThreadLocalRandomSafe() {
        // 确保总是返回 Random 的实例
        ThreadLocal<Random> threadLocal = sThreadLocalRandom;
        Random random = threadLocal.get();
        if (random == null) {
            random = new Random();
            threadLocal.set(random);
        }
        return random;
    }

    /**
     * The first three calls run synchronously on every call. The loading block runs on the
     * ThreadUtil executor and, because of compareAndSet, only once. Config is loaded before
     * RuleConfigManager init, which comes before the data module starts.
     */
    private void initInner(boolean isAsync) {
        ThreadUtil.configure(isAsync); //线程配置
        DataHub.getInstance().init();
        RuleEngineInitializer.init();
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (mHasCallInit.compareAndSet(false, true)) {
                    ConfigManager.getInstance().load();
                    RuleConfigManager.getInstance().init(); //初始化配置管理器
                    DataManager.getInstance().start(); //初始化数据模块
                }
            }
        });
    }

    /**
     * Samples one in N, with N read per slot and defaulting to 20. N<=0 never uploads and N==1
     * always does. Otherwise nextInt(N) must equal N-1, so 20 gives a 1/20 (5%) chance.
     */
    private boolean needUploadEvaluateException(@NonNull String slot) {
        int eAbilityCount;
        eAbilityCount = ServiceLocator.getInstance().getConfigService().getInt(slot, "rule_monitor_exception_enable", 20);
        if (eAbilityCount <= 0) {
            return false;
        }
        if (eAbilityCount == 1) {
            return true;
        }
        Random random = getThreadLocalRandomSafe();
        int value = random.nextInt(eAbilityCount);
        return value == (eAbilityCount - 1);
    }

    /**
     * Uses the same one-in-N sampling as needUploadEvaluateException. Successful runs default to
     * 0, so their details are never uploaded unless configured. Failed runs default to 20, so
     * about 5% of them are.
     */
    private boolean needUploadRunDetailInfo(@NonNull String slot, boolean isSuccess) {
        int uploadProb;
        if (isSuccess) {
            // 成功概率值
            uploadProb = ServiceLocator.getInstance().getConfigService().getInt(slot,
                    "run_compute_stat_detail_s", 0);
        } else {
            // 失败概率值
            uploadProb = ServiceLocator.getInstance().getConfigService().getInt(slot,
                    "run_compute_stat_detail_e", 20);
        }

        if (uploadProb <= 0) {
            return false;
        }
        if (uploadProb == 1) {
            return true;
        }
        // 获取当前线程的 Random 实例
        Random random = getThreadLocalRandomSafe();
        // 生成一个随机数
        int value = random.nextInt(uploadProb);
        // 检查随机数是否为目标值
        return value == (uploadProb - 1);
    }

    /**
     * Runs on the caller's thread and blocks for the full program execution.
     */
    @Nullable
    @Override
    public Object evaluate(@Nullable AdRequest task, @NonNull String slot, @NonNull String scene, @Nullable JSONObject data, @Nullable String key) {
        return evaluateImpl(task, slot, scene, data, key);
    }

    @Override
    public void evaluateAsync(@Nullable AdRequest task, @NonNull String slot, @NonNull String scene,
                              @Nullable JSONObject data, @Nullable RuleEngineCallback cb) {
        // Uses the default output key "result" and has no timeout; the callback runs on the worker
        // thread.
        evaluateAsync(task, slot, scene, data, "result", cb);
    }

    @Nullable
    @Override
    public RuleConfigProvider getConfigManager() {
        // Null before the init worker has set the flag.
        if (mHasCallInit.get()) {
            return RuleConfigManager.getInstance();
        } else {
            RunLog.w("Noah-RuleEngine", TAG + " ,get config manager return null cause not init");
        }
        return null;
    }

    /**
     * NewDataManager serves slots enabled in RuleEngineSwitch; every other slot, including an
     * empty key, gets DataManager.
     */
    public NewDataProvider getDataManager(@NonNull String slotKey) {
        RuleEngineSwitch ruleEngineSwitch = RuleEngineSwitch.getInstance();
        if (ruleEngineSwitch.isSlotEnabled(slotKey)) {
            return NewDataManager.getInstance();
        } else {
            return DataManager.getInstance();
        }
    }

    @Nullable
    @Override
    public RuleDataProvider getDataProvider(@NonNull String slotKey) {
        if (mHasCallInit.get()) {
            return getDataManager(slotKey);
        } else {
            RunLog.w("Noah-RuleEngine", TAG + " ,get data provider return null cause not init");
        }
        return null;
    }

    /**
     * When the switch is off, a listener waits for it to turn on and then initializes if the flag
     * is still unset. The listener is not removed after it fires, and isAsync is captured from
     * this call.
     */
    @Override
    public void init(final boolean isAsync) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,try init rule engine service, rule engine is disable");
            RuleEngineSwitch ruleEngineSwitch = RuleEngineSwitch.getInstance();
            ruleEngineSwitch.addListener(new RuleEngineSwitch.RuleEngineSwitchListener() {
                @Override
                public void onSwitchChanged(boolean oldStatus, boolean newStatus) {
                    if (newStatus && !mHasCallInit.get()) {
                        initInner(isAsync);
                    }
                }
            });
            return;
        }
        initInner(isAsync);
    }

    @Override
    public boolean isEnable() {
        return isSwitchEnable();
    }

    @Override
    public boolean isOpen(String slot, String scene) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,evaluate, rule engine is disable");
            RunLog.d("Noah-Rule", "*** 规则引擎总开关状态 = false *** ," + "【slot】= " + slot + " ," + "【scene】= " + scene);
            return false;
        }

        boolean containValue = true;
        Pair<RuleProgram, JSONObject> value = RuleConfigManager.getInstance().getProgram(slot, scene);
        if (value == null || value.first == null) {
            RunLog.d("Noah-RuleEngine", TAG + " ,evaluate error, not find program, slot: " + slot + " , scene: " + scene);

            RunLog.d("Noah-Rule", "*** 没有找到对应的可执行规则，请检查配置是否正确 *** ," + "【slot】= " + slot + " , " + "【scene】= " + scene);
            containValue = false;
        }
        return containValue;
    }

    /**
     * Every lifecycle hook first returns when the global switch is off, then routes the event to
     * the provider chosen for the request's slot.
     */
    @Override
    public void onAdAppRequest(@NonNull AdRequest adTask) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on ad app request, rule engine is disable");
            return;
        }
        getDataManager(adTask.getSlotKey()).onAdAppRequest(adTask);
    }

    @Override
    public void onAdClick(@NonNull AdAdapter adapter) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on ad click, rule engine is disable");
            return;
        }
        getDataManager(adapter.getAdRequest().getSlotKey()).onAdClick(adapter);
    }

    @Override
    public void onAdDemandReceive(@NonNull AdRequest adTask, @NonNull ServerAdConfig serverConfig, @NonNull List<AdParams> adParamsList) {
        if (!isSwitchEnable()) {
            return;
        }
        NewDataProvider newDataProvider = getDataManager(adTask.getSlotKey());
        newDataProvider.onAdDemandReceive(adTask, serverConfig, adParamsList);
    }

    @Override
    public void onAdDemandSend(@NonNull AdRequest adTask, @NonNull ServerAdConfig serverConfig) {
        if (!isSwitchEnable()) {
            return;
        }
        // All send events go through notifySend and differ only by the code: onAdSend passes 0,
        // onAdInsuranceSend 1 and this method 2.
        getDataManager(adTask.getSlotKey()).notifySend(2, adTask, serverConfig);
    }

    @Override
    public void onAdInsuranceReceive(@NonNull AdRequest adTask, @NonNull ServerAdConfig serverConfig, @NonNull List<AdAdapter> adapterList) {
        if (!isSwitchEnable()) {
            return;
        }
        getDataManager(adTask.getSlotKey()).onAdInsuranceReceive(adTask, serverConfig, adapterList);
    }

    @Override
    public void onAdInsuranceSend(@NonNull AdRequest adTask, @NonNull ServerAdConfig serverConfig) {
        if (!isSwitchEnable()) {
            return;
        }
        getDataManager(adTask.getSlotKey()).notifySend(1, adTask, serverConfig);
    }

    @Override
    public void onAdLoaded(@Nullable AdRequest adTask, @Nullable List<AdAdapter> adapterList) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on ad loaded, rule engine is disable");
            return;
        }
        // Without a request, the request is taken from the first adapter. An empty list, or a null
        // first adapter, ends the call.
        if (adTask == null) {
            if (CollectionUtil.isEmpty(adapterList)) {
                RunLog.d("Noah-RuleEngine", TAG + " ,on ad loaded, adTask is null and adapterList is null");
                return;
            }
            AdAdapter firstAdapter = adapterList.get(0);
            if (firstAdapter != null) {
                adTask = firstAdapter.getAdRequest();
            }
        }
        if (adTask == null) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on ad loaded, adTask is null");
            return;
        }
        getDataManager(adTask.getSlotKey()).onAdLoaded(adTask, adapterList);
    }

    @Override
    public void onAdReceive(@NonNull AdRequest adTask, @NonNull ServerAdConfig serverConfig, @NonNull List<AdAdapter> adapterList) {
        if (!isSwitchEnable()) {
            return;
        }
        getDataManager(adTask.getSlotKey()).onAdReceive(adTask, serverConfig, adapterList);
    }

    @Override
    public void onAdSend(@NonNull AdRequest adTask, @NonNull ServerAdConfig serverConfig) {
        if (!isSwitchEnable()) {
            return;
        }
        getDataManager(adTask.getSlotKey()).notifySend(0, adTask, serverConfig);
    }

    @Override
    public void onAdShow(@NonNull AdAdapter adapter) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on ad show, rule engine is disable");
            return;
        }
        getDataManager(adapter.getAdRequest().getSlotKey()).onAdShow(adapter);
    }

    @Override
    public void onAdTaskBid(@NonNull AdRequest adTask, @NonNull List<AdAdapter> adapterList) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on task bid, rule engine is disable");
            return;
        }

        // Only the adapter list is forwarded; the request serves just to choose the provider.
        NewDataProvider newDataProvider = getDataManager(adTask.getSlotKey());
        newDataProvider.onAdTaskBid(adapterList);
    }

    @Override
    public void onAdTaskCreate(@NonNull AdRequest adTask) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on ad task create, rule engine is disable");
            return;
        }
        getDataManager(adTask.getSlotKey()).onAdTaskCreate(adTask);
    }

    @Override
    public void onInsuranceSend(List<CacheItem> caches) {
        if (!isSwitchEnable()) {
            RunLog.d("Noah-RuleEngine", TAG + " ,on task ins send, rule engine is disable");
            return;
        }
        if (CollectionUtil.isEmpty(caches)) {
            return;
        }

        // The slot comes from the first cache item only. If that item is null, the empty slot key
        // falls back to DataManager.
        String slot = "";
        CacheItem cacheItem = caches.get(0);
        if (cacheItem != null) {
            slot = cacheItem.slotKey;
        }
        NewDataProvider newDataProvider = getDataManager(slot);
        newDataProvider.onInsuranceSend(caches);
    }

    @Override
    public void onOpenScheme(@NonNull String slotKey, @NonNull String placementId, @NonNull String adn, boolean isSystem) {
        if (!isSwitchEnable()) {
            return;
        }
        getDataManager(slotKey).onOpenScheme(slotKey, placementId, adn, isSystem);
    }

    @Nullable
    @Override
    public Object evaluate(@Nullable AdRequest task, @NonNull String slot, @NonNull String scene,
                           @Nullable JSONObject data) {
        // Defaults the output key to "result".
        return evaluate(task, slot, scene, data, "result");
    }

    /**
     * Queues evaluation on the ThreadUtil executor and has no timeout. With a null callback the
     * result is discarded.
     */
    public void evaluateAsync(@Nullable AdRequest task, @NonNull String slot, @NonNull String scene,
                              @Nullable JSONObject data, @NonNull String key, @Nullable RuleEngineCallback cb) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Object result = evaluate(task, slot, scene, data, key);
                if (cb != null) {
                    cb.onResult(result);
                }
            }
        });
    }

    private boolean isSwitchEnable() {
        RuleEngineSwitch ruleEngineSwitch = RuleEngineSwitch.getInstance();
        return ruleEngineSwitch.isEnabled();
    }

    @Override
    public void evaluateAsync(@Nullable final AdRequest task, @NonNull final String slot, @NonNull final String scene, @Nullable final JSONObject data, final int timeOut, @Nullable final RuleEngineCallback cb, @Nullable final RuleEngineTimeoutListener timeoutListener) {
        evaluateAsync(task, slot, scene, data, "result", timeOut, cb, timeoutListener);
    }

    /**
     * Races the evaluation against a delayed timeout task. Whichever runs first disarms the other,
     * and callbackFlag makes sure only one of cb and timeoutListener is invoked.
     */
    public void evaluateAsync(@Nullable final AdRequest task, @NonNull final String slot, @NonNull final String scene,
                              @Nullable final JSONObject data, @NonNull final String key, final int timeOut, @Nullable final RuleEngineCallback cb,
                              @Nullable final RuleEngineTimeoutListener timeoutListener) {

        // Set by the timeout so that a queued TimeoutRunnable which has not started yet skips the
        // evaluation.
        final AtomicBoolean finish = new AtomicBoolean(false);
        // shared by result and timeout, so only one of them is reported
        final AtomicBoolean callbackFlag = new AtomicBoolean(false);

        // Once started, this evaluation runs to completion; a late result is dropped if the
        // timeout has already claimed callbackFlag.
        Runnable calCostTimeTaskTemp = new Runnable() {
            @Override
            public void run() {
                Object value = evaluate(task, slot, scene, data, key);
                if (callbackFlag.compareAndSet(false, true) && cb != null) {
                    cb.onResult(value);
                }
            }
        };

        final TimeoutRunnable runnable = new TimeoutRunnable(calCostTimeTaskTemp, finish);

        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // 标记执行完成
                finish.set(true);

                // 取消执行
                ThreadUtil.cancel(runnable);

                if (callbackFlag.compareAndSet(false, true) && timeoutListener != null) {
                    timeoutListener.onTimeout();
                }

            }
        };
        // Must be wired before execution so that a starting runnable can remove the pending
        // timeout.
        runnable.setTimeoutTask(timeoutTask);

        // The timeout is posted before the work is queued, so it is always armed while the task
        // waits on the executor.
        ThreadManager.postDelayed(2, timeoutTask, timeOut); //超时

        ThreadUtil.execute(runnable); //执行
    }


    /**
     * Wraps a task so that it does nothing after a timeout. If it starts first, it removes the
     * pending timeout before running, so a started evaluation is never timed out.
     */
    public static class TimeoutRunnable implements Runnable {

        public final Runnable task;
        public final AtomicBoolean finish;
        /**
         * Left mutable because the timeout task itself refers to this runnable, so the two are
         * linked after construction.
         */
        public Runnable timeoutTask;

        public TimeoutRunnable(Runnable task, AtomicBoolean finish) {
            this.task = task;
            this.finish = finish;
        }

        @Override
        public void run() {
            // The timeout already fired: finish is true, and the listener was or will be notified
            // instead.
            if (finish.get()) {
                return;
            }

            if (timeoutTask != null) {
                // Removes the pending timeout before the task runs, so a slow evaluation after
                // this point no longer triggers the timeout listener.
                ThreadManager.removeRunnable(timeoutTask);
            }

            task.run();
        }

        public void setTimeoutTask(Runnable timeoutTask) {
            this.timeoutTask = timeoutTask;
        }
    }
}
