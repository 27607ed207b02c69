/*
 * Shows a rewarded ad as a dialog-style activity, using the ad data, category and location that
 * CommonViewDataHelper holds for its non-full-screen slots, which must be set before onCreate
 * runs. onCreate builds a RewardAdDialog scene and gets the view from CommonAdViewFetcher. It
 * binds the last and next reward details from getRewardInfoMaps and adds the view to the
 * container. A reward is tracked and broadcast and then closes the activity at once, while a close
 * click dismisses it without a reward; both send a close broadcast carrying onRewardCalled. Back
 * presses are ignored, and onDestroy clears the staged data.
 */
package com.netease.yq.common.adsdk.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.gamereward.CommonAdViewFetcher;
import com.netease.yq.common.adsdk.log.AdCoreLog;
import com.netease.yq.common.adsdk.log.AdEventType;
import com.netease.yq.common.adsdk.log.AdModuleType;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.view.common.YQAdView;
import com.netease.yq.common.adsdk.view.common.helper.CommonViewDataHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用的广告视图 -Activity
 */
public class CommonAdViewActivity extends FragmentActivity {

    private static final String TAG = "CommonAdViewActivity-通用广告视图";

    /**
     * Becomes true only in onAdReward, just before dismissDialog reads it; a close click alone
     * leaves it false.
     */
    private boolean onRewardCalled = false;
    /**
     * Builds the string map bound to the ad view. The last and next rewards, when present, each
     * add three keys: type and count are turned into strings by concatenation, and the name is
     * taken as stored. For example, a last reward of type 1 and count 3 with no next reward gives
     * last_reward_type "1", last_reward_count "3" and last_reward_name, with no next_ keys. With
     * both rewards absent the map is empty.
     */
    private static HashMap<String, String> getRewardInfoMaps() {
        HashMap<String, String> rewardInfoMap = new HashMap<>();
        LFTAdRewardInfoModel lastReward = CommonViewDataHelper.getLastRewardInfo();
        LFTAdRewardInfoModel nextReward = CommonViewDataHelper.getNextRewardInfo();
        AdLog.d(TAG, "LastReward="+lastReward+" nextReward="+nextReward);
        if (lastReward != null) {
            rewardInfoMap.put("last_reward_type", lastReward.getRewardType()+"");
            rewardInfoMap.put("last_reward_count", lastReward.getRewardCount()+"");
            rewardInfoMap.put("last_reward_name", lastReward.getRewardName());
        }
        if (nextReward != null) {
            rewardInfoMap.put("next_reward_type", nextReward.getRewardType()+"");
            rewardInfoMap.put("next_reward_count", nextReward.getRewardCount()+"");
            rewardInfoMap.put("next_reward_name", nextReward.getRewardName());
        }
        return rewardInfoMap;
    }

    /**
     * Sends the close broadcast with the reward flag first, then finishes with a fade-out exit and
     * no enter animation.
     */
    private void dismissDialog() {
        Intent intent = new Intent("com.lofter.android.common.ad_view.onClose");
        intent.putExtra("isOnRewardCalledWhenClose", onRewardCalled);
        BroadCastHelper.getInstance().sendLocalBroadcast(intent);
        finish();
        overridePendingTransition(0, R.anim.yq_ad_fade_out);
    }

    /**
     * Skips a null adInfo. Otherwise it records the reward through the event map, the new tracker,
     * the core log with status 200 and adInfo.trackReward, and only then broadcasts the
     * exchange-reward action.
     */
    private void onReward(AdInfo adInfo) {
        if (adInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("ad_source", String.valueOf(adInfo.getAdSource()));
            param.put("slotId", adInfo.getSlotId());
            param.put("req_uid", adInfo.getReqUid());
            param.put("adCategory", adInfo.getCategory());
            param.put("location", adInfo.getLocation());
            param.put("req_id", adInfo.getLocalReqId());
            param.put("ext", "");
            AdTracker.trackEventMap("ad-89", param);
            AdNewTracker.track315(adInfo);

            AdCoreLog.i(AdModuleType.Reward, adInfo.getCategory()+"-"+adInfo.getLocation(), AdEventType.Reward, adInfo.getLocalReqId(), 200, "奖励条件达成", adInfo.getAdInfoJsonStr());

            adInfo.trackReward(0);
            BroadCastHelper.getInstance().sendLocalBroadcast(new Intent("com.netease.yq.common.adsdk.common.ad_view.reward.onExchangeReward"));
        }

    }

    /**
     * Left empty so back never leaves this screen; only the close and reward callbacks finish it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yq_ad_common_ad_activity_container);

        ViewGroup adContainer = findViewById(R.id.ad_view_container);

        // Reads the dialog slots of CommonViewDataHelper, which are kept apart from the
        // full-screen ones that clearFullScreen empties.
        RewardFeedsAdInfo adInfo = CommonViewDataHelper.getCommonAdInfo();
        // Uses AdStyle.RewardAdDialog where the full-screen activity uses AdStyle.RewardAd.
        AdSceneBuilder builder = new AdSceneBuilder.Builder(CommonViewDataHelper.getCategory(), CommonViewDataHelper.getLocation(), AdStyle.RewardAdDialog, 1)
                .setExtra(new HashMap<String, String>()).build();

        // A local is enough here because nothing outside onCreate uses the view, unlike the
        // full-screen activity's back handling.
        YQAdView yqAdView = CommonAdViewFetcher.getCommonAdViewForReward(
                this, builder, adInfo, new YQAdSdk.OnGetAdViewListener() {
                    @Override
                    public void onFetchedSuccess(AdInfo adInfo) {
                        AdLog.d(TAG, "onFetchedSuccess");
                    }

                    @Override
                    public void onFetchedFailure(String errorMsg) {
                        AdLog.d(TAG, "onFetchedFailure");
                    }

                    @Override
                    public void onAdLoaded(AdInfo adInfo, YQAdView preloadAdViewInfo) {
                        AdLog.d(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdClick(AdInfo adInfo) {
                        AdLog.d(TAG, "onAdClick");
                    }

                    @Override
                    public void onAdClickSkip(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdClickClose(AdInfo adInfo, int closeType) {
                        AdLog.d(TAG, "onAdClickClose");
                        dismissDialog();
                    }

                    // Order matters here. The flag must be true before dismissDialog builds the
                    // close broadcast, and onReward runs first so tracking and the exchange-reward
                    // broadcast come before the close broadcast.
                    @Override
                    public void onAdReward(AdInfo adInfo) {
                        AdLog.d(TAG, "onAdReward");
                        onRewardCalled = true;
                        onReward(adInfo);
                        dismissDialog();
                    }

                    @Override
                    public void onAdVipClick(AdInfo adInfo) {
                        AdLog.d(TAG, "onAdVipClick");
                    }

                    @Override
                    public void onAdQuery(AdInfo adInfo) {
                        AdLog.d(TAG, "onAdQuery");
                    }

                    @Override
                    public void onAdForceExit(AdInfo adInfo) {
                        AdLog.d(TAG, "onAdForceExit");
                    }

                    @Override
                    public void onAdPrefetch() {
                        AdLog.d(TAG, "onAdPrefetch");
                    }
                });


        // Reward details are read from CommonViewDataHelper now, while still staged; onDestroy
        // clears the helper afterwards.
        yqAdView.bindView(getRewardInfoMaps()); //奖励信息
        // Emptying the container first keeps exactly one ad view in it.
        adContainer.removeAllViews();

        adContainer.addView(yqAdView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog slots so a later launch does not reuse this ad's data.
        CommonViewDataHelper.clear();
    }
}
