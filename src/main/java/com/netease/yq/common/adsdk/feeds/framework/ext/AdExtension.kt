/*
 * Provides top-level Kotlin extension helpers that the ad SDK's feed, splash and reward flows call
 * on ad records, views and third-party ad objects. Bidding outcomes go out through the
 * sendWinNotificationBy* and sendLossNotificationBy* extensions on TaskResult. Each one either
 * unwraps wrapAdInfo() or casts to an abstract task result, then calls the notify method on
 * whichever typed SDK field is non-null. Prices move between yuan BigDecimal values on AdInfo
 * (bidPrice, realPrice) and integer fen values through AdInfoConvertTools and setECPMToAD. The
 * appendExtraInfo/appendExtraInfoCompat pairs parse an optional JSON string and add a "material"
 * object built from the SDK ad's own fields. Other helpers read numbers from the AdInfo.callback
 * JSON, build log summaries, and add or detach views.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.mobads.sdk.api.NativeResponse
import com.beizi.fusion.NativeUnifiedAd
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.model.AdExposureFailedReason
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.ms.MSAbstractTaskResult
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYAbstractTaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.octopus.ad.NativeAdResponse
import com.sigmob.windad.WindAdBiddingLossReason

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

/**
 * Log tag for the AdLog error calls and for the private log() helper in this file.
 */
private const val TAG = "AdExtension"

/** 默认广告行为按钮文案 */
private const val DEFAULT_AD_ACTION_MENU = "查看详情"

/**
 * 广告行为按钮菜单文案修复
 * @return 通过逻辑判断后，返回可用的广告按钮文案
 */
fun String?.adActionMenuCompat(defaultValue: String = DEFAULT_AD_ACTION_MENU): String {
    AdLog.d("【元气广告】", "【广告素材】广告按钮菜单文案:$this")
    when {
        // 空文案
        this.isNullOrEmpty() -> return defaultValue
        // 图片菜单：走这里。暂不支持
        this.isValidHttpUrl() -> {
            AdLog.e("【元气广告】", "【广告素材】暂不支持图片菜单:$this")
            return defaultValue
        }
    }
    // Here the text is known to be non-null and non-empty, because the when returned early
    // otherwise; the Elvis only satisfies the String return type.
    return this ?: defaultValue
}

/**
 * 【广告来源兼容】值拼接【广告】文字
 */
fun AdInfo?.adSourceNameCompat(suffix: String = "广告"): String {
    // A null AdInfo, null extraData, an empty source, or the literal text "null" in any letter
    // case yields only the suffix. Otherwise the source is prefixed, so source "X" with the
    // default suffix gives "X广告".
    val source = this?.extraData?.ad_source_name
    return if (source.isNullOrEmpty() || "null" == source.lowercase()) {
        suffix
    } else {
        "$source$suffix"
    }
}

// ===================================【兼容】SDK的View添加=================================
/**
 * 添加广告视图
 * @param adView 广告视图
 * @param isHeightMatch 高度是否铺满容器
 */
fun ViewGroup?.addAdView(adView: View, isHeightMatch: Boolean = true) {
    // Clears the container first so that adView is its only child. The layout params are centered
    // FrameLayout params whose width is always MATCH_PARENT and whose height follows
    // isHeightMatch. A null receiver makes both calls no-ops. Any exception from addView, such as
    // the view already having a parent, is logged and swallowed, so callers may want
    // removeViewFromParent beforehand.
    try {
        this?.removeAllViews()
        this?.addView(
            adView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isHeightMatch) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }, Gravity.CENTER
            )
        )
    } catch (e: Exception) {
        AdLog.e(TAG, "addAdView error: $e")
    }
}

// ===================================【穿山甲】=================================

/** 穿山甲扩展信息 */
fun TTClientBidding.appendExtraInfo(originJson: String? = null): JSONObject {
    // Parses originJson into a JSONObject, starting from an empty one when the input is null or
    // empty, and delegates to appendExtraInfoCompat. Malformed JSON makes the JSONObject
    // constructor throw, and the whole result is then an empty object with no material. The other
    // SDK appendExtraInfo functions below follow this same shape.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 穿山甲扩展信息 */
fun TTClientBidding.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // Picks mediaExtraInfo by the runtime ad type. The when checks its branches in order, so an
    // object implementing several of these interfaces takes the first match. Any other type
    // contributes an empty map, so material is still written, just empty. The passed-in json is
    // mutated and returned; if anything throws, a fresh empty object is returned instead.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        val mediaExtraInfo = when (this) {
            // 开屏信息
            is CSJSplashAd -> this.mediaExtraInfo
            // 信息流信息
            is TTNativeAd -> this.mediaExtraInfo
            // 全屏视频
            is TTFullScreenVideoAd -> this.mediaExtraInfo
            // 激励视频
            is TTRewardVideoAd -> this.mediaExtraInfo
            is TTNativeExpressAd -> this.mediaExtraInfo
            is TTDrawFeedAd -> this.mediaExtraInfo
            else -> {
                emptyMap<String, Any?>()
            }
        }
        val obj = JSONObject()
        mediaExtraInfo?.forEach {
            log("【穿山甲扩展信息】 ${it.key} = ${it.value}")
            obj.put(it.key, it.value)
        }
        // Each entry was logged and copied into a fresh object above. Putting it under "material"
        // replaces any material key already in the caller's json rather than merging with it.
        json.put("material", obj)
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}

// =========================【实例】公共空视图=================================
/**
 * 无数据 or 异常的默认兜底空页面
 */
