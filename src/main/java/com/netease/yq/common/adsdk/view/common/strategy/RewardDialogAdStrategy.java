/*
 * Builds the reward dialog ad view and keeps its labels in step with reward extras and the
 * countdown. loadAd inflates the layout, caches its views, hands the button to bindAd as the only
 * clickable view, wires the back and close icons, and reads minStaySec from adInfo. setExtras then
 * stores the reward type, counts and names, fills the two top cards and calls updateBtn, which
 * renders the button text once from minStaySec. Later countdown ticks re-render the same text
 * through onUpdateCountDownTime. Because setExtras touches the cached views, loadAd must run
 * before it.
 */
package com.netease.yq.common.adsdk.view.common.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;
import com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardDialogAdStrategy extends AdStrategy {
    public RewardDialogAdStrategy(int adStyle) {
        super(adStyle);
    }

    public static final String TAG = "激励广告二请";

    /**
     * Values of the "last_reward_type" extra; the type picks the card icons, the button suffix and
     * whether the button icon shows.
     */
    private static final String TYPE_LIANGPIAO = "0";
    private static final String TYPE_JIFEN = "1";

    private AdConstraintLayout container;
    private NativeAdContainer rootContainer;
    private MediaView mediaView;
    private TextView adClickBtn;
    private ImageView btnIcon;
    private LinearLayout btnContainer;
    private int minStaySec;
    private ImageView topCardIcon1;
    private TextView topCardCount1;
    private TextView topCardName1;
    private ImageView topCardIcon2;
    private TextView topCardCount2;
    private TextView topCardName2;

    /**
     * These five fields are filled only by setExtras and read on every countdown tick.
     */
    private String type;
    private String lastRewardCount;
    private String nextRewardCount;
    private String lastRewardName;
    private String nextRewardName;

    private String rewardInfo;

    /**
     * Parses both strings as int and returns their sum as text, so "3" and "5" give "8". A null or
     * non-numeric argument makes parseInt throw, and the catch logs it and returns "0". The int
     * addition is not range-checked, so a sum past Integer.MAX_VALUE wraps.
     */
    private String getCount(String param1, String param2) {  // 求两个参数相加的结果， 参数为数字，返回数字String
        try {
            int count1 = Integer.parseInt(param1);
            int count2 = Integer.parseInt(param2);
            return String.valueOf(count1 + count2);
        } catch (Exception e) {
            AdLog.e(TAG, "getCount exception=" + e.getMessage());
        }
        return "0";
    }

    @Override
    public int getAdViewWidth() {
        return AndroidHelper.dip2px(239);
    }

    @Override
    public int getAdViewHeight() {
        return AndroidHelper.dip2px(134);
    }

    /**
     * Makes the inner container visible each time the view is fetched, in case it was hidden after
     * layout.
     */
    @Override
    public View getAdView() {
        if (null != container) {
            container.setVisibility(View.VISIBLE);
        }
        return adView;
    }

    @Override
    public void loadAd(Context context, RewardFeedsAdInfo rewardFeedsAdInfo) {
        // The inflated view replaces any earlier one, and every view field below is re-read from
        // it, so calling loadAd again rebinds the whole strategy.
        adView = LayoutInflater.from(context).inflate(R.layout.yq_ad_view_ad_reward_dialog_ad, null);
        FrameLayout fl_transparent_mask = adView.findViewById(R.id.yq_ad_view_ad_transparent_mask);
        // Giving the mask a listener makes it clickable, so taps on it are consumed and do not
        // reach the views beneath.
        fl_transparent_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //透明遮罩，不处理点击事件
            }
        });
        View contentMask = adView.findViewById(R.id.yq_ad_view_ad_content_mask);
        // The content mask is optional in the layout, hence the null check; taps on the ad body
        // only show a toast pointing to the button.
        if (contentMask != null) {
            contentMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户误触广告区域，提示点击下方按钮
                    ToastUtil.showToast("点击下方按钮领取奖励");
                }
            });
        }

        // 广告视图的容器
        rootContainer = adView.findViewById(R.id.yq_ad_view_ad_root_container);
        mediaView = adView.findViewById(R.id.gdt_media_view);
        container = adView.findViewById(R.id.yq_ad_common_container);
        // Only the button is registered as clickable, so bindAd receives a list with a single
        // view.
        List<View> clickableViewList = new ArrayList<>();
        adClickBtn = adView.findViewById(R.id.yq_ad_view_ad_dialog_btn);
        btnContainer = adView.findViewById(R.id.yq_ad_view_ad_dialog_btn_container);
        btnIcon = adView.findViewById(R.id.yq_ad_view_ad_dialog_btn_icon);
        topCardIcon1 = adView.findViewById(R.id.card1_reward_icon);
        topCardCount1 = adView.findViewById(R.id.card1_reward_count);
        topCardName1 = adView.findViewById(R.id.card1_reward_name);
        topCardIcon2 = adView.findViewById(R.id.card2_reward_icon);
        topCardCount2 = adView.findViewById(R.id.card2_reward_count);
        topCardName2 = adView.findViewById(R.id.card2_reward_name);
        clickableViewList.add(adClickBtn);

        FrameLayout mAdContentFL = adView.findViewById(R.id.yq_ad_common_adView_container);
        ImageView mAdContentIV = adView.findViewById(R.id.yq_ad_common_adView_image);

        // bindAd receives every container it needs, so the view lookups above must finish before
        // this call.
        bindAd(context, rewardFeedsAdInfo, rootContainer, mediaView, container, mAdContentFL, mAdContentIV, clickableViewList);

        ImageView back_btn = adView.findViewById(R.id.yq_ad_common_function_back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  强退
                onAdForceExit();
            }
        });
        ImageView mCloseBtnIV = adView.findViewById(R.id.yq_ad_common_function_close_btn_icon);
        mCloseBtnIV.setOnClickListener(new View.OnClickListener() {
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
            // adInfo is the inherited field read after bindAd; if it is null, minStaySec stays 0
            // and the first render shows the "浏览广告" wording.
            minStaySec = adInfo.getMinStaySec();
        }

    }

    @Override
    public void onUpdateCountDownTime(int countDownTime) {
        super.onUpdateCountDownTime(countDownTime);

        AdLog.d("更新倒计时：" + countDownTime);

        // Negative values leave the current text untouched.
        if (null != adClickBtn && countDownTime >= 0) {
            //  浏览3秒 多领 + 额外奖励
            String fixedText = "浏览" + countDownTime + "秒 多领";

            // At zero the seconds count is dropped. For example, with countdown 3 the prefix is
            // "浏览3秒 多领", and at 0 it is "浏览广告 多领".
            if (countDownTime == 0) { //  浏览广告 多领 + 额外奖励
                fixedText = "浏览广告 多领";
            }

            // With count "2", type "0" and name "X", the text becomes "浏览3秒 多领2张X". With an
            // unrecognised type and a non-empty count, the text is not changed at all.
            if (!TextUtils.isEmpty(nextRewardCount)) {
                if (TYPE_LIANGPIAO.equals(type)) {
                    adClickBtn.setText(fixedText + nextRewardCount + "张" + nextRewardName);
                    btnIcon.setVisibility(View.GONE);
                } else if (TYPE_JIFEN.equals(type)) {
                    // For TYPE_JIFEN, the isLofter and isAvg branches show an icon in place of the
                    // name. Only the remaining case appends nextRewardName as text.
                    if (YQAdSdk.isLofter()) {
                        adClickBtn.setText(fixedText + nextRewardCount);
                        btnIcon.setImageResource(R.drawable.yq_ad_reward_dialog_btn_icon_lehumi);
                        btnIcon.setVisibility(View.VISIBLE);
                    } else if (YQAdSdk.isAvg()) {
                        adClickBtn.setText(fixedText + nextRewardCount);
                        btnIcon.setImageResource(R.drawable.yq_ad_reward_dialog_btn_icon_jinbi);
                        btnIcon.setVisibility(View.VISIBLE);
                    } else {
                        adClickBtn.setText(fixedText + nextRewardCount + nextRewardName);
                        btnIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                adClickBtn.setText(fixedText + "奖励");
            }
        }
    }

    @Override
    public void startShakeObserving() {
        //激励广告>>>>摇一摇没有
    }

    @Override
    public void stopShakeObserving() {
        //激励广告>>>>摇一摇没有
    }

    /**
     * Each key that is missing leaves its field null, and the card and button renders treat null
     * as no text or as no count.
     */
    @Override
    public void setExtras(HashMap<String, String> extras) {
        super.setExtras(extras);

        if (null != extras) {
            type = extras.get("last_reward_type");

            lastRewardCount = extras.get("last_reward_count");
            nextRewardCount = extras.get("next_reward_count");
            lastRewardName = extras.get("last_reward_name");
            nextRewardName = extras.get("next_reward_name");

            AdLog.d(TAG, "参数：" + type + " " + lastRewardCount + lastRewardName + " " + nextRewardCount + nextRewardName);
            // Dereferences the card views and btnContainer, so loadAd has to have run first.
            updateTopCard(type, lastRewardCount, lastRewardName, nextRewardCount, nextRewardName);
            updateBtn();
        }
    }

    /**
     * Renders the button with minStaySec as the countdown value, so the text is right before the
     * first countdown tick.
     */
    private void updateBtn() {
        if (null != adClickBtn) {
            onUpdateCountDownTime(minStaySec);
        }
        if (YQAdSdk.isLofter()) {
            btnContainer.setBackgroundResource(R.drawable.yq_ad_view_ad_dialog_reward_task_btn_bg);
        } else {
            btnContainer.setBackgroundResource(R.drawable.yq_ad_view_ad_dialog_free_ad_task_btn_bg);
        }
    }

    /**
     * If the type is neither value, the card icons keep whatever the layout set, but the counts
     * and names are still written.
     */
    private void updateTopCard(String type, String lastRewardCount, String lastRewardName, String nextRewardCount, String nextRewardName) {
        //首先判断一下是两张粮票还是两张金币
        if (TYPE_LIANGPIAO.equals(type)) {
//                判断为粮票，则使用两张粮票图
            topCardIcon1.setImageResource(R.drawable.yq_ad_reward_dialog_top_liangpiao_one);
            topCardIcon2.setImageResource(R.drawable.yq_ad_reward_dialog_top_liangpiao_two);
        } else if (TYPE_JIFEN.equals(type)) {
//                判断为积分，则使用图标x2
            if (YQAdSdk.isLofter()) {
                topCardIcon1.setImageResource(R.drawable.yq_ad_reward_dialog_top_card_icon_lofter_lehumi_one);
                topCardIcon2.setImageResource(R.drawable.yq_ad_reward_dialog_top_card_icon_lofter_lehumi_two);
            } else if (YQAdSdk.isAvg()) {
                topCardIcon1.setImageResource(R.drawable.yq_ad_reward_dialog_top_jinbi_one);
                topCardIcon2.setImageResource(R.drawable.yq_ad_reward_dialog_top_jinbi_two);
            } else {
                topCardIcon1.setImageResource(R.drawable.yq_ad_reward_dialog_top_jinbi_one);
                topCardIcon2.setImageResource(R.drawable.yq_ad_reward_dialog_top_jinbi_two);
            }
        }

        topCardCount1.setText(lastRewardCount);
        topCardName1.setText(lastRewardName);
        // Card 2 shows the running total rather than the next amount alone. For example, last "10"
        // and next "5" give "15", and a missing next count gives "0".
        topCardCount2.setText(getCount(lastRewardCount, nextRewardCount));
        topCardName2.setText(nextRewardName);
    }
}
