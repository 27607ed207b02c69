/*
 * Turns a reward-ad play request from an H5 page into a fetch, display and callback cycle.
 * doHandleH5PlayAd parses the page's JSON, lets the subclass build a watch listener, and then
 * either shows a cached display or requests server ads; YQAdSdk.requestMode picks between a
 * callback-driven request and a PageWork bidding request. Each outcome goes two ways: to the
 * host's OnYQRewardAdListener, and back to the page as a JSON with a RewardResult code sent
 * through PLAY_AD_CALLBACK on the main-looper handler. The two failure flags, together with
 * isBiddingDone, decide when a new-mode fetch counts as failed. onMethodCalled stores the Flutter
 * and native result objects that closeFlutterPage and reloadFlutterPage answer later.
 */
package com.netease.yq.common.adsdk.reward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.netease.jsbridge.BridgeWebView
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.fetcher.ServerAdBuilder
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodResult
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.NativeMethodName
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.reward.dsp.DspRewardAdDisplay
import com.netease.yq.common.adsdk.reward.webviewbridge.App2JSAction
import com.netease.yq.common.adsdk.reward.webviewbridge.JS2AppACTION
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.utils.BasicUtil
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.Disposable

import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the watch listener, the two show hooks, reset and destroy. As an
 * IMethodCallback, this class receives Flutter method calls and hands them to the current display.
 */
abstract class GiftRewardAdFetcher : IMethodCallback {

    /**
     * Log tag; subclasses can override it so their log lines are told apart.
     */
    open var TAG = "GiftRewardAdFetcher"
    /**
     * Each fetcher gets its own Handler on the main looper. Page callbacks and most tracking are
     * posted through it so they run on the main thread, and notifyRewardAdPlayNextAd clears only
     * this handler's queue.
     */
    open val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * doHandleH5PlayAd ignores the value createOnWatchListener returns and passes this field to
     * the fetch methods, so a subclass must assign it inside createOnWatchListener for the fetch
     * to report anything.
     */
    open var onWatchListener: OnWatchListener? = null

    /**
     * Set when the SDK result path of a new-mode request fails or returns an empty list;
     * fetchAdThenWatchNewMode clears it before each request.
     */
    private var isMadrsSdkFailed = false
    /**
     * Same as the SDK flag but for the API result path; checkFailure needs both flags set before
     * it reports a failure.
     */
    private var isMadrsApiFailed = false
    // 竞价流程是否已结束
    @JvmField
    var isBiddingDone = false

    /**
     * Wall-clock time of the last exchange callback that was forwarded. It starts at 0, so the
     * first call is never inside the 2000 ms window.
     */
    private var lastExchangeRewardTimeStamp: Long = 0

    open var winAdInfo: AdInfo? = null

    /**
     * Holds the extra of the most recent forwarded exchange-reward call.
     */
    open var winExtra: JSONObject? = null

    // 积分兑换是否已成功
    open var hasExchangeRewardSuccess: Boolean = false

    /**
     * Host listener that every notify method forwards to; when it is null those forwards are
     * skipped, but the page callbacks are still sent.
     */
    open var onYQRewardWatchListener: YQAdSdk.OnYQRewardAdListener? = null
    /**
     * Current display. onMethodCalled forwards only when this is a DspRewardAdDisplay, and
     * handleH5OrderFinish reads the ad from its rewardAdInfo.
     */
    open var rewardAdDisplay: RewardAdDisplay? = null

    /**
     * Rx的订阅
     */
    open var disposable: Disposable? = null

    // 服务端请求开始时间与耗时
    var serverBeginTime: Long = 0
    @Volatile
    var serverCost: Long = 0

    private var winCost: Long = 0

    /**
     * These two fields come from the latest onMethodCalled, stored even when no display exists, so
     * closeFlutterPage and reloadFlutterPage answer that same call.
     */
    private var methodResult: IMethodResult? = null
    private var flutterResult: MethodChannel.Result? = null

    var destroyed = false

    /**
     * Runs at the start of every play request, so serverCost is measured from that point. For
     * example, with serverBeginTime 10000 and a result at 10450, serverCost becomes 450.
     */
    private fun resetPerfTime() {
        serverBeginTime = System.currentTimeMillis()
        serverCost = 0
        winCost = 0
    }