fun Context.createEmptyAdView(hint:String = "服务器开小差了，请稍后重试~"): View {
    // Returns a bare TextView with 16sp text in the yq_ad_lofter_text_primary color, showing the
    // hint. It has no layout params, so the parent decides its size, for example through
    // addAdView.
    return TextView(this).apply {
        textSize = 16f
        setTextColor(ContextHelper.getColor(R.color.yq_ad_lofter_text_primary))
        text = hint
    }
}

/** 再次播放次数 */
fun AdInfo?.getPlayAgainCount(): Int{
    // Parses AdInfo.callback as JSON on every call and reads "playAgainCount" with optInt. A
    // missing key or a non-numeric value gives 0, while a numeric string such as "3" is coerced to
    // 3. A null ad, a null callback, or a callback that is not a JSON object also gives 0.
    return if (this?.callback != null) {
        return try {
            val jsonObject = JSONObject(this.callback)
            return jsonObject.optInt("playAgainCount")
        } catch(e: Exception) {
            0
        }
    } else {
        return 0
    }
}

/**
 * Same parsing as getPlayAgainCount but for the "prefetched" key. toJsonObject includes the result
 * in its snapshot.
 */
fun AdInfo?.getPrefetched(): Int{
    return if (this?.callback != null) {
        return try {
            val jsonObject = JSONObject(this.callback)
            return jsonObject.optInt("prefetched")
        } catch(e: Exception) {
            0
        }
    } else {
        return 0
    }
}

/** 第二段开始时间 */
fun AdInfo?.getSecondBeginTime(): Long{
    // Reads "secondBeginTime" as a Long from the callback JSON. A null ad or callback, a parse
    // failure or a missing key leaves the initial 0.
    var secondBeginTime: Long = 0
    if (this?.callback != null) {
        try {
            val jsonObject = JSONObject(this.callback)
            secondBeginTime = jsonObject.optLong("secondBeginTime")
        } catch(e: Exception) {
            secondBeginTime = 0
        }
    }
    return secondBeginTime
}

/** 服务器时间 */
fun AdInfo?.getServerBeginTime(): Long {
    // Same as getSecondBeginTime but for the "serverBeginTime" key.
    var serverBeginTime: Long = 0
    if (this?.callback != null) {
        try {
            val jsonObject = JSONObject(this.callback)
            serverBeginTime = jsonObject.optLong("serverBeginTime")
        } catch(e: Exception) {
            serverBeginTime = 0
        }
    }
    return serverBeginTime
}

// ======================【监测】监测竞价广告是否符合有效规则==========================================================================

/** 【是否有效的SDK广告】 */
fun isValidSdkAd(ad:AdInfo?, eCPM: Int?): Boolean{
    // Only ads with bidMode 1 are checked. Such an ad with a null, zero or negative eCPM is
    // logged, reported to IssueTracker as GlobalAdIssueFail103 with the ad JSON plus the eCPM, and
    // rejected. Every other case returns true, including a null ad. For example, bidMode 1 with
    // eCPM 0 gives false, and bidMode 1 with eCPM 250 gives true.
    if (ad?.bidMode == 1 && (eCPM ?: 0) <= 0) {
        AdLog.e("TAG", "广告填充 异常SDK广告 ${ad.sourceDesc()} eCPM:${eCPM} ${ad.toJsonObject()}")
        val issue = Issue.GlobalAdIssueFail103
        val extra = ad.toJsonObject()
        extra.put("eCPM", eCPM)
        IssueTracker.track(issue, extra.toString())
        return false
    }else{
        return true
    }
}

// ===================================【AdInfo】=================================

/** 返回真实出价（单位分） */
fun AdInfo?.realPriceInFen(): Int {
    // Logs bidPrice and bidFactor, converts realPrice() from yuan to fen with AdInfoConvertTools,
    // and truncates the result to Int. Every win and loss helper below uses this value in its log
    // line. The BZ, KS, MS and Sigmob win helpers also send it as this ad's own bid.
    log("当前广告信息 价格：${this?.bidPrice?.toString()}元 单位系数：${this?.bidFactor?.toString()}  ")
    return AdInfoConvertTools.gdtYuanToFenUnit(realPrice()).toInt()
}

/** View从父容器移除 */
fun View?.removeViewFromParent(){
    // Detaches the view so it can be added to another container. A null view, a view with no
    // parent, or a view whose parent is not a ViewGroup is left as it is. Exceptions are logged
    // rather than thrown.
    if (this == null) {
        return
    }
    try {
        val parent = this.parent
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(this)
        }
    } catch (e: Exception) {
        AdLog.e(TAG, "removeViewFromParent error: $e")
    }
}

/** 通知ADN竞败*/
fun TaskResult.sendLossNotificationByBD(
    winPrice:Int?, // 竞胜方出价
){
    // Builds one price map and calls biddingFail on every non-null BD object that the wrapped info
    // holds. The safe casts mean only the fields of the actual wrapper class are touched. ecpm
    // carries the winner's fen price as a string, or 0 when winPrice is null, while adn and reason
    // are fixed codes. There is no try/catch here, so exceptions reach the caller.
    val adInfo = this.wrapAdInfo()
    log("百度竞败 出价: ${this.ad.realPriceInFen()} 竞胜方出价: ${winPrice}")
    val price = mapOf(
        "ecpm" to (winPrice?.toString() ?: 0), // 出价，单位为分
        "adn" to 10, // 竞胜方
        "reason" to 203 // 失败原因
    )
    (adInfo as? SplashAdInfo)?.bdAd?.biddingFail(price, null)
    (adInfo as? SplashAdInfo)?.bdNativeResponse?.biddingFail(price, null)
    (adInfo as? RewardAdInfo)?.bdFeedNative?.biddingFail(price, null)
    (adInfo as? RewardAdInfo)?.bdRewardVideoAd?.biddingFail(price, null)
    (adInfo as? RewardFeedsAdInfo)?.bdNativeResponse?.biddingFail(price, null)
}

