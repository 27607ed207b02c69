/*
 * Fetches a real-time mediation config by HTTP POST and lets callers hold work until it arrives.
 * requestConfig sets waiting and starts a ConfigRequestThread. While waiting is true, checkRequest
 * queues ConfigCallbacks in pendingCallbacks instead of running them. The response in
 * RequestCallback and the WaitTimeoutTask race to flip waiting back to false, and the winner
 * drains the queue with the current blockAdnList. parseConfig replaces that list, and the global
 * config when present, from a response. sendHttpRequest reports each result to the caller's
 * listener first, then to every registered listener.
 */
package com.netease.ntunisdk.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时配置管理：请求配置期间挂起的回调在配置返回或等待超时后执行
 */
public class RealTimeConfigManager {

    /**
     * Params of the last accepted requestConfig, and null before the first one. They drive
     * checkShouldWait and getAbortDelayTime, and supply utdid and sid to buildRequestBody.
     */
    public RequestParams requestParams;

    /**
     * Last non-null global_config object seen. A response without one leaves it unchanged.
     */
    public JSONObject globalConfig;

    /**
     * Integer values from adn_black_list. It starts empty and is replaced as a whole on each
     * parseConfig, so callbacks hold the list that was current when they ran.
     */
    public ArrayList blockAdnList = new ArrayList<Integer>();

    /**
     * Zero means no block recorded yet. Set once by onBlocked and never reset by this class.
     * volatile so the request and timer threads see it.
     */
    public volatile long blockedAtMillis;

    /**
     * True from an accepted requestConfig until RequestCallback or WaitTimeoutTask clears it with
     * getAndSet(false). Only the first clearer sees true and drains the callbacks.
     */
    public final AtomicBoolean waiting = new AtomicBoolean(false);
    /**
     * Guarded by its own monitor, both here and in invokePendingCallbacks.
     */
    public final ArrayList<ConfigCallback> pendingCallbacks = new ArrayList<>();

    /**
     * The holder class is loaded, and the singleton built, on the first getInstance call.
     */
    public static abstract class InstanceHolder {
        public static final RealTimeConfigManager INSTANCE = new RealTimeConfigManager();
    }

    public interface ConfigCallback {
        void onConfigReady(ArrayList adnList);
    }

    public static class RequestParams {

        @NonNull
        public Context context;

        public String utdid;
        public String sid;

        /**
         * app_id
         */
        public String appId;

        public String slotKey;

        /**
         * 如果 > 0, 则 wait 最大 wait 时间
         */
        public int waitTimeout;

        /**
         * 主动 block 后至生效延迟时间，默认 0ms
         */
        public int abortDelayTime;

        @Nullable
        public IRealTimeConfigListener listener;
    }

    /**
     * check before every request，wait to config ready if need
     *
     * @param slotKey
     * @param callback
     */
    public void checkRequest(String slotKey, final ConfigCallback callback) {
        // The unlocked read is a fast path. Inside the lock the flag is checked again, because the
        // clearer may have flipped it in between. A callback added under the lock is still
        // drained, since invokePendingCallbacks takes the same lock after waiting is cleared.
        if (waiting.get()) {
            synchronized (pendingCallbacks) {
                if (!waiting.get()) {
                    callback.onConfigReady(blockAdnList);
                } else if (!pendingCallbacks.contains(callback)) {
                    Log.d("RealTimeConfigManager", "block, checkTaskAdnConfig put " + slotKey);
                    pendingCallbacks.add(callback);
                }
            }

        } else {
            Log.d("RealTimeConfigManager", "RealTimeConfigManager checkTaskAdnConfig not wait , onSuccess ");
            // Runs at once on the caller's thread with the current list, which is empty before any
            // response.
            callback.onConfigReady(blockAdnList);
        }
    }

    /**
     * Determine whether to wait synchronously
     *
     * @return boolean
     */
    public boolean checkShouldWait(String slotKey) {
        // With params whose waitTimeout is 0 or less, this is always false, even while a request
        // is in flight. Before any params it reports the flag itself.
        if (requestParams == null || requestParams.waitTimeout > 0) {
            return waiting.get();
        }
        return false;
    }

    public int getAbortDelayTime() {
        if (requestParams != null) {
            return requestParams.abortDelayTime;
        }
        return 0;
    }

    @Nullable
    public String getGlobalSdkConfig(@NonNull String jsonField) {
        // optString gives an empty string, not null, for a key absent from a present config.
        if (globalConfig == null || TextUtils.isEmpty(jsonField)) return null;
        return globalConfig.optString(jsonField);
    }

    public boolean blockAdn(int adnType) {
        // The int is boxed to Integer, which matches the Integer elements stored by parseConfig.
        return getBlockAdnList().contains(adnType);
    }

