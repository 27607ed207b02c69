/*
 * Names the ad network behind an AdInfo for log tags: the companion toName classifies an ad
 * through AggregationAdUtil checks, then the instance toName turns the chosen constant into its
 * display label. RewardLog, SplashLog and FeedsLog put that label after their own mark.
 */
package com.netease.yq.common.adsdk.tools.log

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil

enum class AdType(){
    DSP,
    CSJ,
    GDT,
    BZ,
    MS,
    ZY,
    UBIX,
    CsjBidding,
    GdtWaterfall,
    BD,
    KS,
    HC,
    SIGMOB,
    GAMMA,
    QD,
    UNKNOW,
    ;

    companion object{
        @JvmStatic
        fun toName(adInfo: AdInfo):String{
            // Checks run top to bottom and the first match wins, so CSJ is tried before CsjBidding
            // and GdtWaterfall before GDT; an ad matching none falls through to DSP.
            return when{
                AggregationAdUtil.isCsjAd(adInfo) -> CSJ.toName()
                AggregationAdUtil.isCsjBiddingAd(adInfo) -> CsjBidding.toName()
                AggregationAdUtil.isGdtWaterfallAd(adInfo) -> GdtWaterfall.toName()
                AggregationAdUtil.isGdtAd(adInfo) -> GDT.toName()
                // BZ is decided by comparing adSource directly rather than through
                // AggregationAdUtil.
                adInfo.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING -> BZ.toName()
                AggregationAdUtil.isMSAd(adInfo) -> MS.toName()
                AggregationAdUtil.isZYAd(adInfo) -> ZY.toName()
                AggregationAdUtil.isHCAd(adInfo) -> HC.toName()
                AggregationAdUtil.isBDAd(adInfo) -> BD.toName()
                AggregationAdUtil.isSigmobAd(adInfo) -> SIGMOB.toName()
                else -> DSP.toName()
            }
        }
    }

    fun toName():String{
        return when(this){
            DSP -> "DSP"
            CSJ -> "穿山甲"
            GDT -> "优量汇"
            BZ -> "倍孜"
            MS -> "美数"
            ZY -> "章鱼"
            UBIX -> "优比客思"
            CsjBidding -> "穿山甲Bidding"
            GdtWaterfall -> "优量汇Waterfall"
            BD-> "百度"
            KS -> "快手"
            HC -> "汇川"
            QD -> "奇点"
            SIGMOB -> "sigmob"
            GAMMA -> "gamma"
            UNKNOW -> "未知"
        }
    }
}