/** 通知ADN竞败*/
fun TaskResult.sendLossNotificationByBZ(
    winPrice:Int?, // 竞胜方出价
){
    // Sends winPrice as a string, or an empty string when it is null, together with a fixed adnId
    // and lossReason. The splash loaders are reached through bzAd or bzSplashAd.splashAd, and the
    // feed loaders through the adLoader of feedsBZAd or bzFeedAd.
    val adInfo = this.wrapAdInfo()
    log("倍孜竞败 出价: ${this.ad.realPriceInFen()} 竞胜方出价: ${winPrice}")
    val info = mapOf(
        "winPrice" to (winPrice?.toString() ?: ""),
        "adnId" to "9999",
        "lossReason" to "1" // 竞败原因
    )
    (adInfo as? SplashAdInfo)?.bzAd?.sendLossNotificationWithInfo(info)
    (adInfo as? FeedsAdInfo)?.feedsBZAd?.adLoader?.sendLossNotificationWithInfo(info)
    (adInfo as? RewardAdInfo)?.bzSplashAd?.splashAd?.sendLossNotificationWithInfo(info)
    (adInfo as? RewardAdInfo)?.bzFeedAd?.adLoader?.sendLossNotificationWithInfo(info)
    (adInfo as? RewardFeedsAdInfo)?.bzFeedAd?.adLoader?.sendLossNotificationWithInfo(info)
}

/** 通知ADN竞败*/
fun TaskResult.sendLossNotificationByHC(
    winPrice:Int?, // 竞胜方出价
){
    // Reports the winner's price, or 0 when it is null, with the fixed reason code 5 to each
    // non-null HC ad object on the wrapper. No try/catch is used, so failures propagate.
    val adInfo = this.wrapAdInfo()
    log("汇川竞败 出价: ${this.ad.realPriceInFen()} 竞胜方出价: ${winPrice}")
    // 竞败原因
    val lossReason = AdExposureFailedReason().apply {
        this.winEcpm = winPrice ?: 0 // ADN竞胜价格
        this.adnType = 2
    }
    (adInfo as? RewardAdInfo)?.hcRewardedVideoAd?.sendLossNotification((winPrice ?: 0), 5)
    (adInfo as? RewardAdInfo)?.hcNativeAd?.sendLossNotification((winPrice ?: 0), 5)
    (adInfo as? FeedsAdInfo)?.hcNativeAd?.sendLossNotification((winPrice ?: 0), 5)
    (adInfo as? SplashAdInfo)?.hcSplashAd?.sendLossNotification((winPrice ?: 0), 5)
}

/** 通知ADN竞败*/
fun TaskResult.sendLossNotificationByKS(
    winPrice:Int?, // 竞胜方出价
){
    // Puts the winner's price (0 for null) and a fixed adnType into an AdExposureFailedReason.
    // That reason is then reported with the fixed code 2 on every non-null KS object of the
    // matching wrapper class.
    val adInfo = this.wrapAdInfo()
    log("快手竞败 出价: ${this.ad.realPriceInFen()} 竞胜方出价: ${winPrice}")
    //【快手】上报广告曝光失败原因
    val lossReason = AdExposureFailedReason().apply {
        this.winEcpm = winPrice ?: 0 // win Ecpm信息 竞胜广告出价
        this.adnType = 2 // ADN竞价类型
    }
    (adInfo as? SplashAdInfo)?.ksSplashScreenAd?.reportAdExposureFailed(2, lossReason)
    (adInfo as? SplashAdInfo)?.ksNativeAd?.reportAdExposureFailed(2, lossReason)
    (adInfo as? SplashAdInfo)?.ksDrawAd?.reportAdExposureFailed(2, lossReason)
    (adInfo as? RewardAdInfo)?.ksNativeAd?.reportAdExposureFailed(2, lossReason)
    (adInfo as? RewardAdInfo)?.ksRewardVideoAd?.reportAdExposureFailed(2, lossReason)
    (adInfo as? RewardFeedsAdInfo)?.ksNativeAd?.reportAdExposureFailed(2, lossReason)

}

/**
 * 【美数】 报告竞价失败
 * @param winPrice 竞胜方出价：单位分
 * @param lossReason 竞败原因码
 * @param adnType 竞胜方adn
 */
fun TaskResult.sendLossNotificationByMS(winPrice:Int?, lossReason: Int = 1, adnType:MSAdnType = MSAdnType.OTHER) {
    // Only MSAbstractTaskResult is handled: any other result logs nothing, and the safe cast makes
    // bidding() null, so nothing is sent. The map passes winPrice as given, possibly null, along
    // with lossReason and adnType.value, which default to 1 and MSAdnType.OTHER.
    if (this is MSAbstractTaskResult){
        log("${this.description()}竞败 出价: ${this.ad.realPriceInFen()} 竞胜方出价: ${winPrice} 竞败原因：${lossReason} 竞胜方渠道ID：${adnType.value}")
    }

    val bidding = (this as? MSAbstractTaskResult)?.bidding()
    // Bidding竞败通知
    bidding?.sendLossNotification(mapOf(
        "winPrice" to winPrice,
        "lossReason" to lossReason,
        "adnId" to adnType.value,
    ))
}

