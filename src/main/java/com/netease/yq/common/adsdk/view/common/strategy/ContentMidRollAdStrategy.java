/*
 * Builds and runs a full-screen mid-roll ad view. loadAd inflates a portrait or landscape layout,
 * binds the ad data through the inherited bindAd, and wires the back, skip, VIP and shake
 * controls. setExtras then applies host-supplied labels and a skip delay, so it must run after
 * loadAd. getAdView shows the container and fades in the dialog views through the same main-looper
 * handler that drives the countdown. Once ticking, onUpdatePerSec counts down the show time,
 * reveals the skip control, prefetches near the end and closes at zero; onStopUpdatePerSec and
 * destroy cancel the pending tick.
 */
package com.netease.yq.common.adsdk.view.common.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
 * The view always spans the full screen; an orientation of 0 picks the portrait layout, and any
 * other value picks the landscape one.
 */
public class ContentMidRollAdStrategy extends AdStrategy {
    private NativeAdContainer rootContainer;
    private MediaView mediaView;
    private AdConstraintLayout container;
    private TextView openAd, customTips;
    private CardView dialogContainer;
    private ImageView dialogIcon;
    private LinearLayout shakeTipsContainer;

    /**
     * A value of -1 means no skip delay, so the countdown never reveals the skip view. A value of
     * 0 reveals it immediately in setExtras, and a positive value reveals it once that many
     * seconds have elapsed.
     */
    private int skipSecond = -1;

    /**
     * Created only for own-server ads whose lock_click_area is 3; otherwise it stays null and the
     * shake start and stop methods do nothing.
     */
    private GovShakeController shakeController;

    private TextView minShowSecView;

    private TextView countdownView;
    private int remainingShowSec; // 剩余播放时间（秒）
    /**
     * Fixed in loadAd so that total minus remaining gives the elapsed seconds for the skip check.
     */
    private int totalShowSec;     // 总播放时间（秒）

    private View vipLine;

    private TextView vipTips;

    public ContentMidRollAdStrategy(int orientation) {
        super(orientation);
    }

    /**
     * The dialog views start transparent here so that getAdView can fade them in.
     */
    private void doAlphaZero(View view){
        if(view != null){
            view.setAlpha(0f);
        }
    }

    /**
     * A ViewPropertyAnimator starts by itself once configured, so no start call is needed.
     */
    private void doAlphaOneAnimation(View view, long duration){
        if(view != null){
            view.animate().alpha(1f).setDuration(duration);
        }
    }

    @Override
    public int getAdViewWidth() {
        return AndroidHelper.getScreenWidthPixels();
    }

    @Override
    public int getAdViewHeight() {
        return AndroidHelper.getScreenHeightPixels();
    }

    @Override
    public void destroy() {
        // Observing is stopped before the reference is cleared, because stopShakeObserving does
        // nothing once shakeController is null.
        super.destroy();
        stopShakeObserving();
        shakeController = null;
        onStopUpdatePerSec();
    }

