/*
 * Holds the outcome of one rewarded video load for the task framework. withError creates a result
 * with no ad object, and withSuccess creates one with the loaded ad and extra. isSuccess looks
 * only at whether the ad object is present, so code and msg do not decide success. wrapAdInfo puts
 * the ad and its AdInfo into a RewardAdInfo and passes extra to it.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.elravo.api.RewardedVideoAd
import org.json.JSONObject

class HCRewardTaskResult(pos: Int,
                         private val hcRewardedVideoAd: RewardedVideoAd?,
                         ad: AdInfo?,
                         code: Int = 0,
                         msg: String? = null,
                         private val extra: JSONObject? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int,
                      ad: AdInfo?,
                      code: Int, msg: String?): HCRewardTaskResult {
            return HCRewardTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int,
                        hcRewardedVideoAd: RewardedVideoAd?,
                        ad: AdInfo?,
                        extra: JSONObject?): HCRewardTaskResult {
            return HCRewardTaskResult(pos, hcRewardedVideoAd, ad, extra = extra)
        }
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun isSuccess(): Boolean {
        return hcRewardedVideoAd != null
    }

    /**
     * A new RewardAdInfo is built on every call; for an error result the wrapped ad is null and
     * extra is null.
     */
    override fun wrapAdInfo(): Any {
        val rewardAdInfo = RewardAdInfo(hcRewardedVideoAd, ad)
        rewardAdInfo.initAgain(extra)
        return rewardAdInfo
    }

}