/** 通知ADN竞败*/
fun TaskResult.sendLossNotificationBySigmob(
    winPrice:Int?, // 竞胜方出价
){
    // Fills an insertion-ordered map with the winner's price (0 for null), the CNY currency, the
    // SDK's low-price loss reason code and a fixed ADN id. It then notifies each non-null Sigmob
    // object on the wrapper. Any exception, including one from wrapAdInfo, is logged and dropped.
    try {
        val adInfo = wrapAdInfo()
        log("Sigmob竞败 出价: ${ad.realPriceInFen()} 竞胜方出价: ${winPrice}")
        val info: MutableMap<String, Any> = LinkedHashMap()
        info["AUCTION_PRICE"] =  winPrice ?: 0
        info["CURRENCY"] = "CNY"
        info["LOSS_REASON"] = WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.code
        info["ADN_ID"] = "10001"
        (adInfo as? RewardAdInfo)?.windNativeUnifiedAd?.sendLossNotificationWithInfo(info)
        (adInfo as? RewardAdInfo)?.windRewardVideoAd?.sendLossNotificationWithInfo(info)
        (adInfo as? FeedsAdInfo)?.windNativeUnifiedAd?.sendLossNotificationWithInfo(info)
        (adInfo as? SplashAdInfo)?.windSplashAD?.sendLossNotificationWithInfo(info)
        (adInfo as? SplashAdInfo)?.windNativeUnifiedAd?.sendLossNotificationWithInfo(info)
        (adInfo as? RewardFeedsAdInfo)?.windNativeUnifiedAd?.sendLossNotificationWithInfo(info)
    } catch (e: java.lang.Exception) {
        AdLog.e(TAG, "sendLossNotificationBySigmob ${e.message}")
    }
}

/** 通知ADN竞败*/
fun TaskResult.sendLossNotificationByZY(winPrice: Int, lossReason:String = "1002", winBidder:String = "OTHER"){
    // Only ZYAbstractTaskResult carries a bidding to notify. Here winPrice is a non-null Int, and
    // lossReason and winBidder default to "1002" and "OTHER".
    if (this is ZYAbstractTaskResult){
        log("${this.description()}竞败 出价: ${this.ad.realPriceInFen()} 竞胜方出价: ${winPrice} ")
    }

    val bidding = (this as? ZYAbstractTaskResult)?.bidding()
    bidding?.sendLossNotice(winPrice, lossReason, winBidder)
}

/**
 * 通知ADN竞胜
 * @param highestLossPrice 最大竞败方出价（单位：分）
 */
fun TaskResult.sendWinNotificationByBD(highestLossPrice:Int?){
    // BD receives the highest losing price, not this ad's own price. That price goes out in fen as
    // a string, or 0 when it is null, with the fixed adn code through biddingSuccess on each
    // non-null BD object.
    val adInfo = this.wrapAdInfo()
    log("百度竞胜 出价: ${this.ad.realPriceInFen()} 最大竞败方出价：${highestLossPrice}")
    val price = mapOf(
        "ecpm" to (highestLossPrice?.toString() ?: 0), // 出价，单位为分
        "adn" to 10,
    )
    (adInfo as? SplashAdInfo)?.bdAd?.biddingSuccess(price, null)
    (adInfo as? SplashAdInfo)?.bdNativeResponse?.biddingSuccess(price, null)
    (adInfo as? RewardAdInfo)?.bdFeedNative?.biddingSuccess(price, null)
    (adInfo as? RewardAdInfo)?.bdRewardVideoAd?.biddingSuccess(price, null)
    (adInfo as? RewardFeedsAdInfo)?.bdNativeResponse?.biddingSuccess(price, null)
}

/** 通知ADN胜利*/
fun TaskResult.sendWinNotificationByBZ(highestLossPrice:Int?){
    // Unlike the BD win helper, winPrice here is this ad's own fen price from realPriceInFen.
    // highestLossPrice is sent as a string, which is empty when it is null.
    val adInfo = this.wrapAdInfo()
    val realPrice = this.ad.realPriceInFen()
    log("倍孜竞胜 出价: ${realPrice} 最大竞败方出价：${highestLossPrice}")
    val info = mapOf(
        "winPrice" to realPrice.toString(), // 当前出价
        "adnId" to "9999",
        "highestLossPrice" to (highestLossPrice?.toString() ?: ""), // 竞败价格
    )
    (adInfo as? SplashAdInfo)?.bzAd?.sendWinNotificationWithInfo(info)
    (adInfo as? FeedsAdInfo)?.feedsBZAd?.adLoader?.sendWinNotificationWithInfo(info)
    (adInfo as? RewardAdInfo)?.bzSplashAd?.splashAd?.sendWinNotificationWithInfo(info)
    (adInfo as? RewardAdInfo)?.bzFeedAd?.adLoader?.sendWinNotificationWithInfo(info)
    (adInfo as? RewardFeedsAdInfo)?.bzFeedAd?.adLoader?.sendWinNotificationWithInfo(info)
}

/**
 * 通知ADN竞胜
 * @param highestLossPrice 最大竞败方出价（单位：分）
 */
fun TaskResult.sendWinNotificationByHC(highestLossPrice:Int?){
    // Each HC object receives the highest losing price plus one fen. Exceptions from wrapAdInfo or
    // from the SDK calls are logged and swallowed.
    try {
        val adInfo = this.wrapAdInfo()
        log("汇川竞胜 出价: ${this.ad.realPriceInFen()} 最大竞败方出价：${highestLossPrice}")
        // The value is widened to Long, with 0 for null, and then narrowed back to Int before the
        // +1. For example, 300 is sent as 301, and null is sent as 1.
        val highestLossPrice = highestLossPrice?.toLong() ?: 0
        (adInfo as? RewardAdInfo)?.hcRewardedVideoAd?.sendWinNotification(highestLossPrice.toInt() + 1)
        (adInfo as? RewardAdInfo)?.hcNativeAd?.sendWinNotification(highestLossPrice.toInt() + 1)
        (adInfo as? FeedsAdInfo)?.hcNativeAd?.sendWinNotification(highestLossPrice.toInt() + 1)
        (adInfo as? SplashAdInfo)?.hcSplashAd?.sendWinNotification(highestLossPrice.toInt() + 1)
    } catch (e: java.lang.Exception) {
        AdLog.e(TAG, "sendWinNotificationByHC Exception ${e.message}")
    }
}