    public void onBlocked() {
        // Only the first block is timed, so later calls do not move the start.
        if (blockedAtMillis <= 0) {
            blockedAtMillis = System.currentTimeMillis();
        }
    }

    /**
     * 自首次 block 起经过的时间，未 block 时为 0
     */
    public final long getBlockedDuration() {
        // Example: blocked at 1000 and now 1250 gives 250 ms.
        return blockedAtMillis > 0 ? System.currentTimeMillis() - blockedAtMillis : 0;
    }

    public ArrayList<Integer> getBlockAdnList() {
        return blockAdnList;
    }

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 配置监听器
     */
    public List<IRealTimeConfigListener> configListeners = new CopyOnWriteArrayList<>();

    public void registerRealTimeConfigListener(@NonNull IRealTimeConfigListener listener) {
        // A listener already present is skipped, so it is not notified twice through this call.
        if (!configListeners.contains(listener)) {
            configListeners.add(listener);
        }
    }

    public void unregisterRealTimeConfigListener(@NonNull IRealTimeConfigListener listener) {
        configListeners.remove(listener);
    }

    /**
     * 配置请求入口
     *
     * @param params
     */
    public void requestConfig(@NonNull RequestParams params) {

        Log.d("RealTimeConfigManager", "RealTimeConfigManager requestConfig " + params.slotKey);
        // Only one request can be in flight. A call made while waiting returns without touching
        // requestParams or starting a thread.
        if (waiting.getAndSet(true)) {
            Log.d("RealTimeConfigManager", "RealTimeConfigManager requestConfig return " + params.slotKey);
            return;
        }
        // Stored before the thread starts, so buildRequestBody on that thread reads this call's
        // utdid and sid.
        requestParams = params;

        Thread thread = new ConfigRequestThread(this, "noah-rtcfg-req", params);
        // 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);
        thread.start();
    }

    public final void invokePendingCallbacks() {
        synchronized (pendingCallbacks) {
            // Runs on whichever thread cleared waiting, the request thread or the Timer thread.
            // The list is cleared after iterating, so each queued callback fires once.
            if (pendingCallbacks.size() > 0) {
                for (ConfigCallback listener : pendingCallbacks) {
                    Log.d("RealTimeConfigManager", "RealTimeConfigManager requestConfig.onSuccess listener invoke " + blockAdnList.size());
                    listener.onConfigReady(blockAdnList);
                }
                pendingCallbacks.clear();
            } else {
                Log.d("RealTimeConfigManager", "RealTimeConfigManager requestConfig.onSuccess no listener ");
            }
        }
    }

    public final void parseConfig(JSONObject data) {

        // Built fresh each time. If data is null or has no "data" object, the blocklist becomes
        // empty.
        ArrayList list = new ArrayList();
        JSONObject globalConfig = null;

        if (data != null) {
            JSONObject innerData = data.optJSONObject("data");
            if (innerData != null) {

                // adn_black_list
                JSONArray adnBlackList = innerData.optJSONArray("adn_black_list");
                if (adnBlackList != null && adnBlackList.length() > 0) {
                    for (int i = 0; i < adnBlackList.length(); i++) {
                        // optInt yields 0 for an entry that is not a number.
                        list.add(adnBlackList.optInt(i));
                    }
                }

                // global_config
                globalConfig = innerData.optJSONObject("global_config");
            }
        }

        // set blackList and config
        blockAdnList = list;

        // Unlike the blocklist, the global config survives a response that lacks global_config.
        if (globalConfig != null) {
            this.globalConfig = globalConfig;
        }

    }

    public void requestUrlSync(
            @NonNull Context context,
            IRealTimeConfigListener listenerInner,
            String appId,
            String slotKey,
            String... sdkParams) {

        JSONObject requestObject = buildRequestBody(
                context,
                appId,
                slotKey,
                sdkParams
        );

        sendHttpRequest(slotKey, "requestUrlSync", requestObject, listenerInner);
    }

