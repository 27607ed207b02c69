/*
 * Builds the treasure-box ad view, with a portrait or landscape layout chosen by the inherited
 * orientation. loadAd inflates the layout, binds the ad with the button as its only clickable
 * view, wires the back and close controls, and reads minStaySec. setExtras then writes the button
 * text from the "reward" extra and minStaySec, and the last-reward label from "last_reward", so it
 * relies on loadAd having run first. The shake start and stop methods act only when
 * shakeController is non-null.
 */
package com.netease.yq.common.adsdk.view.common.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.controller.GovShakeController;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreasureAdStrategy extends AdStrategy {
    public TreasureAdStrategy(int adStyle) {
        super(adStyle);
    }

    private AdConstraintLayout container;
    private NativeAdContainer rootContainer;
    private MediaView mediaView;
    private TextView adClickBtn;
    private TextView adLastRewardText;
    private int minStaySec;
    private GovShakeController shakeController;

    @Override
    public int getAdViewWidth() {
        return AndroidHelper.dip2px(239);
    }

    @Override
    public int getAdViewHeight() {
        return AndroidHelper.dip2px(134);
    }

    @Override
    public View getAdView() {
        if (null != container) {
            container.setVisibility(View.VISIBLE);
        }
        return adView;
    }

    @Override
    public void loadAd(Context context, RewardFeedsAdInfo rewardFeedsAdInfo) {
        // Any orientation other than 0 selects the landscape layout.
        int layoutId = orientation == 0 ? R.layout.yq_ad_view_ad_treasure_ad : R.layout.yq_ad_view_ad_treasure_ad_landscape;
        adView = LayoutInflater.from(context).inflate(layoutId, null);
        FrameLayout fl_transparent_mask = adView.findViewById(R.id.yq_ad_view_ad_transparent_mask);
        // Consuming taps here keeps them from reaching the views under the mask.
        fl_transparent_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //透明遮罩，不处理点击事件
            }
        });

        // 广告视图的容器
        rootContainer = adView.findViewById(R.id.yq_ad_view_ad_root_container);
        mediaView = adView.findViewById(R.id.gdt_media_view);
        container = adView.findViewById(R.id.yq_ad_common_container);
        List<View> clickableViewList = new ArrayList<>();
        adLastRewardText = adView.findViewById(R.id.yq_ad_view_ad_dialog_reward_text);
        adClickBtn = adView.findViewById(R.id.yq_ad_view_ad_dialog_btn);
        clickableViewList.add(adClickBtn);

        FrameLayout mAdContentFL = adView.findViewById(R.id.yq_ad_common_adView_container);
        ImageView mAdContentIV = adView.findViewById(R.id.yq_ad_common_adView_image);

        bindAd(context, rewardFeedsAdInfo, rootContainer, mediaView, container, mAdContentFL, mAdContentIV, clickableViewList);

        ImageView back_btn = adView.findViewById(R.id.yq_ad_common_function_back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  强退
                onAdForceExit();
            }
        });

        // The close handler sits on the whole container rather than on its icon, which widens the
        // touch area.
        LinearLayout mCloseBtnLL = adView.findViewById(R.id.yq_ad_common_function_close_btn_container);
        mCloseBtnLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClose(0);
            }
        });

        TextView dspNameText = adView.findViewById(R.id.yq_ad_common_function_dialog_dsp_name);
        if (adInfo != null) {
            // 设置dsp名称
            if (adInfo.getExtraData() != null && !TextUtils.isEmpty(adInfo.getExtraData().getAd_source_name())) {
                dspNameText.setText(adInfo.getExtraData().getAd_source_name() + "广告");
            } else {
                dspNameText.setText("广告");
            }
            // If adInfo is null, minStaySec stays 0 and the button later reads "观看0秒".
            minStaySec = adInfo.getMinStaySec();
        }

    }

    @Override
    public void setExtras(HashMap<String, String> extras) {
        super.setExtras(extras);
        if (null != extras) {
            //goBtn
            String reward = extras.get("reward");
            // An empty or missing reward leaves the layout's own button text. For example,
            // minStaySec 15 with reward "X" gives "观看15秒，再得X".
            if (!TextUtils.isEmpty(reward)) {
                if (null != adClickBtn) {
                    adClickBtn.setText("观看" + minStaySec + "秒，再得" + reward);
                }
            }
            String lastReward = extras.get("last_reward");
            if (!TextUtils.isEmpty(lastReward)) {
                if (null != adLastRewardText) {
                    adLastRewardText.setText(lastReward);
                }
            }
        }
    }

    @Override
    public void startShakeObserving() {
        if (null != shakeController) {
            Log.d("TAG", "【广告视图】宝箱外展 开启摇一摇");
            // Resets the count before observing, so each start begins from zero.
            shakeController.setCount(0);
            shakeController.startObserving();
        }
    }

    @Override
    public void stopShakeObserving() {
        if (null != shakeController) {
            Log.d("TAG", "【广告视图】宝箱外展 关闭摇一摇");
            shakeController.stopObserving();
        }
    }
}