/**
 * 通知ADN竞胜
 * @param highestLossPrice 最大竞败方出价（单位：分）
 */
fun TaskResult.sendWinNotificationByKS(highestLossPrice:Int?){
    // Passes both this ad's fen price and the highest losing price (0 when null) as Longs to
    // setBidEcpm on every non-null KS object. For example, 500 and 420 go out as 500L and 420L.
    // Errors are only logged.
    try {
        val adInfo = this.wrapAdInfo()
        val realPrice = this.ad.realPriceInFen()
        log("快手竞胜 出价: ${realPrice} 最大竞败方出价：${highestLossPrice}")
        val realPriceL = realPrice.toLong()
        val highestLossPriceL = highestLossPrice?.toLong() ?: 0
        // 快手竞价 setBidEcpm
        (adInfo as? SplashAdInfo)?.ksSplashScreenAd?.setBidEcpm(realPriceL, highestLossPriceL)
        (adInfo as? SplashAdInfo)?.ksNativeAd?.setBidEcpm(realPriceL, highestLossPriceL)
        (adInfo as? SplashAdInfo)?.ksDrawAd?.setBidEcpm(realPriceL, highestLossPriceL)
        (adInfo as? RewardAdInfo)?.ksNativeAd?.setBidEcpm(realPriceL, highestLossPriceL)
        (adInfo as? RewardAdInfo)?.ksRewardVideoAd?.setBidEcpm(realPriceL, highestLossPriceL)
        (adInfo as? RewardFeedsAdInfo)?.ksNativeAd?.setBidEcpm(realPriceL, highestLossPriceL)
    } catch (e: java.lang.Exception) {
        AdLog.e(TAG, "sendWinNotificationByKS Exception ${e.message}")
    }
}

/**
 * 【美数】 报告竞价胜利
 * @param highestLossPrice 最大竞败方出价（单位：分）
 */
fun TaskResult.sendWinNotificationByMS(highestLossPrice:Int?) {
    // Returns silently for non-MS results and when bidding() is null. expectCostPrice is this ad's
    // own fen price. highestLossPrice may be null and is passed on as it is.
    if (this !is MSAbstractTaskResult){
        return
    }
    val realPrice = this.ad.realPriceInFen()
    log("${this.description()}竞胜 出价: ${realPrice} 最大竞败方出价：${highestLossPrice}")
    val bidding = this.bidding()
    if(bidding == null){
        return
    }

    val info = mapOf(
        "expectCostPrice" to realPrice, // 本轮广告源物料出价
        "highestLossPrice" to highestLossPrice, // 竞败价格
    )
    bidding.sendWinNotification(info)
}

/**
 * 通知ADN竞胜
 * @param highestLossPrice 最大竞败方出价（单位：分）
 */
fun TaskResult.sendWinNotificationBySigmob(highestLossPrice:Int?){
    // Notifies each non-null Sigmob object on the wrapper and logs any failure.
    try {
        val adInfo = wrapAdInfo()
        val realPrice = this.ad.realPriceInFen()
        log("Sigmob竞胜 出价: ${realPrice} 最大竞败方出价：${highestLossPrice}")
        val info: MutableMap<String, Any> = LinkedHashMap()
        info["AUCTION_PRICE"] = realPrice
        // AUCTION_PRICE holds this ad's own fen price as an Int, while this entry is a Long that
        // is 0 when no loss price is given.
        info["HIGHEST_LOSS_PRICE"] = highestLossPrice?.toLong() ?: 0
        info["CURRENCY"] = "CNY"
        (adInfo as? RewardAdInfo)?.windNativeUnifiedAd?.sendWinNotificationWithInfo(info)
        (adInfo as? RewardAdInfo)?.windRewardVideoAd?.sendWinNotificationWithInfo(info)
        (adInfo as? FeedsAdInfo)?.windNativeUnifiedAd?.sendWinNotificationWithInfo(info)
        (adInfo as? SplashAdInfo)?.windSplashAD?.sendWinNotificationWithInfo(info)
        (adInfo as? SplashAdInfo)?.windNativeUnifiedAd?.sendWinNotificationWithInfo(info)
        (adInfo as? RewardFeedsAdInfo)?.windNativeUnifiedAd?.sendWinNotificationWithInfo(info)
    } catch (e: java.lang.Exception) {
        AdLog.e(TAG, "sendWinNotificationBySigmob Exception ${e.message}")
    }
}

/**
 * 章鱼-通知ADN竞胜
 * @param highestLossPrice 最大竞败方出价（单位：分）
 */
fun TaskResult.sendWinNotificationByZY(highestLossPrice: Int){
    // The safe cast returns early for any other TaskResult, and a null bidding() skips the notice.
    // Only the highest losing price is sent, not this ad's own price.
    val adInfo = this as? ZYAbstractTaskResult ?: return
    log("${adInfo.description()}竞胜 出价: ${adInfo.ad.realPriceInFen()} 最大竞败方出价：${highestLossPrice}")
    adInfo.bidding()?.sendWinNotice(highestLossPrice)
}

/**
 * 【兼容】为AdInfo设置新的价格
 */
