/*
 * Shows a rewarded ad in a full-screen, immersive activity, built from the ad data, category and
 * location that CommonViewDataHelper holds for the full-screen case, so these must be set before
 * the activity is created. onCreate builds a RewardAd scene, gets the view from
 * CommonAdViewFetcher and puts it in the container. The listener acts only on reward and close and
 * logs every other callback. A reward sets onRewardCalled and fires tracking plus an
 * exchange-reward broadcast but leaves the ad open, while a close broadcasts the flag and
 * finishes. onDestroy clears the staged full-screen data.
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
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper;
import com.netease.yq.common.adsdk.tools.utils.AdNavigationBarUtil;
import com.netease.yq.common.adsdk.tools.utils.StatusbarImmersiveUtil;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.view.common.YQAdView;
import com.netease.yq.common.adsdk.view.common.helper.CommonViewDataHelper;

import java.util.HashMap;
import java.util.Map;

public class CommonAdFullScreenViewActivity extends FragmentActivity {

    private static final String TAG = "CommonAdFullScreenViewActivity-通用广告视图";

    /**
     * Set only in onAdReward and never reset. dismissDialog reads it, so the close broadcast tells
     * receivers whether a reward was earned before the ad closed.
     */
    private boolean onRewardCalled = false;
    /**
     * Kept as a field so onBackPressed can consult it; it stays null until onCreate assigns it.
     */
    private YQAdView yqAdView;

    private void dismissDialog() {
        // Broadcasts before finishing so listeners still get the reward flag as the activity goes
        // away. The exit fades out and has no enter animation.
        Intent intent = new Intent("com.lofter.android.common.ad_view.onClose");
        intent.putExtra("isOnRewardCalledWhenClose", onRewardCalled);
        BroadCastHelper.getInstance().sendLocalBroadcast(intent);
        finish();
        overridePendingTransition(0, R.anim.yq_ad_fade_out);
    }

    /**
     * Does nothing for a null adInfo. Otherwise it reports the reward through the event map, the
     * new tracker, the core log with status 200 and adInfo.trackReward, and only then broadcasts
     * the exchange-reward action.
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

    @Override
    public void onBackPressed() {
        // While yqAdView is null, back is ignored. Otherwise default back handling runs only when
        // checkSkip returns false, so a true result swallows the press.
        if (yqAdView != null) {
            boolean checkSkip = yqAdView.checkSkip();
            if (!checkSkip) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yq_ad_common_ad_activity_container);

        // Draws behind the status bar and makes the navigation bar transparent for the full-screen
        // layout.
        StatusbarImmersiveUtil.immersive(this);
        AdNavigationBarUtil.setNavBarBackground(getWindow(), R.color.yq_ad_transparent, true);

        ViewGroup adContainer = findViewById(R.id.ad_view_container);

        // Reads the staged full-screen slots, not the ones the dialog activity uses.
        RewardFeedsAdInfo adInfo = CommonViewDataHelper.getFullScreenCommonAdInfo();
        AdSceneBuilder builder = new AdSceneBuilder.Builder(CommonViewDataHelper.getFullScreenCategory(), CommonViewDataHelper.getFullScreenLocation(), AdStyle.RewardAd, 1)
                .setExtra(new HashMap<String, String>()).build();

        // Only onAdClickClose and onAdReward change state; the other callbacks just log.
        yqAdView = CommonAdViewFetcher.getCommonAdViewForReward(
                this, builder, adInfo,
                new YQAdSdk.OnGetAdViewListener() {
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

                    @Override
                    public void onAdReward(AdInfo adInfo) {
                        AdLog.d(TAG, "onAdReward");
                        // The flag is set before onReward so a later close reports it. Unlike the
                        // dialog activity, this one stays open after a reward and waits for a
                        // close.
                        onRewardCalled = true;
                        onReward(adInfo);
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

        // No last or next reward details are bound in full-screen mode, so the view gets an empty
        // map.
        HashMap<String, String> rewardInfoMap = new HashMap<>();

        yqAdView.bindView(rewardInfoMap); //奖励信息
        // Clears the container first so it only ever holds this one ad view.
        adContainer.removeAllViews();

        adContainer.addView(yqAdView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the staged full-screen data so a later launch cannot pick up this ad's info.
        CommonViewDataHelper.clearFullScreen();
    }
}
