/*
 * Builds the view for an ad shown in an ad-free task dialog, in a portrait or landscape layout
 * chosen by orientation. loadAd must run first: it inflates the layout, hands the views to bindAd,
 * wires the back and close buttons, and sets up the shake tips and shake controller. setExtras
 * then uses the minStaySec and button that loadAd set up. Shake detection starts and stops only
 * through startShakeObserving and stopShakeObserving, and only when loadAd created a controller.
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
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.controller.GovShakeController;
import com.netease.yq.common.adsdk.controller.ImageAdvViewController;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 免广任务广告
 */
public class AdFreeTaskAdStrategy extends AdStrategy {


    private AdConstraintLayout container;
    private TextView adClickBtn;


    private LinearLayout shakeTipsContainer;
    /**
     * Created only for server ads whose lock_click_area is 3; it stays null otherwise, so the
     * shake start and stop calls do nothing.
     */
    private GovShakeController shakeController;


    private NativeAdContainer rootContainer;
    private MediaView mediaView;

    /**
     * Copied from adInfo in loadAd and used only in the button text; it stays 0 if loadAd found no
     * adInfo.
     */
    private int minStaySec;


    public AdFreeTaskAdStrategy(int orientation) {
        super(orientation);
    }

    @Override
    public int getAdViewHeight() {
        // A fixed size in dp, converted to pixels for the current screen density; getAdViewWidth
        // works the same way.
        return AndroidHelper.dip2px(161);
    }

    @Override
    public int getAdViewWidth() {
        return AndroidHelper.dip2px(286);
    }


    @Override
    public void loadAd(Context context, RewardFeedsAdInfo rewardFeedsAdInfo) {
        // An orientation of 0 selects the non-landscape layout; every other value selects the
        // landscape one.
        adView = LayoutInflater.from(context).inflate(orientation == 0 ? R.layout.yq_ad_view_ad_adfree_task_ad : R.layout.yq_ad_view_ad_adfree_task_ad_landscape, null);

        shakeTipsContainer = adView.findViewById(R.id.yq_ad_view_ad_dialog_shake_container);

        FrameLayout transparentMask = adView.findViewById(R.id.yq_ad_view_ad_transparent_mask);
        transparentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击穿透
            }
        });

        rootContainer = adView.findViewById(R.id.yq_ad_view_ad_root_container);
        mediaView = adView.findViewById(R.id.gdt_media_view);

        container = adView.findViewById(R.id.yq_ad_common_container);
        adClickBtn = adView.findViewById(R.id.yq_ad_view_ad_dialog_btn);

        // Only the action button is passed to bindAd as clickable, so the back and close buttons
        // keep their own listeners.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adClickBtn);



        FrameLayout adViewContainer = adView.findViewById(R.id.yq_ad_common_adView_container);
        ImageView adViewImage = adView.findViewById(R.id.yq_ad_common_adView_image);

        // bindAd runs before adInfo is read below, so the label and shake setup depend on the
        // state after binding.
        bindAd(context, rewardFeedsAdInfo, rootContainer, mediaView, container, adViewContainer, adViewImage, clickableViews);

        ImageView backBtn = adView.findViewById(R.id.yq_ad_common_function_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button leads to a forced exit, while the close button below calls
                // onAdClose(0); the two are separate paths.
                onAdForceExit();
            }
        });

        ImageView closeBtn = adView.findViewById(R.id.yq_ad_common_function_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClose(0);
            }
        });


        TextView dialogDspName = adView.findViewById(R.id.yq_ad_common_function_dialog_dsp_name);
        // When adInfo is null, the label keeps its layout text, the shake tips keep their inflated
        // visibility, and minStaySec stays 0.
        if (adInfo != null) {
            if (adInfo.getExtraData() != null && !TextUtils.isEmpty(adInfo.getExtraData().getAd_source_name())) {
                dialogDspName.setText(adInfo.getExtraData().getAd_source_name() + "广告");
            } else {
                dialogDspName.setText("广告");
            }

            if (AggregationAdUtil.INSTANCE.isOurServerAd(adInfo) && adInfo.getExtraData() != null
                    && adInfo.getExtraData().getLock_click_area() == 3) {
                // Sets up shaking with the speed, count and angle from the extra data. A detected
                // shake clicks the action button, so it follows the same path as tapping the view
                // registered with bindAd.
                shakeTipsContainer.setVisibility(View.VISIBLE);

                shakeController = new GovShakeController(context);
                int speed = adInfo.getExtraData().getRock_speed();
                int count = adInfo.getExtraData().getRock_count();
                int angle = adInfo.getExtraData().getRock_angle();

                AdLog.d("[摇一摇]2 speed:" + speed + " angle:" + angle + " count:" + count);
                shakeController.setRockSpeed(speed);
                shakeController.setRockCount(count);
                shakeController.setRockAngle(angle);
                shakeController.setSupportMultiShake(true);
                shakeController.setShakeCallback(new ImageAdvViewController() {
                    @Override
                    public void onShaken() {
                        if (adClickBtn != null) {
                            adClickBtn.performClick();
                        }
                    }
                });
            } else if (AggregationAdUtil.INSTANCE.isSdkAd(adInfo)) {
                // SDK ads show the tips without a controller here, so no shake detection is
                // started for them.
                shakeTipsContainer.setVisibility(View.VISIBLE);
            } else {
                shakeTipsContainer.setVisibility(View.GONE);
            }

            minStaySec = adInfo.getMinStaySec();
        }

    }

    @Override
    public void setExtras(HashMap<String, String> extraMap) {
        super.setExtras(extraMap);
        if (extraMap != null) {
            String rewardText = extraMap.get("reward");
            if (!TextUtils.isEmpty(rewardText) && adClickBtn != null) {
                adClickBtn.setText("去看" + minStaySec + "秒" + rewardText);
            }
        }

    }



    @Override
    public View getAdView() {
        // Makes the common container visible each time the view is fetched, then returns the view
        // that loadAd inflated.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

        return adView;
    }


    @Override
    public void startShakeObserving() {
        if (shakeController != null) {
            Log.d("TAG", "【广告视图】免广任务 开启摇一摇");
            // Resets the shake count on every start, so shakes counted before a stop do not carry
            // over.
            shakeController.setCount(0);
            shakeController.startObserving();
        }

    }

    @Override
    public void stopShakeObserving() {
        if (shakeController != null) {
            Log.d("TAG", "【广告视图】免广任务 关闭摇一摇");
            shakeController.stopObserving();
        }
    }
}