    /**
     * 设置激励观看广告的监听
     *
     * @param listener [YQAdSdk.OnYQRewardAdListener]
     */
    open fun setYQRewardAdListener(listener: YQAdSdk.OnYQRewardAdListener?) {
        onYQRewardWatchListener = listener
    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun setExchangeRewardSuccess() {
    }

    /**
     * Answers the native side with "close" and the Flutter side with null; either receiver may be
     * missing. A Flutter MethodChannel.Result takes a single reply, so a stored result should be
     * answered only once.
     */
    fun closeFlutterPage() {
        RewardLog.i("DspRewardAdDisplay", "Flutter页面关闭")
        methodResult?.onResultReturned("close")
        flutterResult?.success(null)
    }

    /**
     * The native side is told "reload" before the JSON is parsed. The Flutter side gets the parsed
     * model as a map, or null (as on close) when the string cannot be turned into a JSONObject.
     */
    fun reloadFlutterPage(lftAdModelJson: String) {
        methodResult?.onResultReturned("reload")
        try {
            val map = HashMap<String, Any>()
            BasicUtil.fillMapFromJSONObject(map, JSONObject(lftAdModelJson))
            RewardLog.i("DspRewardAdDisplay", "Flutter页面重刷")
            flutterResult?.success(map)
        } catch (e: Exception) {
            RewardLog.i("DspRewardAdDisplay", "Flutter页面关闭")
            flutterResult?.success(null)
        }
    }

    /**
     * Runs last while each page callback JSON is built, so subclasses can add or overwrite fields.
     * If it throws, the caller swallows the JSONException and still sends what was put so far.
     */
    @Throws(JSONException::class)
    open fun onCustomH5CallbackParams(json: JSONObject) {}

    /**
     * Reported as prefetchReward in the request-success tracking.
     */
    fun isPrefetchType(): Boolean {
        return this is PreRewardAdFetcher
    }

    /**
     * Must set onWatchListener; the returned value is not used by doHandleH5PlayAd.
     */
    abstract fun createOnWatchListener(
        activity: Activity?,
        webView: BridgeWebView?,
        _extra: JSONObject?
    ): OnWatchListener?

    open fun notifyRewardAdFetchedSuccess(
        activity: Activity?,
        webView: BridgeWebView?,
        extra: JSONObject?
    ) {
        // Each notify method logs first and then returns silently for a finishing or destroyed
        // activity, so neither the listener nor the page hears about the result.
        RewardLog.i(
            TAG,
            JS2AppACTION.JS_ACTION_PLAY_GIFT_REWARD_AD.getProtocolName() + " onFetchedSuccess extra:" + extra
        )
        if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
            return
        }
        // The page receives {"code":201,"extra":"..."}, where extra is the request's extra
        // serialized as a string, or an empty string when it is null.
        val result = JSONObject()
        try {
            result.put("code", RewardResult.FetchedSuccess.code)
            result.put("extra", extra?.toString() ?: "")
            onCustomH5CallbackParams(result)
        } catch (e: JSONException) {
        }
        // The listener is called synchronously, while the page callback is posted, so the host
        // hears about the result before the page does.
        onYQRewardWatchListener?.onFetchedSuccess()
        handler.post {
            webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), result.toString())
        }
    }

    /**
     * Same flow as the fetched-success notice, but with code 0 and onFetchedFailure.
     * doHandleH5PlayAd sends it whenever a play request is not handed to a fetch method.
     */
    open fun notifyRewardAdFetchedFailure(
        activity: Activity?,
        webView: BridgeWebView?,
        extra: JSONObject?
    ) {
        RewardLog.i(
            TAG,
            JS2AppACTION.JS_ACTION_PLAY_GIFT_REWARD_AD.getProtocolName() + " onFetchedFailure extra:" + extra
        )
        if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
            return
        }
        val result = JSONObject()
        try {
            result.put("code", RewardResult.FetchedFailure.code)
            result.put("extra", extra?.toString() ?: "")
            onCustomH5CallbackParams(result)
        } catch (e: JSONException) {
        }
        onYQRewardWatchListener?.onFetchedFailure()
        handler.post {
            webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), result.toString())
        }
    }

    /**
     * The listener call and the close log are posted to the main thread. The page is told only
     * when the condition below holds, and then 1200 ms later.
     */
    open fun notifyRewardAdWatchSuccess(
        activity: Activity?,
        webView: BridgeWebView?,
        extra: JSONObject?,
        adInfo: AdInfo?,
        needQueryServer: Boolean
    ) {
        RewardLog.i(
            TAG,
            JS2AppACTION.JS_ACTION_PLAY_GIFT_REWARD_AD.getProtocolName() + " onWatchSuccess extra:" + extra
        )
        if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
            return
        }
        handler.post {
            AdCoreLog.i(
                AdModuleType.Reward,
                "${adInfo?.category}-${adInfo?.location}",
                AdEventType.Close,
                "${adInfo?.localReqId}",
                200,
                "广告关闭 观看成功WatchedSuccess",
                "${adInfo?.adInfoJsonStr}"
            )
            onYQRewardWatchListener.let {
                it?.onWatchedSuccess(adInfo, needQueryServer)
            }
        }
        AdLog.d("【激励广告】notifyRewardAdWatchSuccess 是否可以展示二请条件1=" + !RewardAdHelper.getInstance().canDisplayRewardAdAgain())
        AdLog.d("【激励广告】notifyRewardAdWatchSuccess 是否可以展示二请条件2=" + RewardAdHelper.getInstance().rewardAgainFlag)
        // The page gets PlayAdFinish when another reward ad cannot be shown or rewardAgainFlag is
        // set; otherwise this method sends no PLAY_AD_CALLBACK.
        if (!RewardAdHelper.getInstance().canDisplayRewardAdAgain() || RewardAdHelper.getInstance().rewardAgainFlag) {
            val adInfoResult = JSONObject()
            // With a null adInfo, the nested adInfo field is sent as "{}".
            if (adInfo != null) {
                try {
                    adInfoResult.put("ad_source", adInfo.adSource)
                    adInfoResult.put("slotId", adInfo.slotId)
                    adInfoResult.put("req_uid", adInfo.reqUid)
                    adInfoResult.put("adCategory", adInfo.category)
                    adInfoResult.put("location", adInfo.location)
                    adInfoResult.put("req_id", "")
                } catch (e: Exception) {
                }
            }

            val result = JSONObject()
            try {
                result.put("code", RewardResult.PlayAdFinish.code)
                result.put("extra", extra?.toString() ?: "")
                // adInfo is nested as a JSON string, not an object, just like extra.
                result.put("adInfo", adInfoResult.toString())
                onCustomH5CallbackParams(result)
            } catch (e: JSONException) {
            }
            // After the delay, the page callback is sent and YQAdSdk is told that the post-detail
            // H5 play has ended. notifyRewardAdPlayNextAd's queue clear drops this runnable if it
            // runs first.
            handler.postDelayed({
                AdLog.d("【激励广告】广告观看完成：$result")
                webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), result.toString())
                YQAdSdk.handlePostDetailH5PlayAdEnd("")
            }, 1200)
        }
    }

    /**
     * Sends code 100 to the page after 300 ms. Before that, it logs the close, tracks 313 and
     * tells the listener at once.
     */
    open fun notifyRewardAdWatchAborted(
        activity: Activity?,
        webView: BridgeWebView?,
        extra: JSONObject?,
        adInfo: AdInfo?
    ) {
        RewardLog.i(
            TAG,
            JS2AppACTION.JS_ACTION_PLAY_GIFT_REWARD_AD.getProtocolName() + " onWatchAborted extra:" + extra
        )
        if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
            return
        }
        val result = JSONObject()
        try {
            result.put("code", RewardResult.WatchAborted.code)
            result.put("extra", extra?.toString() ?: "")
            onCustomH5CallbackParams(result)
        } catch (e: JSONException) {
        }
        AdCoreLog.i(
            AdModuleType.Reward,
            "${adInfo?.category}-${adInfo?.location}",
            AdEventType.Close,
            "${adInfo?.localReqId}",
            200,
            "广告关闭 放弃观看WatchAborted",
            "${adInfo?.adInfoJsonStr}"
        )
        // Tracked before the listener and page are told, so the event is recorded even if a later
        // step fails.
        AdNewTracker.track313(adInfo)

        onYQRewardWatchListener?.onAbortWatch()
        handler.postDelayed({
            webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), result.toString())
        }, 300)
    }

    /**
     * 通知积分兑换，兑换成功后或2秒内不再重复回调
     */
    open fun notifyExchangeReward(
        activity: Activity?,
        webView: BridgeWebView?,
        extra: JSONObject?,
        adInfo: AdInfo?
    ) {
        // This method reads hasExchangeRewardSuccess but never sets it. Calls are throttled by
        // wall clock: with the last forward at 10000, a call at 11500 (1500 ≤ 2000) is dropped and
        // a call at 12001 goes through. Dropped calls do not move the timestamp, so they never
        // extend the window.
        if (hasExchangeRewardSuccess
            || System.currentTimeMillis() - lastExchangeRewardTimeStamp <= 2000L
        ) {
            return
        }
        onYQRewardWatchListener?.exchangeReward(adInfo)
        winExtra = extra
        lastExchangeRewardTimeStamp = System.currentTimeMillis()
    }

    /**
     * Sends code 300 to the page and calls onPlayNextAd. It does not check the throttle or flags
     * that the other notices use.
     */
    open fun notifyRewardAdPlayNextAd(
        activity: Activity?,
        webView: BridgeWebView?,
        extra: JSONObject?
    ) {
        RewardLog.i(TAG, JS2AppACTION.JS_ACTION_PLAY_GIFT_REWARD_AD.getProtocolName() + " onPlayAdAgain")
        if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
            return
        }
        val data = JSONObject()
        try {
            data.put("code", RewardResult.PlayAdAgain.code)
            data.put("extra", extra?.toString() ?: "")
            onCustomH5CallbackParams(data)
        } catch (e: Exception) {
        }
        onYQRewardWatchListener?.onPlayNextAd()
        // Clears every pending runnable on this handler, including a pending 1200 ms finish or 300
        // ms abort callback and queued tracking posts, so the page gets only this play-again
        // callback.
        handler.removeCallbacksAndMessages(null)
        handler.post { webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), data.toString()) }
    }

    /**
     * Called once bidding has picked adInfo; returns whether a display was shown.
     */
    abstract fun tryShowAdDisplayAfterBidding(orderId: String?, isPopupStyle: Boolean, adInfo: AdInfo?): Boolean

    /**
     * Called before any request when the order id is non-empty; returning true makes both fetch
     * methods stop without requesting.
     */
    abstract fun tryShowAdDisplayBeforeRequest(orderId: String?, isPopupStyle: Boolean): Boolean

    /**
     * The result objects are stored before the null check, so close and reload can still answer
     * this call even when no display exists to handle it.
     */
    @Throws(JSONException::class)
    override fun onMethodCalled(
        methodName: NativeMethodName,
        params: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result?
    ) {
        this.methodResult = methodResult
        this.flutterResult = flutterResult
        if (rewardAdDisplay == null) {
            RewardLog.i(TAG, "onMethodCalled rewardAdDisplay:NULL")
            // For the prefetch subclass, logs how many displays its map holds to show why no
            // display is current.
            if (this is PreRewardAdFetcher) {
                RewardLog.i(
                    TAG,
                    "onMethodCalled map size:" + (this as PreRewardAdFetcher).rewardAdDisplayMap.size
                )
            }
            return
        }
        if (rewardAdDisplay is DspRewardAdDisplay) {
            (rewardAdDisplay as DspRewardAdDisplay).onMethodCalled(
                methodName,
                params,
                methodResult,
                flutterResult
            )
        }
    }

    /**
     * Needs the current display's adInfo and otherwise returns without tracking. Input that cannot
     * be parsed, or an ordersResult element that is not an object, is caught and only logged.
     */
    fun handleH5OrderFinish(data: String?) {
        val adInfo = rewardAdDisplay?.rewardAdInfo?.adInfo ?: return
        try {
            val dataJson = JSONObject(data)
            dataJson.optString("orderId")
            val code = dataJson.optInt("code")
            val ordersResult = dataJson.optJSONArray("ordersResult")
            // 各订单status之和即成功数
            var successCount = 0
            // Example: code 200 with statuses [1,0,1] gives 2. A code other than 200, or a missing
            // ordersResult array, leaves the count at 0.
            if (code == 200 && ordersResult != null) {
                for (i in 0 until ordersResult.length()) {
                    successCount += ordersResult.getJSONObject(i).optInt("status")
                }
            }
            // 0 successes tracks ad-91 and 1 or more track ad-90. Both maps are otherwise
            // identical.
            if (successCount == 0) {
                val adMap = HashMap<String, String>()
                adMap["ad_source"] = adInfo.adSource.toString()
                adMap["slotId"] = adInfo.slotId
                adMap["req_uid"] = adInfo.reqUid
                adMap["adCategory"] = adInfo.category
                adMap["location"] = adInfo.location
                adMap["req_id"] = adInfo.localReqId
                adMap["ext"] = ""
                AdTracker.trackEventMap("ad-91", adMap)
            } else if (successCount >= 1) {
                val adMap = HashMap<String, String>()
                adMap["ad_source"] = adInfo.adSource.toString()
                adMap["slotId"] = adInfo.slotId
                adMap["req_uid"] = adInfo.reqUid
                adMap["adCategory"] = adInfo.category
                adMap["location"] = adInfo.location
                adMap["req_id"] = adInfo.localReqId
                adMap["ext"] = ""
                AdTracker.trackEventMap("ad-90", adMap)
            }
            RewardLog.i(
                TAG,
                JS2AppACTION.JS_ACTION_FETCH_AD_ORDER_FINISH.name + " successCount:" + successCount + ", parse data success:" + data
            )
        } catch (e: Exception) {
            RewardLog.i(TAG, JS2AppACTION.JS_ACTION_FETCH_AD_ORDER_FINISH.name + " parse data error:" + e)
        }
    }

    /**
     * Entry point for a page's play request. data must be JSON whose "extra" field is itself a
     * JSON string; getString throws when that field is absent.
     */
    fun doHandleH5PlayAd(
        activity: Activity?,
        webView: BridgeWebView?,
        data: String?,
        prefetch: Boolean = false
    ) {
        // Resets timing first, so serverBeginTime marks this request for whichever fetch path
        // runs.
        resetPerfTime()
        var extraJson: JSONObject? = null
        // Stays false on a parse error, a null activity, or an exception thrown by either fetch
        // method. The finally block then sends a fetched-failure, with extraJson still null if
        // parsing stopped before it was set.
        var handled = false
        try {
            val dataJson = JSONObject(data)
            val extra = dataJson.getString("extra")
            extraJson = JSONObject(extra)
            RewardLog.i(
                TAG,
                "基类doHandleH5PlayAd " + JS2AppACTION.JS_ACTION_PLAY_GIFT_REWARD_AD.getProtocolName() + " data:" + data
            )
            // 剩余奖励数量
            val remainSlotCount = dataJson.optInt("remainSlotCount")
            if (activity != null) {
                val curOrderId = extraJson.optString("orderId")
                val category = extraJson.optString("category") // 播放广告的分类
                val location = extraJson.optString("location")
                val playAgainCount = extraJson.optInt("playAgainCount")
                // Called for its side effect of setting onWatchListener, which is read on the next
                // lines.
                createOnWatchListener(activity, webView, extraJson)
                // Only the first replay (playAgainCount 1) tracks 304, with 0 as the last
                // argument.
                if (playAgainCount == 1) {
                    AdNewTracker.track304(category, location, extraJson.optString("reqId"), 0)
                }
                // requestMode 1 selects the PageWork bidding flow; any other value uses the
                // callback flow.
                if (YQAdSdk.requestMode == 1) {
                    fetchAdThenWatchNewMode(activity, category, location, extraJson, playAgainCount, remainSlotCount, curOrderId, onWatchListener, prefetch)
                } else {
                    fetchAdThenWatch(activity, category, location, extraJson, playAgainCount, remainSlotCount, curOrderId, onWatchListener, prefetch)
                }
                handled = true
            }
        } catch (e: Exception) {
            if (YQAdSdk.sConfig.isDebugMode) {
                e.printStackTrace()
            }
            AdLog.e(TAG, "fetchAdThenWatch throws:$e")
        } finally {
            if (!handled) {
                notifyRewardAdFetchedFailure(activity, webView, extraJson)
            }
        }
    }

    /**
     * 请求激励广告，返回后进行展示
     */
    @Throws(JSONException::class)
    fun fetchAdThenWatch(
        context: Activity,
        category: String,
        location: String,
        extra: JSONObject,
        playAgainCount: Int,
        remainSlotCount: Int,
        curOrderId: String?,
        listener: OnWatchListener?,
        prefetch: Boolean
    ) {
        // A finishing activity fails the fetch through the listener directly, not through the page
        // notices.
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            RewardLog.i(TAG, "fetchAdThenWatch" + " onFetchedFailure for activity finished 1")
            listener?.onFetchedFailure()
            return
        }

        // 当前播放的orderId和buffer中的广告orderId匹配的情况下，直接返回最新加载成功的对象
        val isFlutterRewardAdPopupStyle =
            AggregationAdUtil.isFlutterRewardAdPopupStyle(extra)
        // A null or empty order id always skips the cached-display check and goes to the server.
        if (!curOrderId.isNullOrEmpty() && tryShowAdDisplayBeforeRequest(curOrderId, isFlutterRewardAdPopupStyle)) {
            return
        }

        // optString yields an empty string when reqId is absent, and that empty id is used in logs
        // and the request.
        val reqId = extra.optString("reqId")
        // 请求开始时间
        val requestStartTS = SystemClock.uptimeMillis()

        // 请求参数埋点
        val requestParamsMap = JSONObject().apply {
            put("location", location)
            put("category", category)
            put("playAgainCount", playAgainCount)
            put("curOrderId", curOrderId)
            put("remainSlotCount", remainSlotCount)
        }.toString()

        // 添加自定义额外信息
        val extraParams = HashMap<String, Any>()
        try {
            // A customInfo that cannot be converted is logged, and the request is still sent with
            // whatever entries were filled before the error.
            BasicUtil.getMapOrListFromJson(extraParams as HashMap<String, Any?>, extra.optJSONObject("customInfo"))
        } catch (e: Exception) {
            AdLog.e(TAG, "解析异常：${e.message}")
        }

        // 广告请求
        AdCoreLog.i(
            AdModuleType.Reward,
            "$category-$location",
            AdEventType.Request,
            reqId,
            0,
            "开始请求",
            requestParamsMap
        )

        // The server's ads are bid for, and the winner's display is built and shown, by
        // FetchAdThenWatchCallback (as the new mode does through its PageWork listener).
        ServerAdFetcher.getInstance().requestRewardServerAds(category, location, curOrderId, reqId, playAgainCount, prefetch, serverBeginTime, extraParams,
            FetchAdThenWatchCallback(this, isFlutterRewardAdPopupStyle, category, location, reqId, "fetchAdThenWatch", extra,
                listener, context, remainSlotCount, curOrderId ?: "", playAgainCount, prefetch, requestStartTS))
    }


    /**
     * Differs from fetchAdThenWatch after the shared checks. It builds a PageWork, feeds it
     * results from two paths (SDK and API), and counts the fetch as failed only through
     * checkFailure. It then sets the wait time and blocks in waitForTimeout.
     */
    @Throws(JSONException::class)
    fun fetchAdThenWatchNewMode(
        context: Activity,
        category: String,
        location: String,
        extra: JSONObject,
        playAgainCount: Int,
        remainSlotCount: Int,
        curOrderId: String?,
        listener: OnWatchListener?,
        prefetch: Boolean
    ) {
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            RewardLog.i(TAG, "fetchAdThenWatchNewMode" + " onFetchedFailure for activity finished 1")
            listener?.onFetchedFailure()
            return
        }

        // 当前播放的orderId和buffer中的广告orderId匹配的情况下，直接返回最新加载成功的对象
        val isFlutterRewardAdPopupStyle =
            AggregationAdUtil.isFlutterRewardAdPopupStyle(extra)
        if (!curOrderId.isNullOrEmpty() && tryShowAdDisplayBeforeRequest(curOrderId, isFlutterRewardAdPopupStyle)) {
            return
        }

        val reqId = extra.optString("reqId")
        // 请求开始时间
        val requestStartTS = SystemClock.uptimeMillis()

        // 请求参数埋点
        val requestParamsMap = JSONObject().apply {
            put("location", location)
            put("category", category)
            put("playAgainCount", playAgainCount)
            put("curOrderId", curOrderId)
            put("remainSlotCount", remainSlotCount)
        }.toString()

        // 添加自定义额外信息
        val extraParams = HashMap<String, Any>()
        try {
            BasicUtil.getMapOrListFromJson(extraParams as HashMap<String, Any?>, extra.optJSONObject("customInfo"))
        } catch (e: Exception) {
            AdLog.e(TAG, "解析异常：${e.message}")
        }

        // 广告请求
        AdCoreLog.i(
            AdModuleType.Reward,
            "$category-$location",
            AdEventType.Request,
            reqId,
            0,
            "开始请求",
            requestParamsMap
        )

        // Cleared before each request so that a previous request's failures cannot combine with
        // this one's.
        isMadrsSdkFailed = false
        isMadrsApiFailed = false
        // The win listener measures from the uptime captured before the request.
        val work = PageWork(context, "REWARDVIDEO", TreeMap(), FetchAdThenWatchNewModeLogger(), FetchAdThenWatchNewModeWinListener(requestStartTS), extra)
        // The strategy listener receives the fetch listener, display context and popup style, so
        // it can build and show the winning display.
        work.addOnNewStrategyListener(FetchAdThenWatchNewModeListener(this, work, listener, category, location, reqId, "", context, extra, remainSlotCount, curOrderId ?: "", isFlutterRewardAdPopupStyle))
        val mArgument = ServerAdBuilder.Builder(2, category, location, reqId)
            .setOrderId(curOrderId)
            .setPlayAgainCount(playAgainCount)
            .setPrefetch(prefetch)
            .setServerBeginTime(serverBeginTime)
            .setCustomExtra(extraParams)
            .build()
        val cRetrofit = ServerAdFetcher.getInstance()
        // The four callbacks come in two matching pairs. SDK results feed updateBiddingPipes and
        // API results feed updateServerBiddingPipes, and each pair sets its own failure flag.
        cRetrofit.requestCommonAds(mArgument, object : ServerAdFetcher.AdCommonFetcherCallbackListener {
            override fun onSdkResultFailure(exception: Exception?) {
                RewardLog.e(TAG, "fetchAdThenWatchNewMode" + " onFetchedFailure for exception: ${exception?.message}")
                // The flag is set before checkFailure, so if the API path has already failed, this
                // call reports the failure.
                isMadrsSdkFailed = true
                checkFailure(listener)
                // On failure, g3-24 is tracked only for the popup style; on success it is also
                // tracked when isNextRewardCheckNeedAfterPreDistributed is set.
                if (isFlutterRewardAdPopupStyle) {
                    handler.post {
                        val adMap = HashMap<String, String>()
                        adMap["scene"] = ""
                        adMap["adCategory"] = "$category"
                        adMap["location"] = "$location"
                        adMap["req_id"] = "$reqId"
                        adMap["ext"] = ""
                        AdTracker.trackEventMap("g3-24", adMap)
                        RewardLog.e(TAG, "[g3_24埋点上报] " + "${"fetchAdThenWatchNewMode"}" + " onFetchedFailure for exception: ${exception?.message}")
                    }
                }
            }

            override fun onSdkResultSuccess(list: MutableList<AdInfo>?) {
                // Measured from the serverBeginTime set by resetPerfTime in doHandleH5PlayAd.
                serverCost = System.currentTimeMillis() - serverBeginTime
                // 不管是否存在激励广告，尽快打一个g3_24点位
                if (isFlutterRewardAdPopupStyle || YQAdSdk.sConfig.isNextRewardCheckNeedAfterPreDistributed) {
                    handler.post {
                        val adMap = HashMap<String, String>()
                        adMap["scene"] = ""
                        adMap["adCategory"] = "$category"
                        adMap["location"] = "$location"
                        adMap["req_id"] = "$reqId"
                        adMap["ext"] = ""
                        AdTracker.trackEventMap("g3-24", adMap)
                        RewardLog.i(TAG, "[g3_24埋点上报] " + "${"fetchAdThenWatchNewMode"}" + " onSuccess 广告条数: ${list?.size}")
                    }
                }
                // A null list skips logging and tracking but still reaches the bidding update
                // below, and it does not set the failure flag.
                if (list != null) {
                    // 目前收到的激励广告id log
                    val reqUids = list.map { it.reqUid }.joinToString(",")
                    handler.post {
                        IssueTracker.track(Issue.PostRewardAdIssueSuccess2, JSONObject().apply {
                            put("adCategory", "REWARDVIDEO")
                            put("location", location)
                            put("remainSlotCount", remainSlotCount)
                            put("curOrderId", curOrderId)
                            put("retListSize", list.size)
                            put("req_uids", reqUids)
                            put("prefetchReward", isPrefetchType())
                        }.toString())
                    }

                    // 1. 请求成功
                    val responseParamsMap = JSONObject().apply {
                        put("location", location)
                        put("remainSlotCount", remainSlotCount)
                        put("curOrderId", curOrderId)
                        put("retListSize", list.size)
                        put("req_uids", reqUids)
                        put("prefetchReward", isPrefetchType())
                    }.toString()

                    AdCoreLog.i(
                        AdModuleType.Reward,
                        "$category-$location",
                        AdEventType.Request,
                        reqId,
                        200,
                        "请求成功",
                        responseParamsMap
                    )

                    val sb = StringBuilder()
                    for ((i, ad) in list.withIndex()) {
                        sb.append(logAdInfo(ad))
                        if (i != list.size - 1) {
                            sb.append(",")
                        }
                    }
                    RewardLog.i(TAG, "fetchAdThenWatchNewMode" + " hostapp server returns: $sb")

                    // 按location分组，每组单独打ad-80点
                    val locationGroups = HashMap<String, MutableList<AdInfo>>()
                    for (ad in list) {
                        val adLocation = ad.location
                        // Ads with a null or empty location are left out of ad-80. For example,
                        // locations [a, a, b, ""] give two events: a with 2 ads and b with 1.
                        if (!adLocation.isNullOrEmpty()) {
                            if (locationGroups[adLocation] == null) {
                                locationGroups[adLocation] = mutableListOf()
                            }
                            locationGroups[adLocation]!!.add(ad)
                        }
                    }
                    handler.post {
                        IssueTracker.track(Issue.PostRewardAdIssueSuccess3, JSONObject().apply {
                            put("adCategory", "REWARDVIDEO")
                            put("location", location)
                            put("remainSlotCount", remainSlotCount)
                            put("curOrderId", curOrderId)
                            put("retListSize", list.size)
                            put("req_uids", reqUids)
                            put("prefetchReward", isPrefetchType())
                        }.toString())
                    }
                    val finalReqId = extra.optString("reqId")
                    for ((locationKey, ads) in locationGroups) {
                        handler.post {
                            val model = AggregationAdUtil.extractRetNum(ads)
                            val adMap = HashMap<String, String>()
                            adMap["adCategory"] = "REWARDVIDEO"
                            adMap["location"] = locationKey
                            adMap["req_id"] = "$finalReqId"
                            // serverCost is read when the runnable runs, not when it is posted.
                            adMap["ext"] = AdTrackerUtil.genExtForRetForReward(ads, playAgainCount, prefetch, serverCost, model)
                            AdTracker.trackEventMap("ad-80", adMap)
                        }
                    }

                    // An empty list counts as this path failing, so a second empty or failed path
                    // reports the failure.
                    if (list.isEmpty()) {
                        RewardLog.e(TAG, "fetchAdThenWatchNewMode" + " onFetchedFailure for filteredAds empty")
                        RewardLog.e(TAG, "fetchAdThenWatchNewMode onFetchedFailure for success false ==> list.isNullOrEmpty()")
                        isMadrsSdkFailed = true
                        checkFailure(listener)
                    }
                }

                // 放到消息队列最前面，尽快更新竞价数据
                Message.obtain(handler, Runnable {
                    // Every ad gets the same value, 999, which equals DEF_POS. Because the message
                    // goes to the front of the queue, this update runs before the tracking
                    // runnables posted above.
                    work.updateBiddingPipes(list, { _ -> 999 }, true)
                }).also { msg ->
                    handler.sendMessageAtFrontOfQueue(msg)
                }
            }

            override fun onApiResultFailure(exception: Exception?) {
                RewardLog.e(TAG, "fetchAdThenWatchNewMode" + " onFetchedFailure for exception: ${exception?.message}")
                // Marks the API path failed. If the SDK path has already failed and bidding is not
                // done, the listener is told.
                isMadrsApiFailed = true
                checkFailure(listener)
                if (isFlutterRewardAdPopupStyle) {
                    handler.post {
                        val adMap = HashMap<String, String>()
                        adMap["scene"] = ""
                        adMap["adCategory"] = "${category}"
                        adMap["location"] = "${location}"
                        adMap["req_id"] = "${reqId}"
                        adMap["ext"] = ""
                        AdTracker.trackEventMap("g3-24", adMap)
                        RewardLog.e(TAG, "[g3_24埋点上报] " + "${"fetchAdThenWatchNewMode"}" + " onFetchedFailure for exception: ${exception?.message}")
                    }
                }
            }

            // Mirrors onSdkResultSuccess, but it sets the API flag and feeds
            // updateServerBiddingPipes.
            override fun onApiResultSuccess(list: MutableList<AdInfo>?) {
                serverCost = System.currentTimeMillis() - serverBeginTime
                // 不管是否存在激励广告，尽快打一个g3_24点位
                if (isFlutterRewardAdPopupStyle || YQAdSdk.sConfig.isNextRewardCheckNeedAfterPreDistributed) {
                    handler.post {
                        val adMap = HashMap<String, String>()
                        adMap["scene"] = ""
                        adMap["adCategory"] = "$category"
                        adMap["location"] = "$location"
                        adMap["req_id"] = "$reqId"
                        adMap["ext"] = ""
                        AdTracker.trackEventMap("g3-24", adMap)
                        RewardLog.i(TAG, "[g3_24埋点上报] " + "${"fetchAdThenWatchNewMode"}" + " onSuccess 广告条数: ${list?.size}")
                    }
                }
                if (list != null) {
                    // 目前收到的激励广告id log
                    val reqUids = list.map { it.reqUid }.joinToString(",")
                    handler.post {
                        IssueTracker.track(Issue.PostRewardAdIssueSuccess2, JSONObject().apply {
                            put("adCategory", "REWARDVIDEO")
                            put("location", location)
                            put("remainSlotCount", remainSlotCount)
                            put("curOrderId", curOrderId)
                            put("retListSize", list.size)
                            put("req_uids", reqUids)
                            put("prefetchReward", isPrefetchType())
                        }.toString())
                    }

                    // 1. 请求成功
                    val responseParamsMap = JSONObject().apply {
                        put("location", location)
                        put("remainSlotCount", remainSlotCount)
                        put("curOrderId", curOrderId)
                        put("retListSize", list.size)
                        put("req_uids", reqUids)
                        put("prefetchReward", isPrefetchType())
                    }.toString()

                    AdCoreLog.i(
                        AdModuleType.Reward,
                        "$category-$location",
                        AdEventType.Request,
                        reqId,
                        200,
                        "请求成功",
                        responseParamsMap
                    )

                    val sb = StringBuilder()
                    for ((i, ad) in list.withIndex()) {
                        sb.append(logAdInfo(ad))
                        if (i != list.size - 1) {
                            sb.append(",")
                        }
                    }
                    RewardLog.i(TAG, "fetchAdThenWatchNewMode" + " hostapp server returns: $sb")

                    // 按location分组，每组单独打ad-80点
                    val locationGroups = HashMap<String, MutableList<AdInfo>>()
                    for (ad in list) {
                        val adLocation = ad.location
                        if (!adLocation.isNullOrEmpty()) {
                            if (locationGroups[adLocation] == null) {
                                locationGroups[adLocation] = mutableListOf()
                            }
                            locationGroups[adLocation]!!.add(ad)
                        }
                    }
                    handler.post {
                        IssueTracker.track(Issue.PostRewardAdIssueSuccess3, JSONObject().apply {
                            put("adCategory", "REWARDVIDEO")
                            put("location", location)
                            put("remainSlotCount", remainSlotCount)
                            put("curOrderId", curOrderId)
                            put("retListSize", list.size)
                            put("req_uids", reqUids)
                            put("prefetchReward", isPrefetchType())
                        }.toString())
                    }
                    val finalReqId = extra.optString("reqId")
                    for ((locationKey, ads) in locationGroups) {
                        handler.post {
                            val model = AggregationAdUtil.extractRetNum(ads)
                            val adMap = HashMap<String, String>()
                            adMap["adCategory"] = "REWARDVIDEO"
                            adMap["location"] = locationKey
                            adMap["req_id"] = "$finalReqId"
                            adMap["ext"] = AdTrackerUtil.genExtForRetForReward(ads, playAgainCount, prefetch, serverCost, model)
                            AdTracker.trackEventMap("ad-80", adMap)
                        }
                    }

                    if (list.isEmpty()) {
                        RewardLog.e(TAG, "fetchAdThenWatchNewMode" + " onFetchedFailure for filteredAds empty")
                        RewardLog.e(TAG, "fetchAdThenWatchNewMode onFetchedFailure for success false ==> list.isNullOrEmpty()")
                        isMadrsApiFailed = true
                        checkFailure(listener)
                    }
                }

                // 放到消息队列最前面，尽快更新竞价数据
                Message.obtain(handler, Runnable {
                    // Uses the same 999 value for every ad and the same front-of-queue placement
                    // as the SDK path.
                    work.updateServerBiddingPipes(list, { _ -> 999 }, true)
                }).also { msg ->
                    handler.sendMessageAtFrontOfQueue(msg)
                }
            }
        })

        // The timeout comes from AdConfigManager and is applied after the request has started,
        // right before waiting.
        work.updateWaitTime(AdConfigManager.getAdRewardLoadTimeoutMs())
        work.waitForTimeout()
    }

    // API与SDK两路请求都失败且竞价未完成时，才算请求失败
    private fun checkFailure(listener: OnWatchListener?) {
        // Example: if the SDK path fails first, nothing is reported because the API flag is still
        // false. When the API path fails later, both flags are set and onFetchedFailure is sent,
        // unless bidding has already finished.
        if (isMadrsApiFailed && isMadrsSdkFailed && !isBiddingDone) {
            AdLog.d("【元气广告】", "【广告请求】激励广告 请求失败")
            listener?.onFetchedFailure()
        }
    }

    /**
     * The safe cast returns null when the wrapped ad is not a RewardAdInfo.
     */
    fun convertTaskResultToRewardAdInfo(taskResult: TaskResult): RewardAdInfo? {
        return taskResult.wrapAdInfo() as? RewardAdInfo
    }

    /**
     * Produces, for example, "(adSource=1,slotId=s1),slotType=2", or "()" for null. The list logs
     * join these with commas.
     */
    fun logAdInfo(adInfo: AdInfo?): String {
        return if (adInfo != null) {
            "(adSource=" + adInfo.adSource + ",slotId=" + adInfo.slotId + "),slotType=" + adInfo.slotType
        } else {
            "()"
        }
    }

    abstract fun reset()

    abstract fun destroy()

    /**
     * 在主线程上报未曝光问题
     */
    fun trackNotExposure(issue: Issue, reqId: String, adInfo: AdInfo?) {
        // Posted so the JSON is built and tracked on the main thread; a null adInfo is sent as an
        // empty string.
        handler.post {
            val issueJson = JSONObject()
            issueJson.put("req_id", reqId)
            issueJson.put("adInfo", adInfo?.adInfoJsonStr ?: "")
            IssueTracker.track(issue, issueJson.toString())
        }
    }

    companion object {
        /**
         * Equal to the 999 that both bidding updates assign to every ad.
         */
        const val DEF_POS = 999
    }

    /**
     * Each code is what the page reads from the "code" field of a PLAY_AD_CALLBACK payload.
     */
    enum class RewardResult(val code: Int) {
        /**
         * 观看完整激励广告
         */
        WatchSuccess(200),

        /**
         * 未观看完整激励广告
         */
        WatchAborted(100),

        /**
         * 广告拉取成功
         */
        FetchedSuccess(201),

        /**
         * 广告拉取失败
         */
        FetchedFailure(0),

        /**
         * 播放下一条广告
         */
        PlayAdAgain(300),

        /**
         * 积分兑换成功
         */
        ExchangeRewardSuccess(203),

        /**
         * 激励广告播放完成
         */
        PlayAdFinish(204),
    }
}