    @Override
    public View getAdView(){
        // The container is null until loadAd has run.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

        // 创建Handler
        if (handler == null) {
            // This handler is inherited and shared with the countdown; binding it to the main
            // looper keeps both the fade and the ticks on the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }


        // Each call queues its own fade, which starts after one second and lasts one second, so
        // the dialog reaches full opacity about two seconds after getAdView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doAlphaOneAnimation(dialogContainer, 1000);
                doAlphaOneAnimation(dialogIcon, 1000);
                doAlphaOneAnimation(shakeTipsContainer, 1000);
            }
        }, 1000);

        return adView;
    }

    /**
     * Ensures onAdPrefetch fires only once, even though every later tick stays under ten seconds.
     */
    private boolean hasPreload = false;
    @Override
    public void loadAd(Context context, RewardFeedsAdInfo data) {
        int layoutId = orientation == 0 ? R.layout.yq_ad_view_ad_midroll_ad : R.layout.yq_ad_view_ad_midroll_ad_landscape;
        adView = LayoutInflater.from(context).inflate(layoutId, null);

        // 设置蒙版点击事件
        FrameLayout mask = adView.findViewById(R.id.yq_ad_view_ad_transparent_mask);
        // The mask consumes taps so they do not reach the views underneath the ad.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 什么都不做，防止点击穿透
            }
        });

        // 1. 广告核参数
        // 根容器
        rootContainer = adView.findViewById(R.id.yq_ad_view_ad_root_container);
        // 视频容器
        mediaView = adView.findViewById(R.id.gdt_media_view);
        // “打开广告”按钮
        openAd = adView.findViewById(R.id.yq_ad_view_ad_dialog_btn);
        LinearLayout detailBtnContainer = adView.findViewById(R.id.yq_ad_common_function_detail_btn_container);

        // Both the button and the detail container are handed to bindAd as the views that open the
        // ad.
        List<View> openAdBtnList = new ArrayList<>();
        openAdBtnList.add(openAd);
        openAdBtnList.add(detailBtnContainer);

        // 2. 视频容器
        container = adView.findViewById(R.id.yq_ad_common_container);
        FrameLayout adViewContainer = adView.findViewById(R.id.yq_ad_common_adView_container);
        ImageView adViewImage = adView.findViewById(R.id.yq_ad_common_adView_image);

        // 3.绑定数据
        bindAd(context,data, rootContainer, mediaView, container,adViewContainer,adViewImage, openAdBtnList);

        // 关闭广告
        ImageView back = adView.findViewById(R.id.yq_ad_common_function_back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdForceExit();
            }
        });

        // 最小停留时间
        TextView minStaySecView = adView.findViewById(R.id.yq_ad_view_ad_min_stay_sec);
        // 最小播放时间
        minShowSecView = adView.findViewById(R.id.yq_ad_view_navbar_ad_min_show_sec);

        countdownView = adView.findViewById(R.id.yq_ad_view_navbar_countdown);
        vipLine = adView.findViewById(R.id.yq_ad_view_navbar_line);
        vipTips = adView.findViewById(R.id.yq_ad_view_navbar_vip_tips);
        vipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdVipClick();
            }
        });

        // 摇一摇广告
        TextView dspName = adView.findViewById(R.id.yq_ad_common_function_dialog_dsp_name);
        customTips = adView.findViewById(R.id.yq_ad_view_ad_customTips);
        shakeTipsContainer = adView.findViewById(R.id.yq_ad_view_ad_dialog_shake_container);
        dialogContainer = adView.findViewById(R.id.yq_ad_view_ad_dialog_container);
        dialogIcon = adView.findViewById(R.id.yq_ad_view_ad_dialog_icon);

        doAlphaZero(dialogContainer);
        doAlphaZero(dialogIcon);
        doAlphaZero(shakeTipsContainer);

        // When adInfo is null, the source label, shake setup, countdown values and skip listener
        // all stay unset, and remainingShowSec remains 0.
        if (adInfo != null) {
            if (adInfo.getExtraData() != null && !TextUtils.isEmpty(adInfo.getExtraData().getAd_source_name())) {
                dspName.setText(adInfo.getExtraData().getAd_source_name() + "广告");
            } else {
                dspName.setText("广告");
            }
            // A shake performs a click on openAd, so it behaves exactly like tapping the open
            // button. Multi-shake lets the gesture fire again after the first shake.
            if (AggregationAdUtil.INSTANCE.isOurServerAd(adInfo) && adInfo.getExtraData() != null &&
                    adInfo.getExtraData().getLock_click_area() == 3) {
                shakeTipsContainer.setVisibility(View.VISIBLE);
                shakeController = new GovShakeController(context);

                int speed = adInfo.getExtraData().getRock_speed();
                int count = adInfo.getExtraData().getRock_count();
                int angle = adInfo.getExtraData().getRock_angle();
                AdLog.d("[摇一摇]2 " + "speed:" + speed + " angle:" + angle + " count:" + count);

                shakeController.setRockSpeed(speed);
                shakeController.setRockCount(count);
                shakeController.setRockAngle(angle);
                shakeController.setSupportMultiShake(true);
                shakeController.setShakeCallback(new ImageAdvViewController() {
                    @Override
                    public void onShaken() {
                        if (openAd != null) {
                            openAd.performClick();
                        }
                    }
                });
            } else if (AggregationAdUtil.INSTANCE.isSdkAd(adInfo)) {
                shakeTipsContainer.setVisibility(View.VISIBLE);
            } else {
                shakeTipsContainer.setVisibility(View.GONE);
            }

            minStaySecView.setText("" + adInfo.getMinStaySec());
            remainingShowSec = adInfo.getMinShowSec();
            // For example, a minShowSec of 15 sets both counters to 15 and the label to "15秒".
            totalShowSec = remainingShowSec;
            if (countdownView != null) {
                countdownView.setText(String.valueOf(remainingShowSec) + "秒");
            }
            // 添加跳过广告点击监听
            minShowSecView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClickSkip();
                }
            });
        }
    }

    /**
     * A single instance is kept so that removeCallbacks can cancel exactly this tick.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            onUpdatePerSec();
        }
    };

    @Override
    public void onStopUpdatePerSec() {
        if (handler != null) {
            // This clears only the pending countdown tick, so the fade-in queued by getAdView
            // still runs.
            handler.removeCallbacks(countDownRunnable);
        }
    }

    @Override
    public void onUpdatePerSec() {
        // 更新剩余播放时间
        if (minShowSecView != null) {
            // The counter drops before anything is shown, so the first tick after 15 displays 14.
            // Math.max keeps the label at "0秒" when minShowSec was 0 and the counter reaches -1.
            --remainingShowSec;
            if (countdownView != null) {
                countdownView.setText(Math.max(0, remainingShowSec) + "秒");
            }
            // 如果skipSecond不小于0，且已播放时间达到skipSecond，则显示minShowSecView
            if (skipSecond >= 0 && minShowSecView.getVisibility() != View.VISIBLE) {
                int consumedTime = totalShowSec - remainingShowSec;
                if (consumedTime >= skipSecond) {
                    minShowSecView.setVisibility(View.VISIBLE);
                    // 更新分割线显示状态
                    updateSeparatorVisibility();
                }
            }

            if (remainingShowSec > 0) {
                // With a total of 15, the prefetch fires on the sixth tick, when remaining first
                // drops to 9.
                if (remainingShowSec < 10 && !hasPreload) {
                    hasPreload = true;
                    onAdPrefetch();
                }
                if (handler != null) {
                    handler.postDelayed(countDownRunnable, 1000);
                }
            } else {
                if (handler != null) {
                    // Unlike onStopUpdatePerSec, this clears everything queued on the shared
                    // handler, including a fade-in that has not run yet.
                    handler.removeCallbacksAndMessages(null);
                }
                onAdClose(1);
            }
        }
    }

    /**
     * 更新分割线可见性
     * 当vipTips和minShowSecView都可见时，显示分割线
     * 当任一视图不可见时，隐藏分割线
     */
    private void updateSeparatorVisibility(){
        if(vipLine != null &&
                vipTips != null &&
                minShowSecView != null) {
            boolean shouldShowSeparator =
                    minShowSecView.getVisibility() == View.VISIBLE &&
                    vipTips.getVisibility() == View.VISIBLE;

            vipLine.setVisibility(shouldShowSeparator ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setExtras(HashMap<String, String> extras) {
        // customTips, vipTips, vipLine and openAd are used without null checks, so loadAd must
        // already have inflated them.
        super.setExtras(extras);
        if(extras != null){
            String tip = extras.get("customTips");
            String vipTip = extras.get("vipTips");

            if(!TextUtils.isEmpty(tip)) {
                customTips.setText(""+ tip);
            }

            if (!TextUtils.isEmpty(vipTip)) {
                vipTips.setText(vipTip);
                vipTips.setVisibility(View.VISIBLE);

                // 更新分割线显示状态
                vipLine.setVisibility(minShowSecView != null && minShowSecView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            } else {
                vipTips.setVisibility(View.GONE);
                vipLine.setVisibility(View.GONE);
            }

            // 跳过按钮文字显示
            String text1 = extras.get("mid_ad_reward");
            // A missing or empty value falls back to the default label, so the button never keeps
            // the layout text.
            if (!TextUtils.isEmpty(text1)) {
                openAd.setText(text1);
            } else {
                openAd.setText("立即跳过");
            }
            // 跳过时间
            String sec = extras.get("mid_ad_reward_skip_second");
            // A missing key leaves skipSecond unchanged. A non-numeric value resets it to -1,
            // which disables the reveal, while "0" shows the skip view at once and "5" waits five
            // elapsed seconds.
            if (!TextUtils.isEmpty(sec)) {
                try {
                    skipSecond = Integer.parseInt(sec);
                    if (skipSecond == 0 && minShowSecView != null) {
                        minShowSecView.setVisibility(View.VISIBLE);
                        // 更新分割线显示状态
                        updateSeparatorVisibility();
                    }
                } catch (NumberFormatException e) {
                    skipSecond = -1;
                }
            }
        }
    }

    @Override
    public void startShakeObserving() {
        if (shakeController != null) {
            Log.d("TAG","【广告视图】中插广告 开启摇一摇");
            // The controller's count is reset to 0 on every start, so shakes from an earlier
            // session do not carry over.
            shakeController.setCount(0);
            shakeController.startObserving();
        }
    }

    @Override
    public void stopShakeObserving() {
        // Logs and stops only when a controller exists, so calling this for SDK or plain ads is a
        // no-op.
        if (shakeController != null) {
            Log.d("TAG","【广告视图】中插广告 关闭摇一摇");
            shakeController.stopObserving();
        }
    }
}
