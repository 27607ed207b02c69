/*
 * Builds, encrypts and sends reward-task requests to a remote service, and turns each outcome into
 * an IRewardsQueryCallback result and stats events. The public entry points (upload with retry,
 * query, consume and batch query) build a JSON body holding a numeric type from 1 to 4, a
 * time-based requestId and an infos array, then call sendRequest. sendRequest records stat 90,
 * encrypts the body with a configured key, arms a timeout on queue 1 and posts a RequestTask on
 * queue 0, whose reply is judged by ResponseHandler. A per-request AtomicBoolean is shared by the
 * timeout, failure and success paths, so only the first path to set it calls the callback.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import com.elravo.adn.huichuan.api.ApiConfig;
import com.elravo.adn.huichuan.view.feed.FeedRewardHolder;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.engine.AdRequestContext;
import com.elravo.sdk.iso.ReflectInvoker;
import com.elravo.sdk.service.SdkServiceManager;
import com.elravo.sdk.stats.wa.WaStatsHelper;
import com.elravo.sdk.util.CryptoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HcRewardVideoQuery {

    /**
     * Posts a one-shot failure to queue 1. If the timeout or a result has already set finished, it
     * does nothing. Otherwise it cancels the pending timeout and calls onResult with the failure
     * code for the task type and subCode -1.
     */
    public static void reportTaskFailed(final AtomicBoolean finished, final Runnable timeoutTask, final int taskType, final IRewardsQueryCallback callback) {
        ThreadManager.post(1, new Runnable() {
            @Override
            public void run() {
                // getAndSet checks and claims in one atomic step, so a reply and the timeout
                // racing on different threads cannot both call back.
                if (finished.getAndSet(true)) {
                    return;
                }

                ThreadManager.removeRunnable(timeoutTask);
                int code;
                // Each failure code is one below its type's success code: type 1 gives 5 (success
                // 6), 2 gives 7 (8), 3 gives 9 (10) and 4 gives 11 (12). Any other type gives -1.
                if (taskType == 1) {
                    code = 5;
                } else if (taskType == 2) {
                    code = 7;
                } else if (taskType == 3) {
                    code = 9;
                } else if (taskType == 4) {
                    code = 11;
                } else {
                    code = -1;
                }

                RunLog.i("Noah-Reward", "【任务失败】，类型 = " + taskType);
                // onResult is called by reflection with the signature (int, int, Map), and the map
                // is null on failure.
                ReflectInvoker.invokeMethod(callback, new Object[]{code, -1, null}, "com.elravo.api.IRewardsQueryCallback",
                        "onResult", "(IILjava/util/Map;)V");
            }
        });
    }

    /**
     * Records stat 92 with the task type and error text, then hands off to reportTaskFailed. The
     * stat is sent even when finished is already set, so a failure after a timeout is still
     * counted but does not call back a second time.
     */
    public static void handleRequestFailure(String errorCode, int taskType, AdRequestContext engine, AtomicBoolean finished,
                                            Runnable timeoutTask, IRewardsQueryCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + taskType);
        map.put("e_code", errorCode);
        WaStatsHelper.report(engine, 92, map);
        reportTaskFailed(finished, timeoutTask, taskType, callback);
    }

    /**
     * Reports the judged outcome of a type 1 upload reply: 6 and stat 91 on success, 5 and stat 92
     * on failure. It neither checks finished nor cancels the timeout, because ResponseHandler does
     * both before calling it.
     */
    public static void dispatchProcessResult(boolean isSuccess, IRewardsQueryCallback callback, int taskType, AdRequestContext engine) {
        if (isSuccess) {
            ReflectInvoker.invokeMethod(callback, new Object[]{6, -1, null}, "com.elravo.api.IRewardsQueryCallback",
                    "onResult", "(IILjava/util/Map;)V");
            Map<String, String> map = new HashMap<>();
            map.put("code", "" + taskType);
            WaStatsHelper.report(engine, 91, map);
        } else {
            ReflectInvoker.invokeMethod(callback, new Object[]{5, -1, null}, "com.elravo.api.IRewardsQueryCallback",
                    "onResult", "(IILjava/util/Map;)V");
            Map<String, String> map = new HashMap<>();
            map.put("code", "" + taskType);
            map.put("e_code", "taskStatus not 0");
            WaStatsHelper.report(engine, 92, map);
        }
    }

    /**
     * Consume counterpart of dispatchProcessResult, reporting 10 and stat 91 on success, or 9 and
     * stat 92 on failure. The caller must already have claimed finished and removed the timeout.
     */
    public static void dispatchConsumeResult(boolean isSuccess, IRewardsQueryCallback callback, int taskType, AdRequestContext engine) {
        if (isSuccess) {
            ReflectInvoker.invokeMethod(callback, new Object[]{10, -1, null}, "com.elravo.api.IRewardsQueryCallback",
                    "onResult", "(IILjava/util/Map;)V");
            Map<String, String> map = new HashMap<>();
            map.put("code", "" + taskType);
            WaStatsHelper.report(engine, 91, map);
        } else {
            ReflectInvoker.invokeMethod(callback, new Object[]{9, -1, null}, "com.elravo.api.IRewardsQueryCallback",
                    "onResult", "(IILjava/util/Map;)V");
            Map<String, String> map = new HashMap<>();
            map.put("code", "" + taskType);
            map.put("e_code", "taskStatus not 0");
            WaStatsHelper.report(engine, 92, map);
        }
    }

    /**
     * Builds one infos entry holding pid, utdid, sid and creativeId. If the slot has no adn info,
     * the object comes back empty and hcAd is not read, and callers still add their convertType
     * key to it.
     */
    public static JSONObject buildRequestInfo(AdSlot2 hcSlot, AdInfo2 hcAd) {
        JSONObject info = new JSONObject();
        if (hcSlot.getAdnInfo() != null) {
            try {
                info.put("pid", hcSlot.getAdnInfo().getPlacementId());
                info.put("utdid", ApiConfig.getUtdid());

                info.put("sid", hcAd.getSearchId());
                info.put("creativeId", hcAd.getAdId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RunLog.i("HCRewardVideoQuery", "info=" + info);
        }
        return info;
    }

    /**
     * Arms the deadline for one request and returns the runnable so the other paths can remove it.
     * If it runs first, it claims finished, calls back with -2 and records stat 92 with e_code
     * timeout. If a result has already claimed finished, it only logs.
     */
    public static Runnable scheduleTimeout(final int taskType, final AdRequestContext noahRequest, final IRewardsQueryCallback callback, final AtomicBoolean finished) {
        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                RunLog.i("HCRewardVideoQuery", "queryRewards: timeout");
                if (finished.getAndSet(true)) {
                    return;
                }

                ReflectInvoker.invokeMethod(callback, new Object[]{-2, -1, null}, "com.elravo.api.IRewardsQueryCallback",
                        "onResult", "(IILjava/util/Map;)V");

                Map<String, String> map = new HashMap<>();
                map.put("code", "" + taskType);
                map.put("e_code", "timeout");
                WaStatsHelper.report(noahRequest, 92, map);
            }
        };
        // The delay is read in seconds from the global config even when a request context exists.
        // With the default of 5 it is 5 * 1000L = 5000 ms, and the long literal keeps the product
        // a long.
        ThreadManager.postDelayed(1, timeoutTask,
                SdkServiceManager.getInstance().getConfigService().getGlobalSdkConfigInt("hc_query_reward_time_out", 5) * 1000L);
        return timeoutTask;
    }

    /**
     * Records stat 90 for every outgoing request. Ad and placement details are added only when an
     * ad is given, because the batch-query and bulk-consume paths pass null for both hcAd and
     * hcSlot.
     */
    public static void reportUploadStats(int type, AdRequestContext nh, AdInfo2 hcAd, AdSlot2 hcSlot) {
        // 统计
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + type);
        if (hcAd != null) {
            map.put("ad_search_id", hcAd.getSearchId());
            map.put("ad_id", hcAd.getAdId());
            // hcSlot is read only inside the hcAd check, which relies on callers passing both
            // objects or neither.
            if (hcSlot.getAdnInfo() != null) {
                map.put("placement_id", hcSlot.getAdnInfo().getPlacementId());
            }
        }
        WaStatsHelper.report(nh, 90, map);
    }

    /**
     * 上报请求汇川服务器信息
     */
    public static void sendRequest(int type, AdRequestContext engine, String requestId, JSONObject jsonObject, AdInfo2 hcAd, AdSlot2 hcSlot,
                                   IRewardsQueryCallback callback) {
        RunLog.i("Noah-Reward", "【请求汇川接口】任务类型 = " + type + " , 加密前 请求参数 = " + jsonObject);
        reportUploadStats(type, engine, hcAd, hcSlot);
        // The key is read once and serves two purposes: it encrypts the body here and travels in
        // RequestTask to decrypt the reply. finished and the timeout are created before the task
        // is posted, so any reply has a timeout to cancel.
        String queryKey = getQueryKey(engine);
        JSONObject requestBody = encryptRequest(jsonObject, queryKey);
        AtomicBoolean finished = new AtomicBoolean(false);
        Runnable timeoutTask = scheduleTimeout(type, engine, callback, finished);
        // requestId goes into RequestTask so that ResponseHandler can reject a reply whose
        // requestId differs.
        ThreadManager.post(0, new RequestTask(engine, requestBody, type, finished, timeoutTask,
                callback, queryKey, requestId, hcAd));
    }

    /**
     * The key comes from the request context's config when there is one, otherwise from the global
     * config, under hc_query_key, with the same built-in default in both cases.
     */
    public static String getQueryKey(AdRequestContext engine) {
        String key = "aGNPcmRlcjA5MDE1dmNtUg==";
        if (engine != null) {
            return engine.getConfigString("hc_query_key", key);
        } else {
            return SdkServiceManager.getInstance().getConfigService().getGlobalSdkConfigString("hc_query_key", key);
        }
    }

    /**
     * The whole JSON text is encrypted and wrapped as a single data field, and ResponseHandler
     * reads the reply back from a data field in the same way.
     */
    public static JSONObject encryptRequest(JSONObject jsonObject, String queryKey) {
        String result = CryptoUtil.encrypt(jsonObject.toString(), queryKey);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("data", result);
            RunLog.i("Noah-Reward", "【请求汇川接口】加密后 请求参数 data = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * RequestInfo.adSlotType is read by reflection, and slots of type 3 use the native task URL
     * while all others use the standard one. Unlike the URL getters, this method dereferences
     * engine directly.
     */
    public static String selectRewardUrl(AdRequestContext engine) {
        if (((Integer) ReflectInvoker.getFieldValue(engine.getRequestInfo(), "com.elravo.api.RequestInfo", "adSlotType", "I")).intValue() == 3) {
            return getNativeRewardUrl(engine);
        } else {
            return getRewardUrl(engine);
        }
    }

    /**
     * Same lookup order as getQueryKey, under the config key hc_query_reward_url.
     */
    public static String getRewardUrl(AdRequestContext engine) {
        String url = "https://api.example/reward/web/main/reward/processTask";
        if (engine != null) {
            return engine.getConfigString("hc_query_reward_url", url);
        } else {
            return SdkServiceManager.getInstance().getConfigService().getGlobalSdkConfigString("hc_query_reward_url", url);
        }
    }

    /**
     * Same lookup order as getQueryKey, under the config key hc_query_native_with_reward_url.
     */
    public static String getNativeRewardUrl(AdRequestContext engine) {
        String url = "https://api.example/reward/web/main/reward/handleTask";
        if (engine != null) {
            return engine.getConfigString("hc_query_native_with_reward_url", url);
        } else {
            return SdkServiceManager.getInstance().getConfigService().getGlobalSdkConfigString("hc_query_native_with_reward_url", url);
        }
    }

    /**
     * 任务核销
     */
    public static void consumeReward(final AdSlot2 hcSlot, final AdInfo2 hcAd) {
        try {
            // Returns silently unless the slot, the ad, the adn info and the request context are
            // all present.
            if (hcSlot != null && hcAd != null && hcSlot.getAdnInfo() != null && hcSlot.getRequestContext() != null) {
                // requestId is the current time in milliseconds as text, so two calls in the same
                // millisecond share an id.
                final String requestId = String.valueOf(System.currentTimeMillis());


                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 3);
                jsonObject.put("requestId", requestId);
                JSONArray jsonArray = new JSONArray();

                // adSlotType 3 uses the incentive task convert type and other slots use the plain
                // convert type. When the chosen type is 0 or less, infos stays empty and the empty
                // array is still sent.
                if (((Integer) ReflectInvoker.getFieldValue(hcSlot.getRequestContext().getRequestInfo(), "com.elravo.api.RequestInfo", "adSlotType", "I")).intValue() == 3) {
                    if (hcAd.getIncentiveTaskConvertType() > 0) {
                        JSONObject info = buildRequestInfo(hcSlot, hcAd);
                        info.put("convertType", String.valueOf(hcAd.getIncentiveTaskConvertType()));
                        jsonArray.put(info);
                    }
                } else {
                    if (hcAd.getConvertType() > 0) {
                        JSONObject info = buildRequestInfo(hcSlot, hcAd);
                        info.put("convertType", String.valueOf(hcAd.getConvertType()));
                        jsonArray.put(info);
                    }
                }

                jsonObject.put("infos", jsonArray);
                // The result is only logged: 10 means success and 9 means failure. Other codes,
                // such as the timeout's -2, produce no log.
                sendRequest(3, hcSlot.getRequestContext(), requestId, jsonObject, hcAd, hcSlot, new IRewardsQueryCallback() {
                    @Override
                    public void onResult(int status, int subCode, Map map) {
                        if (status == 10) {
                            RunLog.i("HCRewardVideoQuery", "consumeReward: 汇川核销成功");
                        } else if (status == 9) {
                            RunLog.i("HCRewardVideoQuery", "consumeReward: 汇川核销失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's prepared infos unchanged as one type 3 request. Because no ad or slot is
     * passed, stat 90 carries only the type.
     */
    public static void consumeRewards(final JSONArray dataJsonArray, AdRequestContext engine) {
        try {
            final String requestId = String.valueOf(System.currentTimeMillis());
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 3);
            jsonObject.put("requestId", requestId);
            jsonObject.put("infos", dataJsonArray);
            sendRequest(3, engine, requestId, jsonObject, null, null, new IRewardsQueryCallback() {
                @Override
                public void onResult(int status, int subCode, Map map) {
                    if (status == 10) {
                        RunLog.i("HCRewardVideoQuery", "consumeReward: 汇川核销成功");
                    } else if (status == 9) {
                        RunLog.i("HCRewardVideoQuery", "consumeReward: 汇川核销失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like consumeReward but is keyed on the deep convert type, which is sent under
     * deepConvertType, and it has no adSlotType branch.
     */
    public static void consumeDeepConvertReward(final AdSlot2 hcSlot, final AdInfo2 hcAd) {
        try {
            if (hcSlot != null && hcAd != null && hcSlot.getAdnInfo() != null && hcSlot.getRequestContext() != null) {
                final String requestId = String.valueOf(System.currentTimeMillis());
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 3);
                jsonObject.put("requestId", requestId);
                JSONArray jsonArray = new JSONArray();

                if (hcAd.getDeepConvertType() > 0) {
                    JSONObject info = buildRequestInfo(hcSlot, hcAd);
                    info.put("deepConvertType", String.valueOf(hcAd.getDeepConvertType()));
                    jsonArray.put(info);
                }
                jsonObject.put("infos", jsonArray);
                sendRequest(3, hcSlot.getRequestContext(), requestId, jsonObject, hcAd, hcSlot, new IRewardsQueryCallback() {
                    @Override
                    public void onResult(int status, int subCode, Map map) {
                        if (status == 10) {
                            RunLog.i("HCRewardVideoQuery", "consumeReward: 汇川核销成功");
                        } else if (status == 9) {
                            RunLog.i("HCRewardVideoQuery", "consumeReward: 汇川核销失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求汇川查询接奖接口
     */
    public static void queryReward(final AdSlot2 hcSlot, final AdInfo2 hcAd, final AtomicInteger retryCount, final IRewardsQueryCallback callback) {
        try {
            // Unlike the consume paths, this method does not check for a request context and
            // passes it on as it is.
            if (hcSlot != null && hcAd != null && hcSlot.getAdnInfo() != null) {
                String requestId = String.valueOf(System.currentTimeMillis());
                // Sends a type 2 query with up to two infos from buildConvertRequest.
                // ResponseHandler answers it with 8 and a rewards map, or with 7.
                JSONObject jsonObject = buildConvertRequest(2, requestId, hcAd, hcSlot);
                sendRequest(2, hcSlot.getRequestContext(), requestId, jsonObject, hcAd, hcSlot, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按激励任务转化类型请求汇川查询获奖
     */
    public static void processReward(final AdSlot2 hcSlot, final AdInfo2 hcAd, final AtomicInteger retryCount, final IRewardsQueryCallback callback) {
        try {
            // Same flow as queryReward, still sent as type 2, but its single info comes from the
            // incentive task convert type through buildProcessRequest.
            if (hcSlot != null && hcAd != null && hcSlot.getAdnInfo() != null) {

                String requestId = String.valueOf(System.currentTimeMillis());
                JSONObject jsonObject = buildProcessRequest(2, requestId, hcAd, hcSlot);
                sendRequest(2, hcSlot.getRequestContext(), requestId, jsonObject, hcAd, hcSlot, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void batchQueryRewards(AdRequestContext engine, List<String> pids, final IRewardsQueryCallback callback) {
        try {
            // A null or empty list sends nothing and never calls back. Otherwise there is one info
            // per pid, each with the same utdid.
            if (pids != null && !pids.isEmpty()) {
                String requestId = String.valueOf(System.currentTimeMillis());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 4);
                jsonObject.put("requestId", requestId);
                JSONArray jsonArray = new JSONArray();
                for (String pid : pids) {
                    JSONObject info = new JSONObject();
                    info.put("pid", pid);
                    info.put("utdid", ApiConfig.getUtdid());
                    jsonArray.put(info);
                }
                jsonObject.put("infos", jsonArray);
                // A successful reply reaches the callback as 12 with a map holding query_result
                // (the raw data array) and requestId.
                sendRequest(4, engine, requestId, jsonObject, null, null, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadToHCServer(FeedRewardHolder feedRewardHolder) {
        // Starts a type 1 upload only for a feed ad whose incentive task convert type is above 0,
        // using the slot stored on the ad as hcAdSlot.
        if (feedRewardHolder.getAdInfo().getIncentiveTaskConvertType() > 0) {
            String requestId = String.valueOf(System.currentTimeMillis());
            JSONObject jsonObject = buildProcessRequest(1, requestId, feedRewardHolder.getAdInfo(), feedRewardHolder.getAdInfo().hcAdSlot);
            // AtomicInteger(3) allows up to three resends after the first attempt, so at most four
            // requests are made.
            retryProcessTask(requestId, jsonObject, feedRewardHolder.getAdInfo().hcAdSlot, feedRewardHolder.getAdInfo(), new AtomicInteger(3));
        } else {
            RunLog.d("HCRewardVideoQuery", "uploadToHCServer: no task to upload, check incentive_task_convert_type");
        }
    }

    /**
     * Each attempt reuses the same requestId and body, so a retry repeats the request rather than
     * replacing it, and sendRequest gives each attempt a fresh finished flag and timeout.
     */
    public static void retryProcessTask(final String requestId, final JSONObject requestBody, final AdSlot2 hcSlot, final AdInfo2 hcAd, final AtomicInteger retryCount) {
        if (hcSlot != null && hcAd != null && hcSlot.getAdnInfo() != null && hcSlot.getRequestContext() != null) {
            try {
                sendRequest(1, hcSlot.getRequestContext(), requestId, requestBody, hcAd, hcSlot, new IRewardsQueryCallback() {
                    @Override
                    public void onResult(int status, int subCode, Map map) {
                        RunLog.i("HCRewardVideoQuery", "processTask: code = " + status);
                        // Status 5 comes from a failed type 1 reply or a request error, while the
                        // timeout's -2 is not retried. For example, with a budget of 3, three
                        // failures count it down to 2, 1 and 0, and a fourth failure finds 0 and
                        // stops.
                        if (5 == status) {
                            // retry
                            if (retryCount.get() > 0) {
                                retryCount.decrementAndGet();
                                RunLog.i("HCRewardVideoQuery", "retry ");
                                retryProcessTask(requestId, requestBody, hcSlot, hcAd, retryCount);
                            }
                        } else if (6 == status) {
                            RunLog.i("HCRewardVideoQuery", "processTask: 汇川上报获奖成功");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Adds up to two infos, one carrying deepConvertType and one carrying convertType, each only
     * when its type is above 0. On a JSON error it returns the object with whatever fields were
     * set before the error.
     */
    public static JSONObject buildDeepConvertRequest(int type, String requestId, AdInfo2 hcAd, AdSlot2 hcSlot) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("requestId", requestId);
            JSONArray jsonArray = new JSONArray();
            if (hcAd.getDeepConvertType() > 0) {
                JSONObject info = buildRequestInfo(hcSlot, hcAd);
                info.put("deepConvertType", String.valueOf(hcAd.getDeepConvertType()));
                jsonArray.put(info);
            }

            if (hcAd.getConvertType() > 0) {
                JSONObject info = buildRequestInfo(hcSlot, hcAd);
                info.put("convertType", String.valueOf(hcAd.getConvertType()));
                jsonArray.put(info);
            }
            jsonObject.put("infos", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            RunLog.i("HCRewardVideoQuery", "createUploadProcessTaskRequestInfo: json error");
        }
        return jsonObject;
    }

    /**
     * Works like buildDeepConvertRequest, except the deep type is also sent under convertType. For
     * example, deep 2 and convert 1 give infos [{..., convertType:"2"}, {..., convertType:"1"}].
     */
    public static JSONObject buildConvertRequest(int type, String requestId, AdInfo2 hcAd, AdSlot2 hcSlot) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("requestId", requestId);
            JSONArray jsonArray = new JSONArray();
            if (hcAd.getDeepConvertType() > 0) {
                JSONObject info = buildRequestInfo(hcSlot, hcAd);
                info.put("convertType", String.valueOf(hcAd.getDeepConvertType()));
                jsonArray.put(info);
            }

            if (hcAd.getConvertType() > 0) {
                JSONObject info = buildRequestInfo(hcSlot, hcAd);
                info.put("convertType", String.valueOf(hcAd.getConvertType()));
                jsonArray.put(info);
            }
            jsonObject.put("infos", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            RunLog.i("HCRewardVideoQuery", "createUploadProcessTaskRequestInfo: json error");
        }
        return jsonObject;
    }

    /**
     * Adds a single info from the incentive task convert type under convertType. When that type is
     * 0 or less, infos is an empty array.
     */
    public static JSONObject buildProcessRequest(int type, String requestId, AdInfo2 hcAd, AdSlot2 hcSlot) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("requestId", requestId);
            JSONArray jsonArray = new JSONArray();
            if (hcAd.getIncentiveTaskConvertType() > 0) {
                JSONObject info = buildRequestInfo(hcSlot, hcAd);
                info.put("convertType", String.valueOf(hcAd.getIncentiveTaskConvertType()));
                jsonArray.put(info);
            }
            jsonObject.put("infos", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            RunLog.i("HCRewardVideoQuery", "createUploadProcessTaskRequestInfo: json error");
        }
        return jsonObject;
    }
}
