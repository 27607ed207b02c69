/*
 * Receives the HTTP outcome of one RequestTask and resolves it. On an error it goes straight to
 * handleRequestFailure. On a body it Base64-decodes the data field, decrypts it with the task's
 * key, checks for a matching requestId and status 0, and then judges the data array by task type.
 * Each branch claims the shared finished flag before calling back, so a reply arriving after the
 * timeout gets no callback. Exceptions, an empty or missing data array and an unknown type all end
 * in the failure report at the end.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.os.SystemClock;
import android.text.TextUtils;

import com.elravo.adn.huichuan.utils.http.HttpCallback;
import com.elravo.baseutil.Base64Util;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.iso.ReflectInvoker;
import com.elravo.sdk.stats.wa.WaStatsHelper;
import com.elravo.sdk.util.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseHandler implements HttpCallback {

    public final RequestTask requestTask;
    public final long startTime;

    public ResponseHandler(RequestTask task, long startTime) {
        this.requestTask = task;
        this.startTime = startTime;
    }

    @Override
    public void onError(Throwable throwable, String s) {
        RunLog.i("Noah-Reward", requestTask.taskType + " processTask: error [" + requestTask.requestBody + "] onError, content is " + s);
        HcRewardVideoQuery.handleRequestFailure(s, requestTask.taskType, requestTask.engine, requestTask.finished, requestTask.timeoutTask, requestTask.callback);
    }

    @Override
    public void onBodyReceived(int statusCode, byte[] bytes, int length, boolean finished) {
        // errMsg stays empty when data is missing or empty or the type is unknown, so those cases
        // report an empty e_code.
        String errMsg = "";
        try {
            JSONObject result = new JSONObject(new String(bytes, "utf-8"));
            RunLog.i("Noah-Reward",
                    "【汇川接口返回】任务类型 = " + requestTask.taskType + " , onBodyReceived result=" + result);
            byte[] respBytes = Base64Util.decode(result.optString("data"));
            byte[] decodeBytes = null;
            // If the Base64 decode returns null, decodeBytes stays null, the String built from it
            // throws, and the catch reports the failure.
            if (respBytes != null) {
                decodeBytes = CryptoUtil.decrypt(respBytes, requestTask.queryKey);
            }
            result = new JSONObject(new String(decodeBytes, "utf-8"));
            RunLog.i("Noah-Reward",
                    "【汇川接口返回】任务类型 = " + requestTask.taskType + ", onBodyReceived result=" + result);
            String requestIdFromServer = result.optString("requestId");
            // optString never returns null, so a missing requestId is compared as an empty string
            // and fails the match against the time-based id.
            if (!TextUtils.equals(requestIdFromServer, requestTask.requestId)) {
                RunLog.i("Noah-Reward", "requestId not match requestId=" + requestTask.requestId + " requestIdFromServer=" + requestIdFromServer);
                HcRewardVideoQuery.handleRequestFailure("requestId not match", requestTask.taskType,
                        requestTask.engine, requestTask.finished, requestTask.timeoutTask, requestTask.callback);
                return;
            }
            // Through optInt, a missing status reads as 0 and is treated as success.
            int status = result.optInt("status"); // 0表示成功
            if (status != 0) {
                errMsg = "status" + status;
                HcRewardVideoQuery.handleRequestFailure(errMsg, requestTask.taskType,
                        requestTask.engine, requestTask.finished, requestTask.timeoutTask, requestTask.callback);
                return;
            } else {
                JSONArray dataJsonArray = result.optJSONArray("data");
                String requestId = result.optString("requestId");
                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                    int t = requestTask.taskType;
                    // A type 1 upload succeeds if any entry has taskStatus 0, and the loop stops
                    // at the first such entry. For example, taskStatus values [2, 0, 3] stop at
                    // index 1 with success. getJSONObject throws on a non-object entry, which
                    // leads to the catch.
                    if (t == 1) {
                        // 汇川上报成功：只要有一个任务成功，则上报成功
                        boolean isSuccess = false;

                        for (int i = 0; i < dataJsonArray.length(); i++) {
                            RunLog.i("Noah-Reward",
                                    "【任务上报结果】【" + i + "】data = " + dataJsonArray.get(i));
                            JSONObject infoJsonObject = dataJsonArray.getJSONObject(i);
                            if (infoJsonObject != null) {
                                if (infoJsonObject.optInt("taskStatus") == 0) {
                                    isSuccess = true;
                                } else {
                                    isSuccess = false;
                                }
                                if (isSuccess) {
                                    break;
                                }
                            }
                        }
                        RunLog.i("Noah-Reward",
                                "【任务上报结果】" + "isSuccess = " + isSuccess + " cost ="
                                        + (SystemClock.uptimeMillis() - startTime));
                        // finished is claimed only after the loop, so a timeout that fired in the
                        // meantime wins and this reply is dropped without a callback.
                        if (requestTask.finished.getAndSet(true)) {
                            return;
                        }
                        ThreadManager.removeRunnable(requestTask.timeoutTask);
                        HcRewardVideoQuery.dispatchProcessResult(
                                isSuccess, requestTask.callback, requestTask.taskType, requestTask.engine);
                        return;
                    } else if (t == 2) {
                        // Here finished is claimed before judging, so the loop's outcome always
                        // reaches the callback unless the timeout got there first.
                        if (requestTask.finished.getAndSet(true)) {
                            return;
                        }
                        ThreadManager.removeRunnable(requestTask.timeoutTask);

                        // 查询获奖成功：汇川返回data非空，且调用方自己返回的创意id、sid与本次请求一致，TaskStatus == 1
                        long t2 = SystemClock.uptimeMillis();
                        // Reading index 0 is in range because the array length was checked to be
                        // above 0.
                        RunLog.i("Noah-Reward", "【任务查询结果】" + " data = " + dataJsonArray.get(0) + " cost = " + (t2 - startTime));
                        Map<String, Object> rewards = new HashMap<>();
                        rewards.put("query_result", dataJsonArray);
                        rewards.put("requestId", requestId);
                        boolean isSameCreateId = false;
                        boolean isSameSid = false;
                        boolean isTaskStatusSuccess = false;
                        // Success needs one entry whose creativeId and sid match the ad that was
                        // sent and whose taskStatus is 1. The flags are overwritten per entry, so
                        // the failure e_code reflects the last object entry. For example, entries
                        // [{ids match, taskStatus 0}, {sid differs, taskStatus 1}] fail with
                        // isSameCreateId-true isSameSid-false isTaskStatusSuccess-true.
                        for (int i = 0; i < dataJsonArray.length(); i++) {
                            JSONObject jsonObject = dataJsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                isSameCreateId = TextUtils.equals(requestTask.adInfo.getAdId(), jsonObject.optString("creativeId"));
                                isSameSid = TextUtils.equals(requestTask.adInfo.getSearchId(), jsonObject.optString("sid"));
                                if (jsonObject.optInt("taskStatus") == 1) {
                                    isTaskStatusSuccess = true;
                                } else {
                                    isTaskStatusSuccess = false;
                                }
                                RunLog.i("HCRewardVideoQuery", "queryProcessTask: 汇川查询获奖 isSameCreateId = "
                                        + isSameCreateId + " isSameSid = " + isSameSid + " isTaskStatusSuccess = " + isTaskStatusSuccess);
                                if (isSameCreateId && isSameSid && isTaskStatusSuccess) {
                                    // The matched entry's convertType is added so the caller
                                    // learns which conversion earned the reward, then callback
                                    // code 8 and stat 91 follow.
                                    rewards.put("query_result_convert_type", jsonObject.optString("convertType"));
                                    ReflectInvoker.invokeMethod(requestTask.callback, new Object[]{8, -1, rewards},
                                            "com.elravo.api.IRewardsQueryCallback", "onResult", "(IILjava/util/Map;)V");

                                    Map<String, String> map = new HashMap<>();
                                    map.put("code", "" + requestTask.taskType);
                                    WaStatsHelper.report(requestTask.engine, 91, map);
                                    return;
                                }
                            }
                        }
                        ReflectInvoker.invokeMethod(requestTask.callback, new Object[]{7, -1, null},
                                "com.elravo.api.IRewardsQueryCallback", "onResult", "(IILjava/util/Map;)V");

                        Map<String, String> map = new HashMap<>();
                        map.put("code", "" + requestTask.taskType);
                        map.put("e_code", "query fail isSameCreateId-" + isSameCreateId + " isSameSid-" + isSameSid + " isTaskStatusSuccess-" + isTaskStatusSuccess);
                        WaStatsHelper.report(requestTask.engine, 92, map);
                        return;
                    } else if (t == 3) {
                        // Uses the same any-taskStatus-0 rule as type 1, reported through
                        // dispatchConsumeResult as 10 or 9.
                        boolean isSuccess = false;
                        for (int i = 0; i < dataJsonArray.length(); i++) {
                            RunLog.i("Noah-Reward",
                                    "【任务核销结果】【" + i + "】data = " + dataJsonArray.get(i));
                            JSONObject infoJsonObject = dataJsonArray.getJSONObject(i);
                            if (infoJsonObject != null) {
                                if (infoJsonObject.optInt("taskStatus") == 0) {
                                    isSuccess = true;
                                } else {
                                    isSuccess = false;
                                }
                                if (isSuccess) {
                                    break;
                                }
                            }
                        }
                        RunLog.i("Noah-Reward",
                                "【任务核销结果】" + " isSuccess = " + isSuccess + " cost = "
                                        + (SystemClock.uptimeMillis() - startTime));
                        if (requestTask.finished.getAndSet(true)) {
                            return;
                        }
                        ThreadManager.removeRunnable(requestTask.timeoutTask);
                        HcRewardVideoQuery.dispatchConsumeResult(
                                isSuccess,
                                requestTask.callback,
                                requestTask.taskType,
                                requestTask.engine);
                        return;
                    } else if (t == 4) {
                        // Batch results are not judged: the whole array is passed on as
                        // query_result with callback code 12, and no success stat is recorded.
                        long t2 = SystemClock.uptimeMillis();
                        RunLog.i("Noah-Reward",
                                "【任务批量查询结果】" + "dataJsonArray = " + dataJsonArray + " cost = "
                                        + (t2 - startTime));
                        Map<String, Object> rewards = new HashMap<>();
                        rewards.put("query_result", dataJsonArray);
                        rewards.put("requestId", requestId);

                        if (requestTask.finished.getAndSet(true)) {
                            return;
                        }
                        ThreadManager.removeRunnable(requestTask.timeoutTask);
                        ReflectInvoker.invokeMethod(requestTask.callback, new Object[]{12, -1, rewards},
                                "com.elravo.api.IRewardsQueryCallback", "onResult", "(IILjava/util/Map;)V");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in parsing, Base64 decoding, decryption or a non-object entry all land
            // here, and the exception message becomes the e_code.
            errMsg = e.getMessage();
        }
        // Reached by exceptions and by a status-0 reply with no usable data or an unknown type.
        // reportTaskFailed ignores it when finished was already claimed, for example by the
        // timeout.
        HcRewardVideoQuery.handleRequestFailure(errMsg, requestTask.taskType,
                requestTask.engine, requestTask.finished, requestTask.timeoutTask, requestTask.callback);
    }
}