fun AdInfo?.setECPMToAD(ecpm: Int?) {
    // A null ecpm or a null ad leaves everything unchanged. So does an ad for which
    // isBidModeClient() is false, so the fen value is applied only to client-bid ads.
    if (ecpm == null) {
        return
    }
    if (this == null) {
        return
    }
    if (this.isBidModeClient()) {
        // 分 - > 元
        val yuan = BigDecimal(ecpm).divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
        this.bidPrice = yuan
        AdLog.i("TAG", "AdInfo设置ecpm:${yuan}元 底价过滤:${this.bidFloor}元")
    }
}

/**
 * 【兼容】为SDK设置新的价格
 */
fun com.qq.e.comm.pi.IBidding?.setECPMToSDK(adInfo: AdInfo?) {
    // Converts adInfo.bidPrice from yuan to fen with AdInfoConvertTools and truncates it to Int.
    // setBidECPM is called only when that value is positive, so a zero or negative price is never
    // set. A null receiver or a null adInfo returns early.
    if (adInfo == null) {
        return
    }
    if (this == null) {
        return
    }
    val price = AdInfoConvertTools.gdtYuanToFenUnit(adInfo.bidPrice).toInt()
    if (price > 0) {
        this.setBidECPM(price)
        AdLog.i(AdType.GDT.toName(), "优量汇SDK设置ecpm:${price}分")
    }
}

// ===================================【日志】=================================
private fun log(content: String) {
    // Debug-level output under TAG, used by the bidding and TT extra-info helpers.
    AdLog.d(TAG, content)
}

// ===================================【日志】 来源打印=================================
fun AdInfo?.sourceDesc(): String{
    // Builds a one-line log label from three lookups. First, the adSource code maps to a source
    // label, and any unlisted code, including a null ad, becomes "API广告". Second, slotType maps to
    // a slot label, with "未知" for anything else. Third, the material is 视频 when videoURL is
    // non-empty, else 图片 when coverUrl is non-empty, else SDK渲染. For example, adSource 9, slotType
    // 2 and a video URL give "广告来源信息：API广告-信息流-视频".
    val source = when(this?.adSource){
        1018 -> "优量汇"
        1027 -> "美数"
        1036 -> "穿山甲Bidding"
        1016 -> "穿山甲"
        1028 -> "章鱼"
        1037 -> "倍孜Bidding"
        1044 -> "百度"
        1042 -> "优量汇WF"
        1045 -> "快手"
        else -> "API广告"
    }
    val type = when(this?.slotType){
        1 -> "开机"
        2 -> "信息流"
        5 -> "视频流"
        4 -> "插屏"
        3 -> "激励视频"
        else -> "未知"
    }
    val exType = if(this?.videoURL?.isNotEmpty() == true){
        "视频"
    }else{
        if (this?.coverUrl?.isNotEmpty() == true){
            "图片"
        }else{
            "SDK渲染"
        }
    }
    return "广告来源信息：$source-$type-$exType"
}

// ===================================【日志】 FeedsAdInfo信息打印=================================

/**
 * Feeds广告信息汇总，汇总打印
 */
fun FeedsAdInfo?.summary(): String{
    // Returns "" for a null receiver. Otherwise it starts from adInfo.toJsonObject() and adds
    // fields from each non-null SDK ad, in the order csjAd, gdtAd, feedsBZAd, zyAd, msAd. If more
    // than one ad is set, later blocks overwrite shared keys such as adTypeName and title. A null
    // value passed to put removes that key instead of storing it.
    if (this == null) {
        return ""
    }
    val obj = adInfo.toJsonObject()
    csjAd?.let { ad ->
        obj.put("adTypeName", AdType.CSJ.toName())
        obj.put("title", ad.title)// 标题
        obj.put("description", ad.description)// 描述
        obj.put("buttonText", ad.buttonText)// 菜单文案
        obj.put("source", ad.source)// 广告来源
        // request_id comes from the ad's mediaExtraInfo map. A missing map or key leaves requestId
        // unset.
        val requestId = ad.mediaExtraInfo?.get("request_id")?.toString()
        obj.put("requestId", requestId)// 请求ID
    }
    gdtAd?.let{ ad ->
        obj.put("adTypeName", AdType.GDT.toName()) // 广告类型
        obj.put("title", ad.title) // 标题
        obj.put("desc", ad.desc) // 描述
        obj.put("buttonText", ad.buttonText) // 菜单文案
        obj.put("adPatternType", ad.adPatternType) // 广告素材类型
        val requestId = ad.extraInfo?.get("request_id")?.toString()
        obj.put("requestId", requestId) // 请求ID
    }
    feedsBZAd?.let {
        obj.put("adTypeName", AdType.BZ.toName())
    }
    zyAd?.let { ad ->
        obj.put("adTypeName", AdType.ZY.toName())
        obj.put("title", ad.title)
        obj.put("description", ad.description)
        obj.put("buttonText", ad.buttonText)
        obj.put("materialType", ad.materialType)
    }
    msAd?.let{ ad ->
        obj.put("adTypeName", AdType.MS.toName()) // 广告类型
        obj.put("title", ad.title) // 标题
        obj.put("desc", ad.desc) // 描述
        obj.put("actionText", ad.actionText) // 菜单文案
        obj.put("adPatternType", ad.adPatternType) // 广告素材类型
        obj.put("interactionType", ad.interactionType)
    }

    return obj.toString()
}

/**
 * 【平台API】广告信息汇总，汇总打印
 */
