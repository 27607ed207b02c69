/*
 * Builds AdSlot.Builder objects for the CSJ ad SDK, one method per placement kind, and each one
 * sets the given slot id as the code id. Sizes come either from fixed numbers or from
 * AndroidHelper screen metrics read at call time, so those results follow the current display.
 * Builders are returned unbuilt, which lets callers add settings before build(), as CsjDrawTask
 * does with the draw builder.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper

object CsjAdSlotFactory {

    /**
     * Uses a fixed 388 by 690 accepted image size with one ad per request; the reward-feeds
     * builder below sets the same values.
     */
    fun createAdSlotBuilderForFeeds(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId).setImageAcceptedSize(388, 690)
            .setAdCount(1);
    }

    /**
     * Uses screen width and height in dp, truncated by toInt, so 392.7 dp becomes 392; the
     * splash-feeds and game-reward builders set identical values.
     */
    fun createAdSlotBuilderForDraw(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId)
            .setImageAcceptedSize(
                AndroidHelper.getScreenWidthDip().toInt(),
                AndroidHelper.getScreenHeightDip().toInt()
            ).setAdCount(1)
    }

    fun createAdSlotBuilderForSplashFeeds(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId)
            .setImageAcceptedSize(
                AndroidHelper.getScreenWidthDip().toInt(),
                AndroidHelper.getScreenHeightDip().toInt()
            ).setAdCount(1)
    }

    fun createAdSlotBuilderForSplashNormal(slotId: String?): AdSlot.Builder {
        // Pixel height including the status bar, for example 2340 + 80 = 2420 px; both size calls
        // below use it.
        val height = AndroidHelper.getScreenHeightPixels() + AndroidHelper.getStatusBarHeight(ContextHelper.getAppContext())
        // Express height is that pixel height divided by density plus 0.5, kept as a Float, so
        // 2420 px at density 3.0 gives about 807.17 dp, while the image size stays in pixels; no
        // ad count is set here.
        return AdSlot.Builder().setCodeId(slotId)
            .setExpressViewAcceptedSize(
                AndroidHelper.getScreenWidthDip(),
                height / ContextHelper.getApp().getResources().getDisplayMetrics().density + 0.5f
            )
            .setImageAcceptedSize(AndroidHelper.getScreenWidthPixels(), height)
    }

    fun createAdSlotBuilderForGameReward(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId)
            .setImageAcceptedSize(
                AndroidHelper.getScreenWidthDip().toInt(),
                AndroidHelper.getScreenHeightDip().toInt()
            ).setAdCount(1)
    }
    
    fun createAdSlotBuilderForRewardSignInFeeds(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId).setImageAcceptedSize(530, 255)
            .setAdCount(1);
    }
    
    fun createAdSlotBuilderForRewardFeeds(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId).setImageAcceptedSize(388, 690)
            .setAdCount(1);
    }
    
    /**
     * Sets only the load type, PRELOAD here and LOAD for interstitial below, with no size or ad
     * count.
     */
    fun createAdSlotBuilderForRewardNormal(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId).setAdLoadType(TTAdLoadType.PRELOAD)
    }
    
    fun createAdSlotBuilderForRewardInterstitial(slotId: String?): AdSlot.Builder {
        return AdSlot.Builder().setCodeId(slotId).setAdLoadType(TTAdLoadType.LOAD)
    }
}
