/*
 * Drives the full-screen rewarded ad view. loadAd inflates the layout, binds the ad through the
 * inherited bindAd, and reads the reward rules (min stay, min show, need-click, min skip, silent
 * mode) from the inherited adInfo. A once-per-second tick on the inherited handler, where
 * onUpdatePerSec re-posts countDownRunnable, advances exposureTime and calls updateUI. updateUI
 * picks one of three reward modes, refreshes the top tips and bottom bar, and grants the reward
 * once that mode's condition holds. stopShakeObserving and startShakeObserving pause and resume
 * the tick, click callbacks set isClickAd, and checkSkip with onClick decides whether a close
 * request ends the ad or opens the keep-watching dialog.
 */
package com.netease.yq.common.adsdk.view.common.strategy;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.imageloader.ImageLoader;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdBasicInfo;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;
import com.netease.yq.common.adsdk.view.common.helper.CommonViewDataHelper;
import com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 激励广告一请策略类
 * avg 与 lofter 两端使用不同的 UI 资源
 */
public class RewardAdStrategy extends AdStrategy implements View.OnClickListener {

    public static final String TAG = "激励广告一请";
    /**
     * 普通激励广告 广告倒计时默认60 秒
     */
    private static final int COUNT_DOWN_TIME = 60;

    // -------------------------- 顶部UI相关 ---------------------------------

    //顶部 广告容器
    private LinearLayout topTipsContainer;
    private TextView topAdSource;
    private TextView topTips;
    private View topLine;
    private View topCloseBtn;
    private TextView topCountDownBtn;
    private FrameLayout topSoundBtnContainer;
    private ImageView topSoundBtn;

    // --------------------------- 底部UI相关---------------------------------

    private TextView bottomJumpAdBtn;
    private TextView bottomCloseAdBtn;
    //广告停留时间容器
    private LinearLayout bottomMinStaySecContainer;
    private TextView bottomMinStaySec;
    private ImageView bottomAppIcon;
    private TextView bottomAppName;
    private TextView bottomAppTitle;
    private RelativeLayout bottomContainer;

    // --------------------------- 中间弹窗UI---------------------------------

    private RelativeLayout middleDialogContainer;
    private RelativeLayout middleDialogBox;

    // --------------------------- 广告倒计时相关---------------------------------

    // 广告最小停留时间/广告最小点击倒计时
    private int stayRemainTime;// 广告剩余停留时间
    /**
     * Read from adInfo in loadAd; any value above zero selects the stay mode in updateUI, and
     * needClick is then ignored.
     */
    private int minStaySec;// 广告最小停留时间
    /**
     * Compared with exposureTime through getRemainingTime, but only in the two modes used when
     * minStaySec is zero.
     */
    private int minShowSec;// 广告最小展示时间/广告最小点击倒计时
    /**
     * Only consulted when minStaySec is zero; a value of 1 also lets onAdClickCallback count a
     * click.
     */
    private int needClick;// 是否需要点击 0：否 1：是
    /**
     * Set to 1 (muted) when the ad has no reward extra data, and flipped by the sound button that
     * updateSilentUI wires up.
     */
    private int silentMode;// 激励广告是否静音播放 1，初始化为静音播放 0，初始化为非静音

    // 最小跳过时间
    private int minSkipSec;

    // 广告容器
    private AdConstraintLayout container;
    /**
     * rootContainer and mediaView come from the com.qq.e native-ad SDK classes and are handed to
     * bindAd together with the common views.
     */
    private NativeAdContainer rootContainer;
    private MediaView mediaView;