fun AdInfo?.toJsonObject(): JSONObject{
    // Returns an empty object for null. Otherwise it builds a flat snapshot of the ids, bid
    // fields, slot and request identifiers, the prefetched number from getPrefetched, and
    // extraData.canReward. Any value that is null at runtime is left out, because put with null
    // removes the key.
    if (this == null) {
        return JSONObject()
    }
    return JSONObject().apply {
        put("id", id)
        put("adId", adId)
        put("adType", adType)
        put("adSource", adSource)
        put("bidMode", bidMode)
        put("bidFactor", bidFactor)
        put("bidPrice", bidPrice)
        put("bidFloor", bidFloor)

        put("prefetched", this@toJsonObject.getPrefetched())
        
        put("slotId", slotId)
        put("slotType", slotType)
        put("category", category)
        put("location", location)
        put("localReqId", localReqId)
        put("reqUid", reqUid)
        put("advertiserType", advertiserType)
        put("canReward", extraData?.canReward)
    }
}

// ===================================【倍孜】=================================

/** 倍孜扩展信息 */
fun com.beizi.fusion.SplashAd.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape as the TTClientBidding version, for the com.beizi.fusion
    // splash ad.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 倍孜扩展信息 */
fun com.beizi.fusion.SplashAd.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // material is parsed from the SDK's customExtraJsonData string. If that string cannot be
    // parsed as a JSON object, an empty object is returned in place of the partly built json.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        json.put("material", JSONObject(customExtraJsonData))
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}


// ===================================【章鱼】=================================

/** 章鱼扩展信息 */
fun com.octopus.ad.SplashAd.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape as the TTClientBidding version, for com.octopus.ad.SplashAd.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 章鱼扩展信息 */
fun com.octopus.ad.SplashAd.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // Copies every mediaExtraInfo entry into material, which stays empty when the map is null. It
    // also writes the whole json to the platform log under the tag "tag".
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        val obj = JSONObject()
        this.mediaExtraInfo?.forEach {
            obj.put(it.key, it.value)
        }
        json.put("material", obj)
        android.util.Log.d("tag", "章鱼扩展=${json}")
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 章鱼扩展信息 */
fun NativeAdResponse.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape, for NativeAdResponse.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 章鱼扩展信息 */
fun NativeAdResponse.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // Builds the same material from mediaExtraInfo as the com.octopus.ad.SplashAd version, with
    // the same log line.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        val obj = JSONObject()
        this.mediaExtraInfo?.forEach {
            obj.put(it.key, it.value)
        }
        json.put("material", obj)
        android.util.Log.d("tag", "章鱼扩展=${json}")
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}



// ===================================【百度】=================================

/** 百度扩展信息 */
fun NativeResponse.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape, for NativeResponse.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 百度扩展信息 */
fun NativeResponse.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // material holds only title, desc, imageUrl and videoUrl; any of these getters that returns
    // null leaves its key out.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        val obj = JSONObject()
        obj.put("title", this.title)
        obj.put("desc", this.desc)
        obj.put("imageUrl", this.imageUrl)
        obj.put("videoUrl", this.videoUrl)
        json.put("material", obj)
        android.util.Log.d("tag", "百度扩展=${json}")
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}

// ===================================【美数】=================================

/** 美数扩展信息 */
fun ISBidding.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape, for ISBidding.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 美数扩展信息 */
fun ISBidding.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // Only ISplashAd and RecyclerAdData instances produce material. Both read title, desc, the
    // video and image URL lists (converted with toList()), iconUrl and creative_type from
    // data.adInfo. Any other ISBidding, and any exception, returns a fresh empty object rather
    // than the passed json, so fields parsed by appendExtraInfo are not returned in those cases.
    try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        val obj = JSONObject()
        // 需要转型处理
        if (this is ISplashAd<*>) {
            val dataObject = this.data
            obj.put("title", dataObject?.adInfo?.title)
            obj.put("desc", dataObject?.adInfo?.desc)
            obj.put("videoUrls", dataObject?.adInfo?.videoUrls?.toList())
            obj.put("imgUrls", dataObject?.adInfo?.imgUrls?.toList())
            obj.put("iconUrl", dataObject?.adInfo?.iconUrl)
            obj.put("creative_type", dataObject?.adInfo?.creative_type)
            json.put("material", obj)
            android.util.Log.d("tag", "美数扩展=${json}")
            return json
        } else if (this is RecyclerAdData) {
            val dataObject = this.data
            obj.put("title", dataObject?.adInfo?.title)
            obj.put("desc", dataObject?.adInfo?.desc)
            obj.put("videoUrls", dataObject?.adInfo?.videoUrls?.toList())
            obj.put("imgUrls", dataObject?.adInfo?.imgUrls?.toList())
            obj.put("iconUrl", dataObject?.adInfo?.iconUrl)
            obj.put("creative_type", dataObject?.adInfo?.creative_type)
            json.put("material", obj)
            android.util.Log.d("tag", "美数扩展1=${json}")
            return json
        }
        return JSONObject()
    } catch (e: Exception) {
        return JSONObject()
    }
}

// ===================================【倍孜】信息流=================================

/** 倍孜信息流扩展信息 */
fun NativeUnifiedAd.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape, for NativeUnifiedAd.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 倍孜信息流扩展信息 */
fun NativeUnifiedAd.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // Like the splash version, material is parsed from customExtraJsonData, and a parse failure
    // returns an empty object.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        json.put("material", JSONObject(customExtraJsonData))
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}

// ===================================【快手】=================================

/** 快手扩展信息 */
fun KsNativeAd.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape, for KsNativeAd.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 快手扩展信息 */
fun KsNativeAd.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // material holds introductionInfo, videoUrl and the first image's URL. The image URL is absent
    // when imageList is null or empty.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        val obj = JSONObject()
        obj.put("introductionInfo", this.introductionInfo)
        obj.put("imageUrl", this.imageList?.firstOrNull()?.imageUrl)
        obj.put("videoUrl", this.videoUrl)
        json.put("material", obj)
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}

