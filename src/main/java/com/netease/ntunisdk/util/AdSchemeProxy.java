/*
 * Runs ad deep-link and scheme requests and records the outcomes. adSchemeProcess walks a list of
 * SchemeCallInfo items in order. Each item is first offered to the SchemeCallback's
 * preHandleScheme, and otherwise handled by type through AdThreadUtil. Each outcome goes to
 * onProcess, and the walk stops at the first success. The __start_activity_ entry points hand an
 * Intent and a fixed ad-network id to startActivityInner. That method may start the Intent through
 * ActivityStarter when AdSchemePlanner picks a plan, falls back to context.startActivity, stores a
 * result code on a NoahMonitor verify callback and tells the rule engine. A synchronized static
 * map links a scheme to a rule-report flag.
 */
package com.netease.ntunisdk.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.business.ruleengine.RuleEngineService;
import com.netease.ntunisdk.business.ruleengine.AdSchemePlanner;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.stats.wa.WaStatReporter;
import com.netease.ntunisdk.util.monitor.MonitorHelper;
import com.elravo.api.monitor.NoahMonitor;
import com.elravo.api.scheme.SchemeCallInfo;
import com.elravo.api.scheme.SchemeCallback;
import com.elravo.api.scheme.SchemeInvokeResult;
import com.elravo.baseutil.z;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class AdSchemeProxy {

    private static final String TAG = "AdSchemeTag";

    /**
     * Plan codes that AdSchemePlanner.getSchemePlan returns and startActivityInner compares. Only
     * 2 and 3 start the optimized path. NONE (1), -1 and any other value leave the default
     * startActivity call to do the jump.
     */
    public static final int PLAN_SCHEME_OPT_NONE = 1;
    public static final int PLAN_SCHEME_OPT_ACTION_CHOOSER = 2;
    public static final int PLAN_SCHEME_OPT_ARRAY_INTENTS = 3;

    /**
     * Holds a flag per scheme string. It is read and written only inside the synchronized static
     * methods, so the class lock guards it. Each recorded entry is consumed by one
     * removeSchemeCallWithRuleInfo call.
     */
    private static final Map<String, Integer> sSchemeCallWithRuleInfo = new HashMap<>();

    /**
     * Returns SchemeInvokeResult(code, item) for the first item that succeeds. If the list is
     * empty or every item fails, it returns (2, null). For example, given [type 20 whose handleUri
     * gives 2, type 30 whose handleSchemeInApp gives 0], onProcess fires twice and the result is
     * (0, second item). All SchemeCallInfo fields and callback methods are reached through
     * ReflectInvoker.
     */
    @NonNull
    public static SchemeInvokeResult adSchemeProcess(@NonNull List<SchemeCallInfo> schemeCallInfos, @NonNull Map<String, String> jumpInfo, @NonNull SchemeCallback callback) {
        try {
            // An empty list returns the failure result without calling the callback at all.
            if (schemeCallInfos.isEmpty()) {
                return (SchemeInvokeResult) ReflectInvoker.newInstance(new Object[]{2, null},
                        "com.elravo.api.scheme.SchemeInvokeResult",
                        "(ILcom/elravo/api/scheme/SchemeCallInfo;)V");
            }

            Logger.log(TAG, "adSchemeProcess : total items = " + schemeCallInfos.size());
            for(SchemeCallInfo item : schemeCallInfos) {
                // When z.b holds for the uri, the item is reported to onProcess with code 2 and
                // skipped, and preHandleScheme is never asked about it.
                if (z.b((String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"))) {
                    ReflectInvoker.invokeVoid(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), 2}, "com.elravo.api.scheme.SchemeCallback", "onProcess", "(ILjava/lang/String;I)V");
                } else {
                    Logger.log(TAG, "adSchemeProcess : try execute scheme item : type = " + (Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", "") + ", uri = " + (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"));

                    // 模块当前版本支持的链接类型，优先回传给用户处理，用户不处理模块才自行处理
                    int preHandleResult = (Integer) ReflectInvoker.invoke(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;")}, "com.elravo.api.scheme.SchemeCallback", "preHandleScheme", "(ILjava/lang/String;)I");
                    // The two constants are read again on every comparison. Any other return value
                    // means the caller declined, so the item falls through to the module's own
                    // handling below. A FAILED result reports code 2 and moves on to the next item
                    // without module handling.
                    if (preHandleResult == (Integer)ReflectInvoker.getStaticField("com.elravo.api.scheme.SchemeCallback", "CALLER_HANDLE_RESULT_SUCCESS", "") || preHandleResult == (Integer)ReflectInvoker.getStaticField("com.elravo.api.scheme.SchemeCallback", "CALLER_HANDLE_RESULT_FAILED", "")) {
                        boolean isSuccess = (preHandleResult == (Integer)ReflectInvoker.getStaticField("com.elravo.api.scheme.SchemeCallback", "CALLER_HANDLE_RESULT_SUCCESS", ""));

                        ReflectInvoker.invokeVoid(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), isSuccess ? 0 : 2}, "com.elravo.api.scheme.SchemeCallback", "onProcess", "(ILjava/lang/String;I)V");

                        if (isSuccess) {
                            return (SchemeInvokeResult) ReflectInvoker.newInstance(new Object[]{0, item},
                                    "com.elravo.api.scheme.SchemeInvokeResult",
                                    "(ILcom/elravo/api/scheme/SchemeCallInfo;)V");
                        }
                        continue;
                    }

                    // 模块当前版本支持的类型
                    if (isDeeplinkTypeUri((Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""))) {
                        // handleUri's int result is passed unchanged to onProcess and, on return,
                        // into the result object.
                        int callResult = AdThreadUtil.handleUri((String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), jumpInfo);
                        ReflectInvoker.invokeVoid(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), callResult}, "com.elravo.api.scheme.SchemeCallback", "onProcess", "(ILjava/lang/String;I)V");

                        // Type 10 ends the walk whatever the outcome, so a failed type-10 item is
                        // returned with its nonzero code and later items are never tried. Types 20
                        // and 40 go on to the next item on failure.
                        if((Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", "") == 10 || callResult == 0) {
                            return (SchemeInvokeResult) ReflectInvoker.newInstance(new Object[]{callResult, item},
                                    "com.elravo.api.scheme.SchemeInvokeResult",
                                    "(ILcom/elravo/api/scheme/SchemeCallInfo;)V");
                        }
                        continue;
                    }

                    // Type 30 uses AdEngine's context. On failure the loop body ends and the next
                    // item is tried.
                    if ((Integer)ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", "") == 30) {
                        int callResult = AdThreadUtil.handleSchemeInApp(AdEngine.getContext(), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), jumpInfo);
                        ReflectInvoker.invokeVoid(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), callResult}, "com.elravo.api.scheme.SchemeCallback", "onProcess", "(ILjava/lang/String;I)V");
                        if (callResult == 0) {
                            return (SchemeInvokeResult) ReflectInvoker.newInstance(new Object[]{0, item},
                                    "com.elravo.api.scheme.SchemeInvokeResult",
                                    "(ILcom/elravo/api/scheme/SchemeCallInfo;)V");
                        }
                    } else if ((Integer)ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", "") == 50) {
                        // Type 50 builds a key from the service config. handleSchemeWithKey
                        // returns a boolean, which is mapped to 0 or 2 for onProcess and the
                        // result.
                        String appKey = AdThreadUtil.buildKey(ServiceLocator.getConfig());
                        boolean success = AdThreadUtil.handleSchemeWithKey(AdEngine.getContext(), appKey, (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), jumpInfo);

                        ReflectInvoker.invokeVoid(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), success ? 0 : 2}, "com.elravo.api.scheme.SchemeCallback", "onProcess", "(ILjava/lang/String;I)V");
                        if (success) {
                            return (SchemeInvokeResult) ReflectInvoker.newInstance(new Object[]{0, item},
                                    "com.elravo.api.scheme.SchemeInvokeResult",
                                    "(ILcom/elravo/api/scheme/SchemeCallInfo;)V");
                        }
                    } else {
                        // Types that match no branch are reported as code 2 and skipped.
                        ReflectInvoker.invokeVoid(callback, new Object[]{(Integer) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "type", ""), (String) ReflectInvoker.getField(item, "com.elravo.api.scheme.SchemeCallInfo", "uri", "Ljava/lang/String;"), 2}, "com.elravo.api.scheme.SchemeCallback", "onProcess", "(ILjava/lang/String;I)V");
                    }
                }
            }

            // Every item was tried and none returned.
            return (SchemeInvokeResult) ReflectInvoker.newInstance(new Object[]{2, null},
                    "com.elravo.api.scheme.SchemeInvokeResult",
                    "(ILcom/elravo/api/scheme/SchemeCallInfo;)V");
        } catch (Throwable e) {
            // Any Throwable, including a failed reflective lookup, ends here, and the method
            // returns null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the jump info attached to statistics reports. Adapter details are added only when the
     * adapter is non-null and its AdnInfo id equals sdkId. Otherwise only the id entries are kept
     * and a mismatch is logged.
     */
    @NonNull
    private static Map<String, String> buildThirdAdnAppCallInfo(int sdkId, @Nullable AdAdapter adapter) {
        Map<String, String> jumpInfo = new HashMap<>();
        jumpInfo.put("", "" + sdkId);
        if (adapter != null && sdkId == adapter.getAdnInfo().getAdnId()) {
            jumpInfo.put("creative_id", adapter.getAdnInfo().getAssetId());
            // The scene name is read reflectively from the slot's RequestInfo.
            jumpInfo.put("app_scene_name", (String) ReflectInvoker.getField(adapter.getSlot().getRequestInfo(), "com.elravo.api.RequestInfo", "sceneName", "Ljava/lang/String;"));
            jumpInfo.put("call_jump_type", String.valueOf(1));
            jumpInfo.put("session_id", adapter.getAdnInfo().getSessionId());
            jumpInfo.put("app_key", adapter.getAdnInfo().getAppKey());
            jumpInfo.put("", adapter.getAdData().getSourceId());
            jumpInfo.put("placement_id", adapter.getAdData().getPlacementId());
        } else {
            Logger.log(TAG, "buildThirdAdnAppCallInfo : adapter is invalidate or adn id not match. adn id = " + sdkId + ", adapter = " + adapter);
        }

        jumpInfo.put("", "1");
        return jumpInfo;
    }

    /**
     * Three gates decide whether the optimized start may run. It is refused for a null or non-VIEW
     * intent, when the z.a check on the intent type and the package-archive MIME type holds, and
     * when ActivityStarter.canResolve rejects the scheme.
     */
    private static boolean canInvokeSchemeOpt(@Nullable Intent intent, String scheme) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            Logger.log(TAG, "startActivityInner : start activity safety failed. intent is invalidate or action is not action-view");
            return false;
        }

        String type = intent.getType();
        if (z.a(type, "application/vnd.android.package-archive")) {
            Logger.log(TAG, "startActivityInner : start activity safety failed. data type is package-installed, ignore");
            return false;
        }

        // 如果请求优化前该链接是不可解析的链接，则交给用户代码去判断，不再优化
        if (!ActivityStarter.canResolve(scheme)) {
            Logger.log(TAG, "startActivityInner : start activity safety failed. scheme is invalidate or no app can resolved. scheme = " + scheme);
            return false;
        }

        return true;
    }

    /**
     * Returns the data string only for VIEW intents, and null otherwise. startActivityInner
     * captures this value in its verify callback and uses it when choosing the result code.
     */
    @Nullable
    private static String getSchemeUrl(@Nullable Intent intent) {
        if(intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            Logger.log(TAG, "getSchemeUrl : intent is null or action != android.intent.action.VIEW");
            return null;
        }

        return intent.getDataString();
    }

    /**
     * Delegates to the planner using the destination adapter, which may be null.
     */
    private static int judgeCanCallSchemePlan(@Nullable Intent intent, @Nullable AdAdapter adapter) {
        if(intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            Logger.log(TAG, "judgeCanCallSchemePlan : canCallSchemeSafety, intent is null or action != android.intent.action.VIEW");
            return -1;
        }

        return AdSchemePlanner.getSchemePlan(adapter);
    }

    /**
     * An entry is stored only when z.c holds for the scheme. A later call with the same scheme
     * overwrites the earlier flag.
     */
    public static synchronized void recordSchemeCallWithRuleInfo(String scheme, int needReportOpenSchemeRuleInfo) {
        if(z.c(scheme)) {
            sSchemeCallWithRuleInfo.put(scheme, needReportOpenSchemeRuleInfo);
        }
    }

    /**
     * Returns -1 both when z.b holds for the scheme and when nothing was recorded. Because the
     * entry is removed, a second call for the same scheme returns -1.
     */
    public static synchronized int removeSchemeCallWithRuleInfo(String scheme) {
        if(z.b(scheme)) {
            return -1;
        }

        Integer need = sSchemeCallWithRuleInfo.remove(scheme);
        return need == null ? -1 : need.intValue();
    }

    /**
     * The adapter is looked up by the fixed id, and jump info and the scheme are prepared before
     * any start attempt. The verify callback is registered only after canInvokeSchemeOpt passes.
     * Its report uses the same jumpInfo map, so pred_result added later is included.
     */
    private static void startActivityInner(Context context, Intent intent, int sdkId) {
        Logger.log(TAG, "startActivityInner : from = " + sdkId + ", intent = " + intent);

        AdAdapter destAdapter = SchemeOptionUtil.getAdapterById(sdkId);
        Map<String, String> jumpInfo = buildThirdAdnAppCallInfo(sdkId, destAdapter);
        String scheme = getSchemeUrl(intent);

        NoahMonitor.ResultVerifyCallback verifyCallback = new NoahMonitor.ResultVerifyCallback() {
            @Override
            public void onResult(int resCode, int resultCode, String msg) {
                WaStatReporter.report("", scheme, jumpInfo, resCode, resultCode, msg);
            }
        };

        // This one flag decides both whether the default start runs and which result code is
        // recorded.
        boolean isCallSuccess = false;
        try {
            // Exceptions from the optimized path are caught and logged, so the default start still
            // runs.
            if (canInvokeSchemeOpt(intent, scheme)) {
                MonitorHelper.registerVerifyCallback(verifyCallback, null);

                int plan = judgeCanCallSchemePlan(intent, destAdapter);
                jumpInfo.put("pred_result", String.valueOf(plan));
                Logger.log(TAG, "startActivityInner : start activity judge plan = " + plan + ", scheme = " + scheme);
                // The chooser flag passed to ActivityStarter.start is true for plan 2 and false
                // for plan 3.
                if (plan == PLAN_SCHEME_OPT_ACTION_CHOOSER || plan == PLAN_SCHEME_OPT_ARRAY_INTENTS) {
                    // 执行优化
                    isCallSuccess = ActivityStarter.start(context, intent, (plan == PLAN_SCHEME_OPT_ACTION_CHOOSER));
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "startActivityInner : start activity safety failed, msg = " + e.getMessage());
        }

        // The finally block ensures a result code is set even if startActivity throws. The
        // exception still propagates, so the rule-engine call below is skipped. For example, if
        // the optimized start returned false and startActivity throws, isCallSuccess stays false,
        // giving code 2 when z.c holds for the scheme and 1 otherwise.
        try {
            // 优化出问题时，或者PLAN_SCHEME_OPT_NONE的场景，都执行原有跳转逻辑
            if(!isCallSuccess) {
                Logger.log(TAG, "startActivityInner : execute default start activity");
                context.startActivity(intent);
                isCallSuccess = true;
            }
        } finally {
            // 成功为0，无链接为1，其余失败为2
            boolean hasValidScheme = z.c(scheme);
            int resCode = isCallSuccess ? 0 : (hasValidScheme ? 2 : 1);
            // Sets the code on the verify callback through setSchemeCallResCode, invoked
            // reflectively.
            ReflectInvoker.invokeVoid(verifyCallback, new Object[]{resCode}, "com.elravo.api.monitor.NoahMonitor$ResultVerifyCallback", "setSchemeCallResCode", "");
        }

        RuleEngineService service = AdService.getRuleEngineService();

        // 此处需要补发唤醒规则上报
        if(destAdapter != null && service != null && service.isEnable()) {
            // Runs only when the adapter was found and the service exists and is enabled, and it
            // passes the final success flag.
            service.onOpenScheme(
                    destAdapter.getSlot().getSlotKey(),
                    destAdapter.getAdData().getAdType(),
                    destAdapter.getAdData().getPlacementId(),
                    isCallSuccess
            );
        }
    }

    /**
     * Public form for a scheme string and an ad-network id. It returns -1 when z.b holds for the
     * scheme, and otherwise the planner's result for the adapter found by that id, which may be
     * null.
     */
    public static int judgeCanCallSchemePlan(@Nullable String scheme, int dest) {
        if (z.b(scheme)) {
            Logger.log(TAG, "judgeCanCallSchemePlan : judgeCanCallSchemePlan, scheme is invalidate. adnId = " + dest);
            return -1;
        }

        AdAdapter destAdapter = SchemeOptionUtil.getAdapterById(dest);
        return AdSchemePlanner.getSchemePlan(destAdapter);
    }

    /**
     * The types that adSchemeProcess sends to AdThreadUtil.handleUri: 10, 20 and 40.
     */
    private static boolean isDeeplinkTypeUri(int type) {
        if ((type == 20 || type == 40 || type == 10)) {
            return true;
        }
        return false;
    }

    @Keep
    public static void __start_activity_AdnMimo(Context context, Intent intent) {
        startActivityInner(context, intent, 24);
    }

    @Keep
    public static void __start_activity_AdnVivo(Context context, Intent intent) {
        startActivityInner(context, intent, 25);
    }

    @Keep
    public static void __start_activity_AdnOppo(Context context, Intent intent) {
        startActivityInner(context, intent, 26);
    }

    @Keep
    public static void __start_activity_AdnQumeng(Context context, Intent intent) {
        startActivityInner(context, intent, 27);
    }

    @Keep
    public static void __start_activity_AdnKuaishou(Context context, Intent intent) {
        startActivityInner(context, intent, 8);
    }

    @Keep
    public static void __start_activity_AdnTanx(Context context, Intent intent) {
        startActivityInner(context, intent, 18);
    }

    @Keep
    public static void __start_activity_AdnBaidu(Context context, Intent intent) {
        startActivityInner(context, intent, 7);
    }

    @Keep
    public static void __start_activity_AdnTencent(Context context, Intent intent) {
        startActivityInner(context, intent, 3);
    }

    @Keep
    public static void __start_activity_AdnJingdong(Context context, Intent intent) {
        startActivityInner(context, intent, 11);
    }

    @Keep
    public static void __start_activity_AdnPangolin(Context context, Intent intent) {
        startActivityInner(context, intent, 2);
    }
}
