/*
 * Tracks, per bizId, the state of feed ads that can grant a reward: whether the reward was
 * claimed, its reward info, the watch time stored so far and when the current viewing started.
 * isRewardAd requires a logged-in user, ad support, an unclaimed reward and reward info already
 * registered through addRewardInfo. startWatchAd records the ad as last watched and stamps its
 * start time. checkAwardStatus then sums stored and current watch time and tells a
 * RewardVerifyListener whether the ad's minimum stay is met. onSendRewardSuccess drops that ad's
 * cached data; the maps are ConcurrentHashMaps, while the last-watched fields are plain vars.
 */
package com.netease.yq.common.adsdk.waterfall.reward

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * 【信息流激励广告】保存所有信息流的广告
 * 观看时间，已领取，是否可领取，领取信息等
 */
class FeedRewardAdHelper {
    companion object {
        private const val TAG = "FeedRewardAdHelper"

        /**
         * Created on first call to the synchronized get, so every caller shares one instance and
         * its maps.
         */
        private var instance: FeedRewardAdHelper? = null

        @JvmStatic
        @Synchronized
        fun get(): FeedRewardAdHelper {
            if (instance == null) {
                instance = FeedRewardAdHelper()
            }
            return instance!!
        }

        @JvmStatic
        fun log(content: String) {
            AdLog.d(TAG, "【信息流激励广告】$content")
        }

        @JvmStatic
        fun errorLog(content: String) {
            AdLog.e(TAG, "【信息流激励广告】$content")
        }
    }

    /**
     * 信息流激励广告领取状态
     */
    private val awardStatusMap = ConcurrentHashMap<String, Boolean>()

    /**
     * 缓存领取信息
     */
    private val awardInfoMap = ConcurrentHashMap<String, LFTAdRewardInfoModel>()

    /**
     * 信息流观看时长Map
     */
    private val adWatchDurationMap = ConcurrentHashMap<String, Long>()

    /**
     * 开始观看广告时间
     */
    private val adStartWatchTimeMap = ConcurrentHashMap<String, Long>()

    /**
     * 最后一次观看的广告时间
     */
    private var lastWatchTime = 0L

    /**
     * 最后一次观看的广告
     */
    private var lastWatchAd: FeedsAdInfo? = null

    /**
     * 最后一次观看广告的位置
     */
    private var lastWatchAdPosition = -1

    /**
     * 检查领取状态时间
     */
    private var checkAwardStatusTime = 0L

    /**
     * 缓存历史观看的时长
     */
    private fun cacheHistoryWatchAdDuration(bizId: String, duration: Long) {
        // Adds the new duration to any stored total for this bizId; with no entry, the duration
        // becomes the total.
        if (adWatchDurationMap.containsKey(bizId)) {
            val historyAdStartTime = adWatchDurationMap[bizId] ?: 0L
            val totalDuration = historyAdStartTime + duration
            log("发现历史观看时长：$historyAdStartTime，本次观看时长：$duration，totalDuration:$totalDuration bizId:${bizId}")
            adWatchDurationMap[bizId] = totalDuration
            log("缓存历史观看时长：$totalDuration bizId:${bizId}")
        } else {
            adWatchDurationMap[bizId] = duration
            log("缓存历史观看时长：$duration bizId:${bizId}")
        }
    }

    /**
     * 计算（历史 + 本次观看）总时长
     */
    private fun calculateWatchAdDuration(bizId: String): Long {
        var totalDuration = 0L
        // 存在历史观看时长数据
        if (adWatchDurationMap.containsKey(bizId)) {
            val historyAdStartTime = adWatchDurationMap[bizId] ?: 0L
            totalDuration += historyAdStartTime
            log("发现历史观看时长：$historyAdStartTime totalDuration:$totalDuration bizId:${bizId}")
        }
        // 计算本次时长
        val startTime = adStartWatchTimeMap[bizId]
        // A missing or non-positive start time means no viewing is in progress, so only the stored
        // history is returned.
        if (startTime != null && startTime > 0) {
            val current = currentTimeMillis()
            val duration = current - startTime
            totalDuration += duration
            log("本次观看时长：$duration = current:$current - startTime:$startTime, totalDuration:$totalDuration bizId:${bizId}")
        }

        return totalDuration
    }

    /**
     * 是否领取奖励
     */
    private fun isAwardReceived(bizId: String): Boolean {
        // A bizId with no entry counts as not received.
        return awardStatusMap[bizId] ?: false
    }

    private fun isUserLogin(): Boolean {
        // A missing config or user id gives an empty string, which counts as logged out.
        val userId = YQAdSdk.sConfig?.getUserId() ?: ""
        return userId.isNotEmpty()
    }

    /**
     * 设置已经领取奖励
     */
    private fun markAwardReceived(bizId: String) {
        awardStatusMap[bizId] = true
        log("标记已领奖 bizId:${bizId}")
    }

    /**
     * 标记开始观看广告
     */
    private fun markStartWatchAd(bizId: String) {
        val startTime = currentTimeMillis()
        log("标记开始观看广告：$startTime bizId:${bizId}")
        adStartWatchTimeMap[bizId] = startTime
    }

    /**
     * 重置信息流广告状态
     */
    private fun resetWatchAd(bizId: String = "") {
        // Called with no bizId, only the last-watched fields are reset and the per-ad maps keep
        // their data.
        lastWatchTime = 0L
        lastWatchAd = null
        lastWatchAdPosition = -1
        if (bizId.isNotEmpty()) {
            adWatchDurationMap.remove(bizId)
            adStartWatchTimeMap.remove(bizId)
        }
    }