// ===================================【汇川】=================================

/** 汇川扩展信息 */
fun com.elravo.api.SplashAd.appendExtraInfo(originJson: String? = null): JSONObject {
    // Same parse-and-delegate shape, for com.elravo.api.SplashAd.
    return try {
        if (originJson.isNullOrEmpty()) {
            appendExtraInfoCompat(JSONObject())
        } else {
            appendExtraInfoCompat(JSONObject(originJson))
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

/** 汇川扩展信息 */
fun com.elravo.api.SplashAd.appendExtraInfoCompat(jsonObject: JSONObject? = null): JSONObject {
    // This version copies no ad fields; material is set to a new empty object.
    return try {
        val json = jsonObject ?: JSONObject()
        // ============【ADN的其它广告需要，信息在这里】===================
        json.put("material", JSONObject())
        return json
    } catch (e: Exception) {
        JSONObject()
    }
}

// ====================================【通用工具】====================================

/**
 * 按目标宽度等比例计算高度
 */
fun calculateScaleHeight(width:Int, height:Int, targetWidth:Int):Int{
    // Scales height by targetWidth/width in Float and truncates toward zero. For example, 1280x720
    // scaled to targetWidth 1080 gives a ratio of 0.84375 and a height of 607 (from 607.5). A
    // width of 0 with a positive targetWidth and height gives Infinity, which converts to
    // Int.MAX_VALUE.
    val ratio = targetWidth.toFloat() / width.toFloat()
    val scaleHeight = (ratio * height).toInt()
    AdLog.d("width:${width} height:${height} targetWidth:${targetWidth} ratio:${ratio} 等比例高度:${scaleHeight}")
    return scaleHeight
}

/** 【美数】是否是图片素材 */
fun isMsImageAd(type:Int):Boolean{
    // True only for the three listed type codes; every other value counts as non-image.
    return type == 1 || type == 12 || type == 11
}


/** 是否支持激励广告 */
fun AdInfo?.isSupportRewardAd():Boolean{
    // Returns false when the ad, its extraData or canReward is null.
    return this?.extraData?.canReward ?: false
}

/** 是否有效的HTTP链接 */
fun String?.isValidHttpUrl(): Boolean {
    return this != null && this.startsWith("http", true)
}

/** 真实竟价（单位：元） */
fun AdInfo?.realPrice(): BigDecimal? {
    // Delegates to AggregationAdUtil. The result is in yuan and may be null, as the return type
    // allows; realPriceInFen converts it to fen.
    return AggregationAdUtil.getRealPrice(this)
}

/** 安全文案 */
fun String?.safeText(): String{
    // Maps null to the empty string and returns any other text unchanged.
    return this ?: ""
}

/**
 * Call forms that take the receiver as the first argument, for callers written that way. Their JVM
 * names differ from the extensions', which Java callers reach.
 */
@JvmName("getPlayAgainCountCallForm")
fun getPlayAgainCount(ad: AdInfo?): Int = ad.getPlayAgainCount()

/**
 * Delegates to the getPrefetched extension, so the same callback parsing and 0 fallbacks apply.
 */
@JvmName("getPrefetchedCallForm")
fun getPrefetched(ad: AdInfo?): Int = ad.getPrefetched()

/**
 * Same null checks and client-bid-only rule as the extension.
 */
@JvmName("setECPMToADCallForm")
fun setECPMToAD(ad: AdInfo?, ecpm: Int?) = ad.setECPMToAD(ecpm)

@JvmName("safeTextCallForm")
fun safeText(text: String?): String = text.safeText()

@JvmName("removeViewFromParentCallForm")
fun removeViewFromParent(view: View?) = view.removeViewFromParent()

@JvmName("getServerBeginTimeCallForm")
fun getServerBeginTime(ad: AdInfo?): Long = ad.getServerBeginTime()

@JvmName("getSecondBeginTimeCallForm")
fun getSecondBeginTime(ad: AdInfo?): Long = ad.getSecondBeginTime()

/**
 * Reverses the pattern of the others: the extension receiver becomes the ad argument of the
 * top-level isValidSdkAd.
 */
@JvmName("isValidSdkAdCallForm")
fun AdInfo?.isValidSdkAd(eCPM: Int?): Boolean = isValidSdkAd(this, eCPM)

/**
 * These three functions share one JVM name, which is allowed because their first parameter types
 * differ, so their JVM signatures differ.
 */
@JvmName("appendExtraInfoCompatCallForm")
fun appendExtraInfoCompat(ad: TTClientBidding, jsonObject: JSONObject?): JSONObject = ad.appendExtraInfoCompat(jsonObject)

@JvmName("appendExtraInfoCompatCallForm")
fun appendExtraInfoCompat(ad: NativeUnifiedAd, jsonObject: JSONObject?): JSONObject = ad.appendExtraInfoCompat(jsonObject)

@JvmName("appendExtraInfoCompatCallForm")
fun appendExtraInfoCompat(ad: ISBidding, jsonObject: JSONObject?): JSONObject = ad.appendExtraInfoCompat(jsonObject)

/**
 * Extension form on the type code itself; for example, 12.isMsImageAd() is true and
 * 2.isMsImageAd() is false.
 */
@JvmName("isMsImageAdCallForm")
fun Int.isMsImageAd(): Boolean = isMsImageAd(this)

/**
 * Same early returns and positive-price rule as the extension.
 */
@JvmName("setECPMToSDKCallForm")
fun setECPMToSDK(bidding: com.qq.e.comm.pi.IBidding?, adInfo: AdInfo?) = bidding.setECPMToSDK(adInfo)
