/*
 * Runnable posted by sendRequest on queue 0 that carries one request's state and POSTs its
 * encrypted body as JSON. It passes itself and its start time to a ResponseHandler, which reads
 * the other fields.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.os.SystemClock;

import com.elravo.adn.huichuan.utils.http.HttpRequester;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.sdk.business.engine.AdRequestContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RequestTask implements Runnable {

    public final AdRequestContext engine;
    public final JSONObject requestBody;
    public final int taskType;
    public final AtomicBoolean finished;
    public final Runnable timeoutTask;
    public final IRewardsQueryCallback callback;
    public final String queryKey;
    public final String requestId;
    public final AdInfo2 adInfo;

    public RequestTask(AdRequestContext engine, JSONObject requestBody, int taskType, AtomicBoolean finished, Runnable timeoutTask, IRewardsQueryCallback callback, String queryKey, String requestId, AdInfo2 adInfo) {
        this.engine = engine;
        this.requestBody = requestBody;
        this.taskType = taskType;
        this.finished = finished;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
        this.queryKey = queryKey;
        this.requestId = requestId;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        // ResponseHandler subtracts this uptime start from its own clock reading to log how long
        // each reply took.
        final long startRequestTime = SystemClock.uptimeMillis();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json;charset=UTF-8");

        // The URL is chosen at send time from engine's adSlotType, and getBytes() encodes the body
        // with the platform default charset.
        HttpRequester.post(HcRewardVideoQuery.selectRewardUrl(engine), 10000, headers, requestBody.toString().getBytes(), new ResponseHandler(this, startRequestTime));
    }
}