    /**
     * 检查广告是否达标
     */
    fun checkAwardStatus(listener: RewardVerifyListener?) {
        log("检查信息流激励广告是否满足领奖条件 lastWatchAd:$lastWatchAd lastWatchAdPosition:$lastWatchAdPosition bizId:${lastWatchAd?.bizId}")
        // Read by onSendRewardSuccess to log how long the reward took to be granted.
        checkAwardStatusTime = currentTimeMillis()
        lastWatchAd?.let { ad ->
            val bizId = ad.bizId
            // This return leaves checkAwardStatus itself, so no listener callback happens when the
            // ad no longer qualifies.
            if (!isRewardAd(ad, lastWatchAdPosition)) {
                return
            }
            // A check within 200 ms of startWatchAd is dropped without any callback.
            if (currentTimeMillis() - lastWatchTime < 200) {
                errorLog("频繁回调的异常事件，跳过 bizId:${bizId}")
                return
            }
            // With no adInfo the required duration is 0, so any watch time meets the condition.
            val minStaySec = ad.adInfo?.minStaySec ?: 0
            val needDuration = minStaySec * 1000L
            val totalDuration = calculateWatchAdDuration(bizId)
            log("当前观看总时长:${totalDuration / 1000f}s, 服务器配置的观看时长:${minStaySec}s, 是否满足领奖条件:${totalDuration >= needDuration} bizId:${bizId}")
            // Example: minStaySec 5 gives needDuration 5000; stored 2000 plus current 2500 gives
            // 4500, which is below 5000, so the toast is shown.
            if (totalDuration >= needDuration) {
                listener?.onMeetConditions(ad, lastWatchAdPosition)
            } else {
                toast("点击观看${minStaySec}秒广告，才能获得奖励～")
                // 缓存本次观看时长
                cacheHistoryWatchAdDuration(bizId, totalDuration - (adWatchDurationMap[bizId] ?: 0L))
                listener?.onNotMeetConditions(ad, lastWatchAdPosition, totalDuration, needDuration)
            }
        }
    }

    /**
     * 发送奖励发放成功
     */
    fun onSendRewardSuccess(bizId: String) {
        val totalTime = currentTimeMillis() - checkAwardStatusTime
        log("奖励领取总耗时：${totalTime}ms bizId:${bizId}")
        // 标记已领奖状态
        markAwardReceived(bizId)
        // 重置观看广告
        resetWatchAd(bizId)
        // clear also removes the received flag just set and the reward info. Until addRewardInfo
        // runs again for this bizId, isRewardAd returns false because no reward info exists.
        clear(bizId)
    }

    /**
     * 发送奖励发放失败
     */
    fun onSendRewardFailed() {
        toast("奖励发放失败，请联系客服~")
    }

    /**
     * 清空bizId相关的信息
     */
    fun clear(bizId: String) {
        log("清空缓存数据 bizId：${bizId}")
        awardStatusMap.remove(bizId)
        awardInfoMap.remove(bizId)
        adWatchDurationMap.remove(bizId)
        adStartWatchTimeMap.remove(bizId)
    }

    /**
     * 清空所有信息
     */
    fun clearAll() {
        log("清空所有缓存数据")
        awardStatusMap.clear()
        awardInfoMap.clear()
        adWatchDurationMap.clear()
        adStartWatchTimeMap.clear()
    }

    /**
     * 是否是激励广告
     */
    fun isRewardAd(ad: FeedsAdInfo, position: Int): Boolean {
        // All four must hold; evaluation stops at the first false, so later checks are skipped.
        val rewardAd = isUserLogin() && ad.isSupportRewardAd() && !isAwardReceived(ad.bizId) && existsAwardInfo(
            ad
        )
        // The log evaluates each condition again so that every value is shown, even ones skipped
        // by the short-circuit above.
        log("当前广告是否支持激励化($rewardAd) isUserLogin：${isUserLogin()} isSupportRewardAd：${ad.isSupportRewardAd()} isAwardReceived：${isAwardReceived(ad.bizId)} existsAwardInfo:${
            existsAwardInfo(
                ad
            )
        } position：$position bizId:${ad.bizId}")
        return rewardAd
    }

    /**
     * 开始观看激励广告
     */
    fun startWatchAd(ad: FeedsAdInfo, position: Int) {
        log("开始观看信息流激励广告 bizId:${ad.bizId} position:$position")
        // For an ad that does not qualify, the last-watched ad is cleared so a later
        // checkAwardStatus does nothing.
        if (isRewardAd(ad, position)) {
            lastWatchAd = ad
            lastWatchAdPosition = position
            lastWatchTime = currentTimeMillis()
            markStartWatchAd(ad.bizId)
        } else {
            resetWatchAd()
        }
    }

    /**
     * 获取当前时间
     */
    private fun currentTimeMillis() = System.currentTimeMillis()

    /**
     * 领取信息是否存在
     */
    private fun existsAwardInfo(ad: FeedsAdInfo) = awardInfoMap.containsKey(ad.bizId)

    /**
     * 广告是否支持激励广告
     */
    private fun isSupportRewardAd(ad: FeedsAdInfo) = ad.isSupportRewardAd()

    private fun toast(content: String) {
        ToastUtil.showToast(content)
    }

    /**
     * 添加广告激励信息
     */
    fun addRewardInfo(bizId: String, model: LFTAdRewardInfoModel) {
        // A second call for the same bizId replaces the earlier model.
        awardInfoMap[bizId] = model
    }

    /**
     * 查找广告激励信息
     */
    fun findRewardInfo(bizId: String): LFTAdRewardInfoModel? {
        return awardInfoMap[bizId]
    }
}