    public final void sendHttpRequest(String slot, String apiType, JSONObject requestJson, IRealTimeConfigListener listenerInner) {

        String requestUrl = "https://config.example/realtime_mediation_config";
        Log.d("RealTimeConfigManager", "RealTimeConfigManager requestUrl " + apiType);

        long nowTs = System.currentTimeMillis();

        HttpURLConnection http = null;
        try {
            URL url = new URL(requestUrl);
            http = (HttpURLConnection) url.openConnection();

            http.setDoOutput(true);
            http.setDoInput(true);

            http.setRequestProperty("Content-Type", "application/json");
            http.setRequestProperty("Accept", "application/json");
            http.setRequestMethod("POST");
            // Connect is capped at 1000 ms and read at 500 ms. A timeout throws and ends in the
            // catch with code -1.
            http.setConnectTimeout(1000);
            http.setReadTimeout(500);

            OutputStreamWriter writer = new OutputStreamWriter(http.getOutputStream());
            writer.write(requestJson.toString());
            writer.flush();
            writer.close();

            StringBuilder responseSb = new StringBuilder();
            int resultCode = http.getResponseCode();
            // Only 200 is parsed. Any other status goes to onFail with the HTTP code and "server
            // error".
            if (resultCode == 200) {
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(http.getInputStream(), "utf-8"));

                String line;
                while ((line = responseReader.readLine()) != null) {
                    // Lines are joined back with "\n" before JSON parsing.
                    responseSb.append(line).append("\n");
                }
                responseReader.close();

                Log.d("RealTimeConfigManager", "RealTimeConfigManager requestUrl return " + apiType + ", " + responseSb.toString());

                long ms = System.currentTimeMillis() - nowTs;
                // A body that is not JSON throws here and is reported through the catch with code
                // -1.
                JSONObject returnJson = new JSONObject(responseSb.toString());
                // ms spans from before connecting to after the body is read. waitMs is passed as
                // -1, and RequestCallback reports its own blocked duration instead.
                listenerInner.onSuccess(slot, returnJson, ms, -1);
                notifySuccess(slot, returnJson, ms, -1);
            } else {
                long ms = System.currentTimeMillis() - nowTs;
                Log.d("RealTimeConfigManager", "RealTimeConfigManager requestUrl error " + apiType + "," + resultCode);
                listenerInner.onFail(slot, resultCode, "server error", ms, -1);
                notifyFailure(slot, resultCode, "server error", ms, -1);
            }
        } catch (Exception ex) {
            long ms = System.currentTimeMillis() - nowTs;
            Log.d("RealTimeConfigManager", "RealTimeConfigManager requestUrl ex: " + ex.getMessage() + "," + apiType);
            listenerInner.onFail(slot, -1, "request error " + ex.getMessage(), ms, -1);

            notifyFailure(slot, -1, "request error " + ex.getMessage(), ms, -1);
            ex.printStackTrace();
        } finally {
            // Disconnects on every path, including failures.
            if (http != null) {
                http.disconnect();
            }
        }
    }

    public final JSONObject buildRequestBody(Context context, String appId, String slotKey, String... sdkParams) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_ver", "2.0");
            requestObject.put("platform", "android");
            requestObject.put("api_level", Build.VERSION.SDK_INT);
            requestObject.put("rom", Build.VERSION.RELEASE);

            requestObject.put("app_key", appId);
            requestObject.put("slot_key", slotKey);

            requestObject.put("pkg_name", context.getPackageName());
            requestObject.put("pkg_vn", getAppVersionName(context));
            requestObject.put("sdk_vn", "14.3.4004");

            // utdid and sid come from the last accepted requestParams and are left out before any
            // exist.
            if (requestParams != null) {
                requestObject.put("utdid", requestParams.utdid);
                requestObject.put("sid", requestParams.sid);
            }
            // sdk_params is added only when at least one is given. ConfigRequestThread passes an
            // empty array, so its body has none.
            if (null != sdkParams && sdkParams.length > 0) {
                requestObject.put("sdk_params", new JSONArray(Arrays.asList(sdkParams)));
            }

        } catch (Exception ex) {
            // A failing put is logged, and the object built so far is still returned.
            ex.printStackTrace();
        }

        return requestObject;
    }

    public static String getAppVersionName(Context context) {
        // Returns an empty string for a null context or an unknown package; otherwise it returns
        // whatever PackageInfo.versionName holds.
        String versionName = "";
        if (context == null) {
            return versionName;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 成功结果
     *
     * @param slotKey
     * @param realTimeConfig
     */
    public final void notifySuccess(String slotKey, JSONObject realTimeConfig, long ms, long waitMs) {
        // A CopyOnWriteArrayList iterates over a snapshot, so listeners may register or unregister
        // during these callbacks.
        for (IRealTimeConfigListener next : configListeners) {
            next.onSuccess(slotKey, realTimeConfig, ms, waitMs);
        }
    }

    /**
     * 失败
     *
     * @param hitErrorCode
     * @param hitErrorMsg
     */
    public final void notifyFailure(String slotKey, int hitErrorCode, String hitErrorMsg, long ms, long waitMs) {
        for (IRealTimeConfigListener next : configListeners) {
            next.onFail(slotKey, hitErrorCode, hitErrorMsg, ms, waitMs);
        }
    }

    public static RealTimeConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

}