    // 倒计时
    private Runnable countDownRunnable = this::onUpdatePerSec;
    // 延迟暂停
    private Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs one second after stopShakeObserving unless startShakeObserving removes it
            // first. Clearing canCountDownTime is how startShakeObserving later knows the tick
            // chain was stopped and must be re-posted.
            canCountDownTime = false;
            AdLog.d(TAG, "暂停计时");
            onStopUpdatePerSec();
        }
    };
    /**
     * Starts at 0 and is read by updateUI before it is incremented, so the first tick shows the
     * full 60s countdown.
     */
    private int exposureTime = 0;// 广告实际曝光时间 曝光一秒 +1

    // 业务逻辑相关
    private boolean isClickAd;// 广告是否被点击
    /**
     * Latched true by updateUI and never cleared, so once minSkipSec is reached checkSkip keeps
     * treating the ad as skippable.
     */
    private boolean canSkip = false;// 是否可以跳过
    /**
     * Set on the first tick, so a resume that comes before any tick never starts the timer on its
     * own.
     */
    private boolean hasExposure = false;// 是否曝光
    private boolean canCountDownTime = true;// 是否开启广告计时
    private boolean hasRewarded = false;// 是否领取奖励了 防止重复发放奖励

    public RewardAdStrategy(int appId) {
        super(appId);
    }

    /**
     * 领取最终奖励
     */
    private void onReward() {
        // These UI switches run on every call, because updateUI reaches this method again on each
        // tick after the condition holds.
        topCountDownBtn.setVisibility(View.GONE);
        topTips.setText("恭喜已获得奖励");
        bottomJumpAdBtn.setVisibility(View.GONE);
        bottomCloseAdBtn.setVisibility(View.VISIBLE);

        // The guard makes onAdReward fire at most once per strategy instance. The flag also lets
        // checkSkip allow a direct close.
        if (!hasRewarded) {
            hasRewarded = true;
            onAdReward(adInfo);
        }

    }

    /**
     * 1.动态/签到/展示型 修改广告下部UI
     *
     * @param isMinStaySec 是否最小停留时间
     * @param completed    是否已经完成
     */
    private void onUpdateBottomUI(boolean isMinStaySec, boolean completed) {
        // Picks the bottom background by platform and mode: stay pending, stay completed (which
        // also hides the stay-seconds badge), or exposure mode, where completion leaves the
        // drawable unchanged.
        if (YQAdSdk.isAvg()) {
            if (isMinStaySec) {
                if (completed) {
                    bottomMinStaySecContainer.setVisibility(View.GONE);
                    bottomContainer.setBackgroundResource(R.drawable.yq_ad_avg_reward_bottom_minstay_type_success_bg);
                } else {
                    bottomContainer.setBackgroundResource(R.drawable.yq_ad_avg_reward_bottom_minstay_type_bg);
                }
            } else {
                bottomContainer.setBackgroundResource(R.drawable.yq_ad_avg_reward_bottom_exposure_type_bg);
            }
        } else {
            if (isMinStaySec) {
                if (completed) {
                    bottomMinStaySecContainer.setVisibility(View.GONE);
                    bottomContainer.setBackgroundResource(R.drawable.yq_ad_lofter_reward_bottom_minstay_type_success_bg);
                } else {
                    bottomContainer.setBackgroundResource(R.drawable.yq_ad_lofter_reward_bottom_minstay_type_bg);
                }
            } else {
                bottomContainer.setBackgroundResource(R.drawable.yq_ad_lofter_reward_bottom_exposure_type_bg);
            }
        }
    }

    /**
     * 更新广告源信息 图标 appName appTitle
     */
    private void updateAdInfoUI() {
        // Nothing changes when the helper returns no basic info, so the layout's own defaults stay
        // in place.
        AdBasicInfo adBasicInfo = CommonViewDataHelper.getAdBasicInfo(feedsAdInfo);
        if (adBasicInfo != null) {
            // Icon source priority is URL, then bitmap, then the default icon. The image loader
            // also uses the default as its placeholder and error image.
            if (adBasicInfo.getIconUrl() != null) {
                ImageLoader.get(ContextHelper.getAppContext()).load(adBasicInfo.getIconUrl()).place(R.drawable.yq_ad_review_ad_default_app_icon)
                        .error(R.drawable.yq_ad_review_ad_default_app_icon).target(bottomAppIcon).asBitmap().request();
            } else if (adBasicInfo.getIconBitmap() != null) {
                bottomAppIcon.setImageBitmap(adBasicInfo.getIconBitmap());
            } else {
                bottomAppIcon.setImageResource(R.drawable.yq_ad_review_ad_default_app_icon);
            }

            if (TextUtils.isEmpty(adBasicInfo.getAppName())) {
                bottomAppName.setVisibility(View.GONE);
            } else {
                bottomAppName.setVisibility(View.VISIBLE);
                bottomAppName.setText(adBasicInfo.getAppName());
            }

            if (TextUtils.isEmpty(adBasicInfo.getAppTitle())) {
                bottomAppTitle.setVisibility(View.GONE);
            } else {
                bottomAppTitle.setVisibility(View.VISIBLE);
                bottomAppTitle.setText(adBasicInfo.getAppTitle());
            }

            // When both name and title are empty, the name view is shown again with a generic
            // label so the bar is never blank.
            if (TextUtils.isEmpty(adBasicInfo.getAppTitle()) && TextUtils.isEmpty(adBasicInfo.getAppName())) {
                bottomAppName.setVisibility(View.VISIBLE);
                bottomAppName.setText("激励广告");
            }
        }
    }

    private void updateSilentUI() {
        // The sound toggle is only offered for the SDK's own-server DSP video ads. Other ads hide
        // it but still get mute or unmute from silentMode below.
        if (AggregationAdUtil.INSTANCE.isOurServerAd(adInfo) && AggregationAdUtil.INSTANCE.isDspVideoAd(adInfo)) {
            topSoundBtnContainer.setVisibility(View.VISIBLE);
            topSoundBtnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips silentMode between 1 and 0 and applies the matching icon and
                    // mute state at once.
                    if (silentMode == 1) {
                        silentMode = 0;
                        topSoundBtn.setImageResource(R.drawable.yq_ad_reward_icon_navbar_sound_small_normal);
                        unmute();
                    } else {
                        silentMode = 1;
                        topSoundBtn.setImageResource(R.drawable.yq_ad_reward_icon_navbar_no_sound_small_normal);
                        mute();
                    }
                }
            });
        } else {
            topSoundBtnContainer.setVisibility(View.GONE);
        }

        // Applies the initial state once at load; for example, the default silentMode 1 mutes
        // playback and shows the no-sound icon.
        if (silentMode == 1) {
            topSoundBtn.setImageResource(R.drawable.yq_ad_reward_icon_navbar_no_sound_small_normal);
            mute();
        } else {
            topSoundBtn.setImageResource(R.drawable.yq_ad_reward_icon_navbar_sound_small_normal);
            unmute();
        }
    }

    /**
     * 每秒刷新顶部与底部UI
     *
     * 顶部控制：  关闭按钮：minSkipSec<=曝光时间 倒计时：COUNT_DOWN_TIME - 曝光时间
     */
    private void updateUI() {
        // Runs on every tick with the exposureTime value from before that tick's increment.
        topTipsContainer.setVisibility(View.VISIBLE);
        topAdSource.setVisibility(View.VISIBLE);

        // 顶部 曝光时间达到最小跳过时间后显示关闭按钮
        if (exposureTime >= minSkipSec) {
            // Shows the close button once exposureTime reaches minSkipSec; with minSkipSec 0 it
            // appears on the first tick.
            canSkip = true;
            topLine.setVisibility(View.VISIBLE);
            topCloseBtn.setVisibility(View.VISIBLE);
        }

        // 顶部 倒计时控制 倒计时结束或广告已点击后隐藏
        if (COUNT_DOWN_TIME - exposureTime > 0 && !isClickAd) {
            // Shows the remaining seconds; for example, exposureTime 12 shows 48s.
            topCountDownBtn.setVisibility(View.VISIBLE);
            topCountDownBtn.setText((COUNT_DOWN_TIME - exposureTime) + "s");
        } else {
            topCountDownBtn.setVisibility(View.GONE);
            // After 60 ticks the countdown is hidden and isClickAd is forced true. In the same
            // call this ends the stay mode and satisfies the click-required mode.
            isClickAd = true;
        }

        // 以最小停留时间为基准
        if (minStaySec > 0) {
            // 最小停留时间大于0
            // 是否继续停留
            if (stayRemainTime > 0 && !isClickAd) {
                // 停留时间大于0 ad 落地页，未点击广告
                topTips.setText("点击浏览" + stayRemainTime + "秒立即领奖");
                // stayRemainTime starts equal to minStaySec and is lowered only by
                // onUpdateCountDownTime. For example, minStaySec 10 with a reported 7 switches the
                // text to the "still need 7 seconds" wording.
                if (stayRemainTime != minStaySec) {
                    bottomJumpAdBtn.setText("还需浏览" + stayRemainTime + "秒 立即领奖");
                } else {
                    bottomJumpAdBtn.setText("点击浏览" + stayRemainTime + "秒 立即领奖");
                }
                onUpdateBottomUI(true, false);
            } else {
                // 停留结束 ad 落地页
                onReward();
                onUpdateBottomUI(true, true);
            }
        } else if (needClick == 0) {
            // 最小停留时间为 0
            // 根据最小展示时间来判断，无需点击广告
            int remainingTime = getRemainingTime(minShowSec, exposureTime);
            // Exposure-only mode: with minShowSec 15 the reward is granted on the tick where
            // exposureTime is 15, whether or not the ad was clicked.
            if (remainingTime <= 0) {
                onReward();
                onUpdateBottomUI(false, true);
            } else {
                topTips.setText("奖励将于" + remainingTime + "秒后发放");
                bottomJumpAdBtn.setText("奖励将于" + remainingTime + "秒后发放");
                onUpdateBottomUI(false, false);
            }
        } else {
            // 最小停留时间为 0
            // 根据最小展示时间来判断，且需要点击广告
            int remainingTime = getRemainingTime(minShowSec, exposureTime);
            // Click-required mode: the reward waits until minShowSec has elapsed and isClickAd is
            // true. Before that time, the text depends on whether a click has already happened.
            if (remainingTime <= 0) {
                if (isClickAd) {
                    onReward();
                    onUpdateBottomUI(false, true);
                } else {
                    topTips.setText("需要点击广告，才可获得奖励");
                    bottomJumpAdBtn.setText("需要点击广告，才可获得奖励");
                    onUpdateBottomUI(false, false);
                }
            } else {
                if (isClickAd) {
                    topTips.setText("奖励将于" + remainingTime + "秒后发放");
                    bottomJumpAdBtn.setText("奖励将于" + remainingTime + "秒后发放");
                } else {
                    topTips.setText(remainingTime + "秒后点击 立即领奖");
                    bottomJumpAdBtn.setText(remainingTime + "秒后点击 立即领奖");
                }
                onUpdateBottomUI(false, false);
            }
        }
        // Made visible on each tick, after its content has been set above.
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 检查广告是否能够跳过
     * 可跳过： canSkip为true
     * 不可跳过： canSkip为false
     *
     * @return true: 屏蔽跳过申请;  false: 放行调过申请
     */
    @Override
    public boolean checkSkip() {
        // Returning true blocks the close. Before minSkipSec nothing happens; after it but before
        // the reward the keep-watching dialog opens; once the reward is granted the close goes
        // through.
        if (!canSkip) {
            AdLog.d(TAG, "未达到minSkipSec,屏蔽返回");
            return true;
        } else if (canSkip && !hasRewarded) {
            AdLog.d(TAG, "未获取奖励,屏蔽返回");
            middleDialogContainer.setVisibility(View.VISIBLE);
            return true;
        } else {
            AdLog.d(TAG, "直接返回返回");
            return false;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the tick after the base teardown so no pending tick or pause keeps running.
        onStopUpdatePerSec();
    }

    /**
     *  返回视图
     * @return 广告视图
     */
    @Override
    public View getAdView() {
        // container is still null if loadAd has not run; in that case adView is returned
        // unchanged.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        return adView;
    }

    /**
     * 请求广告阶段 广告数据填装阶段
     *
     * @param adInfo 广告信息
     */
    @Override
    public void loadAd(Context context, RewardFeedsAdInfo adInfo) {
        // Inflated with no parent view. Every later findViewById call expects these ids to be in
        // this layout.
        adView = LayoutInflater.from(context).inflate(R.layout.yq_ad_view_ad_reward_ad, null);
        FrameLayout yq_ad_common_adView_container = adView.findViewById(R.id.yq_ad_common_adView_container);

        //兼容优量汇
        rootContainer = adView.findViewById(R.id.yq_ad_view_ad_root_container);
        mediaView = adView.findViewById(R.id.gdt_media_view);

        container = adView.findViewById(R.id.yq_ad_common_container);
        ImageView adImageView = adView.findViewById(R.id.yq_ad_common_adView_image);
        bottomJumpAdBtn = adView.findViewById(R.id.yq_ad_reward_ad_bottom_jump_ad_btn);
        bottomCloseAdBtn = adView.findViewById(R.id.yq_ad_reward_ad_bottom_close_ad_btn);
        bottomCloseAdBtn.setOnClickListener(this);

        //广告底部停留时间入口
        bottomMinStaySecContainer = adView.findViewById(R.id.yq_ad_reward_ad_bottom_min_stay_sec_container);
        bottomMinStaySec = adView.findViewById(R.id.yq_ad_reward_ad_bottom_min_stay_sec);

        bottomContainer = adView.findViewById(R.id.yq_ad_reward_ad_bottom_container);
        bottomAppIcon = adView.findViewById(R.id.yq_ad_reward_ad_app_icon);
        bottomAppName = adView.findViewById(R.id.yq_ad_reward_ad_app_name);
        bottomAppTitle = adView.findViewById(R.id.yq_ad_reward_ad_app_title);

        //可点击视图：广告背景图、广告容器和底部跳转按钮
        List<View> clickableViews = new ArrayList<>();
        // bindAd makes the background image, the container and the bottom button clickable. The
        // content mask is not in this list and only shows a toast.
        clickableViews.add(adImageView);
        clickableViews.add(container);
        clickableViews.add(bottomJumpAdBtn);
        // Runs before the reward settings below are read from this.adInfo, which is the inherited
        // field, not the adInfo parameter.
        bindAd(context, adInfo, rootContainer, mediaView, container, yq_ad_common_adView_container, adImageView, clickableViews);
        //广告内容阴影面板 操作提示
        View contentMask = adView.findViewById(R.id.yq_ad_view_ad_content_mask);
        if (contentMask != null) {
            contentMask.setOnClickListener(view -> ToastUtil.showToast("点击下方按钮领取奖励"));
        }

        topTipsContainer = adView.findViewById(R.id.yq_ad_reward_view_top_tips_container);
        topAdSource = adView.findViewById(R.id.yq_ad_reward_view_top_adsource);
        topTips = adView.findViewById(R.id.yq_ad_reward_view_top_tips);
        topLine = adView.findViewById(R.id.yq_ad_reward_view_top_tips_line);
        topCloseBtn = adView.findViewById(R.id.yq_ad_reward_view_top_close);
        topCountDownBtn = adView.findViewById(R.id.yq_ad_reward_view_top_count_down);
        topSoundBtnContainer = adView.findViewById(R.id.yq_ad_reward_view_top_silent_btn_container);
        topSoundBtn = adView.findViewById(R.id.yq_ad_reward_view_top_silent_btn);
        //隐藏顶部静音按钮容器
        topSoundBtnContainer.setVisibility(View.GONE);

        middleDialogContainer = adView.findViewById(R.id.yq_ad_reward_dialog_container);
        middleDialogBox = adView.findViewById(R.id.yq_ad_reward_dialog_box);
        TextView reward_jump_ad_btn = adView.findViewById(R.id.yq_ad_reward_jump_ad_btn);
        TextView reward_close_dialog_btn = adView.findViewById(R.id.yq_ad_reward_close_dialog_btn);
        ImageView reward_exit_ad_btn = adView.findViewById(R.id.yq_ad_reward_exit_ad_btn);
        // middleDialogBox has no branch in onClick, so taps inside the box are consumed there.
        // They do not reach middleDialogContainer, whose click would hide the dialog.
        middleDialogContainer.setOnClickListener(this);
        middleDialogBox.setOnClickListener(this);
        reward_jump_ad_btn.setOnClickListener(this);
        reward_exit_ad_btn.setOnClickListener(this);
        reward_close_dialog_btn.setOnClickListener(this);

        // Tapping the top tips bar is the close path that goes through checkSkip.
        topTipsContainer.setOnClickListener(this);

        ImageView topIcon = adView.findViewById(R.id.yq_ad_reward_view_top_icon);
        // avg gets the plink drawables and the avg gift icon; other platforms get the green
        // drawables and the common gift icon.
        if (YQAdSdk.isAvg()) {
            reward_jump_ad_btn.setBackgroundResource(R.drawable.yq_ad_shape_lofter_plink_round_btn_bg);
            bottomJumpAdBtn.setBackgroundResource(R.drawable.yq_ad_shape_lofter_reward_ad_plink_round_btn_bg);
            bottomCloseAdBtn.setBackgroundResource(R.drawable.yq_ad_shape_lofter_reward_ad_plink_round_btn_bg);
            topIcon.setImageResource(R.drawable.yq_ad_icon_common_avg_gift_large);
        } else {
            reward_jump_ad_btn.setBackgroundResource(R.drawable.yq_ad_shape_lofter_green_round_btn_bg);
            bottomJumpAdBtn.setBackgroundResource(R.drawable.yq_ad_shape_lofter_reward_ad_green_round_btn_bg);
            bottomCloseAdBtn.setBackgroundResource(R.drawable.yq_ad_shape_lofter_reward_ad_green_round_btn_bg);
            topIcon.setImageResource(R.drawable.yq_ad_icon_common_gift_large);
        }

        // 显示顶部广告来源，并读取激励参数
        if (this.adInfo != null) {
            if (this.adInfo.getExtraData() != null && !TextUtils.isEmpty(this.adInfo.getExtraData().getAd_source_name())) {
                // Appends 广告 to the source name, or shows 广告 alone when there is no name.
                topAdSource.setText(this.adInfo.getExtraData().getAd_source_name() + "广告");
            } else {
                topAdSource.setText("广告");
            }

            // When adInfo is null none of this runs. All settings then stay zero, and updateUI
            // takes the exposure-only mode and rewards on the first tick.
            minShowSec = this.adInfo.getMinShowSec();
            minStaySec = this.adInfo.getMinStaySec();

            if (this.adInfo.getExtraData() != null && this.adInfo.getExtraData().getReward() != null) {
                minSkipSec = this.adInfo.getExtraData().getReward().getMinSkipSec();
                silentMode = this.adInfo.getExtraData().getReward().getSilentMode();
            } else {
                // Without reward data the close button is allowed from the first tick and playback
                // starts muted.
                minSkipSec = 0;
                silentMode = 1;
            }
            needClick = this.adInfo.getNeedClick();

            // Seeds stayRemainTime for updateUI. The badge and the initial button text show the
            // full minStaySec.
            stayRemainTime = minStaySec;
            if (minStaySec > 0) {
                bottomMinStaySecContainer.setVisibility(View.VISIBLE);
                bottomMinStaySec.setText(minStaySec + "s");
                bottomJumpAdBtn.setText("点击浏览" + stayRemainTime + "秒 立即领奖");
            } else {
                bottomMinStaySecContainer.setVisibility(View.GONE);
            }

            // Runs after silentMode is read, so the initial mute state follows the ad's setting.
            updateSilentUI();

            AdLog.d(TAG, "广告 minStay=" + minStaySec);
            AdLog.d(TAG, "广告 minShow=" + minShowSec);
            AdLog.d(TAG, "广告 needClick=" + needClick);
            AdLog.d(TAG, "广告 minSkipSec =" + minSkipSec);
            AdLog.d(TAG, "广告 silentMode =" + silentMode);

        }

        // Runs even when adInfo is null, because it reads only feedsAdInfo.
        updateAdInfoUI();
    }

    @Override
    public void onAdClickCallback() {
        // In stay mode a click counts only once the reported stay time has reached zero. With no
        // stay time a click counts only when needClick is 1, and in exposure-only mode it is
        // ignored.
        AdLog.d(TAG, "广告点击回调onAdClickCallback");
        super.onAdClickCallback();

        // 最小停留时间大于0
        if (minStaySec > 0) {
            // 停留落地页
            if (stayRemainTime <= 0) {
                AdLog.d(TAG, "广告点击回调 停留落地页 达成条件");
                isClickAd = true;
            }
        } else {
            // 无最小停留时间
            if (needClick == 1) {
                // 点击展示型
                isClickAd = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.yq_ad_reward_view_top_tips_container) {
            // 顶部 激励点击区域
            if (!checkSkip()) {
                onAdClose(0);
            }
        } else if (viewId == R.id.yq_ad_reward_jump_ad_btn  || viewId == R.id.yq_ad_reward_exit_ad_btn || viewId == R.id.yq_ad_reward_dialog_container) {
            // The dialog's jump and exit buttons and taps on the dim background only dismiss the
            // dialog, so the ad keeps running.
            this.middleDialogContainer.setVisibility(View.GONE);
        } else if (viewId == R.id.yq_ad_reward_close_dialog_btn || viewId == R.id.yq_ad_reward_ad_bottom_close_ad_btn) {
            // These closes skip checkSkip. The bottom close button is only made visible in
            // onReward, after the reward is granted.
            onAdClose(0);
        }
    }

    @Override
    public void onStopUpdatePerSec() {
        super.onStopUpdatePerSec();
        AdLog.d(TAG, "暂停计时 当前时间" + exposureTime);
        if (handler != null) {
            // Passing null removes every callback and message on the handler, including any
            // pending tick and any pending pauseRunnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onUpdateCountDownTime(int remainTime) {
        super.onUpdateCountDownTime(remainTime);
        AdLog.d(TAG, "剩余时间：" + remainTime);
        // Only stores the value; the new stayRemainTime appears on the next tick's updateUI.
        stayRemainTime = remainTime;
    }

    /**
     * 每秒刷新一次
     */
    @Override
    public void onUpdatePerSec() {
        super.onUpdatePerSec();
        // Set even when the timer is paused, so a later resume is allowed to re-post the tick.
        hasExposure = true;

        // When paused nothing is re-posted, so the one-second chain ends here until
        // startShakeObserving restarts it.
        if (canCountDownTime) {
            AdLog.d(TAG, "开始计时 当前时间" + exposureTime);
            updateUI();
            // Incremented after updateUI. With minShowSec 5, the reward is granted on the sixth
            // tick, about five seconds after the first one.
            exposureTime += 1;
            if (handler != null) {
                // Re-posting the same runnable is what forms the one-second loop.
                handler.postDelayed(countDownRunnable, 1000);
            }
        }
    }

    /**
     * 允许广告计时
     */
    @Override
    public void startShakeObserving() {
        if (handler != null) {
            // Removing pauseRunnable first means a stop followed by a start within one second
            // never pauses the timer. One call removes every queued post of it.
            handler.removeCallbacks(pauseRunnable);
        }
        // Re-posts only when the timer was exposed and actually paused. While it is still running,
        // another post would start a second tick chain.
        if (hasExposure && !canCountDownTime) {
            if (handler != null) {
                AdLog.d(TAG, "恢复计时");
                handler.postDelayed(countDownRunnable, 0);
            }
        }
        canCountDownTime = true;
    }

    /**
     * 停止广告计时
     */
    @Override
    public void stopShakeObserving() {
        if (handler != null) {
            // The pause waits one second and can be cancelled by startShakeObserving. Repeated
            // calls queue several posts, and pauseRunnable stops the ticks through
            // onStopUpdatePerSec.
            handler.postDelayed(pauseRunnable, 1000);
        }
    }

    /**
     * 计算剩余时间
     * @param totalDuration 总时间
     * @param elapsedTime   已用时间
     * @return 剩余时间，不小于0
     */
    private int getRemainingTime(int totalDuration, int elapsedTime){
        // For example, total 15 and elapsed 4 give 11, while total 15 and elapsed 20 give 0.
        int result = totalDuration - elapsedTime;
        if(result > 0){
            return result;
        }
        return 0;
    }

    @Override
    public int getAdViewHeight() {
        // Full screen height in pixels minus 100dp, converted to pixels through dip2px.
        return AndroidHelper.getScreenHeightPixels() - AndroidHelper.dip2px(100.0F);
    }

    @Override
    public int getAdViewWidth() {
        return AndroidHelper.getScreenWidthPixels();
    }

    @Override
    public void setExtras(HashMap<String, String> extras) {
        super.setExtras(extras);
    }

}
