/*
 * Runs a full-screen red-packet rain overlay on top of the activity's decor view.
 * launchGiftRainRocket inflates the overlay, hooks a renderer that draws falling boxes onto a
 * TextureView, and starts a three-step countdown; a 10-second animator then drives a progress bar
 * and seconds label while taps on boxes open them. When that animator reaches its end or the
 * renderer reports a halt, the overlay is removed, the coins are claimed if any box was opened,
 * and a rewarded ad is requested whose view shows the claimed and per-ad points. mStatus tracks
 * the phase so the back icon can pause and the interrupt screen can resume the right step, and
 * mIsInRedRaining blocks relaunch until finishRedPacket clears it.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareMissionAdPointBean;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.WelfareVideoRewardDialog;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.view.common.YQAdView;

import java.util.HashMap;
import java.util.List;

public class RedPacketViewHelper {

    private static final String TAG = "RedPacketViewHelper";

    private Activity mActivity;
    private LayoutInflater mInflater;
    private TextureView mGiftRainView;
    private GiftRainListener mGiftRainListener;
    private RelativeLayout mRainingLayout;
    private RelativeLayout mRainBeforeLayout;
    private RelativeLayout mRainInterruptLayout;
    private RelativeLayout mRainResultLayout;
    private RedPacketRender mRedPacketRender;
    /**
     * Seconds left in the pre-rain countdown; each launch resets it to 3 and every tick decrements
     * it after acting, so it stands at -1 once the rain has begun.
     */
    private int mBeforeTiktok = 3;
    private TextView mBeforeTiktokText;
    private ImageView mIcBack;
    private TextView mInterruptResume;
    private TextView mInterruptBack;
    private TextView mResultReward;
    private TextView mClaimOnly;
    private TextView mResultPoint;
    private RelativeLayout mRedPacketProgressLayout;
    private View mRedPacketProgressStep;
    private ImageView mRedPacketBottomBox;
    private TextView mRedPacketTiktokText;
    private TextView mOnlyClaimPointText;
    private TextView mTopPointText;
    private View mRedpacketContainer;
    /**
     * Set by openBoom as soon as one box is opened; refreshResultView reads it to choose between
     * claiming the welfare's full coin amount and reporting 0, so the number of boxes opened does
     * not change the amount.
     */
    private boolean mHasOpenRedPacket = false;
    private WelfareListBean.DataBean mRedPacketWelfare;
    public MyProgressDialog mProgressDialog;
    private TextView mMaxGiftTip;
    /**
     * Boxes for the current rain; in this class only its size is used, to build the renderer.
     */
    private List<BoxInfo> mBoxInfoList;
    /**
     * Phase of the current rain: 0 before any launch, 1 during the countdown, 2 while raining, 3
     * once ended; the back and resume handlers branch on it.
     */
    private int mStatus = 0;
    /**
     * The activity's decor view, which hosts the overlay and later the rewarded-ad view.
     */
    private ViewGroup mViewGroup;
    /**
     * Set at launch and cleared only in finishRedPacket; while true, further launches return
     * false.
     */
    public boolean mIsInRedRaining = false;
    private boolean mIsShowRewardVideo;

    /**
     * Only stores the activity; every view and the renderer are created anew on each launch.
     */
    public RedPacketViewHelper(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Callbacks in the order this class makes them: startLaunch during launch before any view is
     * inflated, startRain when the renderer reports it is running, endRain when the timer
     * completes or the renderer halts.
     */
    public interface GiftRainListener {
        void startLaunch();

        void startRain();

        void endRain();

        void openGift(BoxPrizeBean boxPrizeBean);
    }

    /**
     * Simulates a tap on the back icon, so the same pause/resume toggle applies; does nothing
     * before the first launch has inflated the icon.
     */
    public void doBack() {
        if (mIcBack != null) {
            mIcBack.callOnClick();
        }
    }

    /**
     * Only halts the renderer; if the renderer then reports onHalt, the listener set in
     * initRainView ends the rain and shows the result.
     */
    public void endGiftRain() {
        if (mRedPacketRender != null) {
            mRedPacketRender.halt();
        }
    }

    public boolean launchGiftRainRocket(WelfareListBean.DataBean redPacketWelfare, List<BoxInfo> boxInfos,
                                        GiftRainListener giftRainListener) {
        // An empty list returns false before any state or view is touched, so the caller can tell
        // that nothing was launched. A second launch while a rain is on screen (two taps on 接红包 within the welfare
        // centre's 500 ms delay) would leave the first overlay frozen over the page.
        if (boxInfos.isEmpty() || mIsInRedRaining) {
            return false;
        }
        // Set before any inflation so that a re-entrant call during setup is already rejected.
        mIsInRedRaining = true;
        this.mBoxInfoList = boxInfos;
        this.mGiftRainListener = giftRainListener;
        // Resets the countdown so a second rain starts again from 3 rather than from the -1 left
        // by the previous one.
        mBeforeTiktok = 3;
        giftRainListener.startLaunch();
        mHasOpenRedPacket = false;
        mRedPacketWelfare = redPacketWelfare;
        mInflater = LayoutInflater.from(mActivity);
        // Inflated with no parent; initRainView attaches it to the decor view, so a fresh overlay
        // exists per launch.
        mRedpacketContainer = mInflater.inflate(R.layout.welfare_redpacket_layout, null, false);
        mRainingLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.rainning_layout);
        mRainBeforeLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.raining_befrore_layout);
        mRainInterruptLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.raining_interrupt_layout);
        mRainResultLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.raining_result_layout);
        mBeforeTiktokText = (TextView) mRedpacketContainer.findViewById(R.id.tiktok);
        mIcBack = (ImageView) mRedpacketContainer.findViewById(R.id.ic_back);
        mInterruptResume = (TextView) mRedpacketContainer.findViewById(R.id.interrupt_resume);
        mInterruptBack = (TextView) mRedpacketContainer.findViewById(R.id.interrupt_back);
        mResultReward = (TextView) mRedpacketContainer.findViewById(R.id.result_reward);
        mClaimOnly = (TextView) mRedpacketContainer.findViewById(R.id.claim_only);
        mResultPoint = (TextView) mRedpacketContainer.findViewById(R.id.result_point);
        mRedPacketProgressLayout = (RelativeLayout) mRedpacketContainer.
                findViewById(R.id.red_packet_progress_layout);
        mRedPacketProgressStep = mRedpacketContainer.findViewById(R.id.red_packet_progress_step);
        mRedPacketBottomBox = (ImageView) mRedpacketContainer.findViewById(R.id.red_packet_bottom_box);
        mRedPacketTiktokText = (TextView) mRedpacketContainer.findViewById(R.id.red_packet_tiktok_text);
        mOnlyClaimPointText = (TextView) mRedpacketContainer.findViewById(R.id.onlyclaim_point);
        mTopPointText = (TextView) mRedpacketContainer.findViewById(R.id.top_point);
        mMaxGiftTip = (TextView) mRedpacketContainer.findViewById(R.id.max_gift_tip);
        if(mRedPacketWelfare != null){
            // Shows the welfare's coin amount with the points suffix on the result screen.
            mResultPoint.setText(mRedPacketWelfare.getYqCoin() + "积分");
        }
        mProgressDialog = new MyProgressDialog(mActivity);

        // Order matters: initRainView must create the renderer and attach the overlay before the
        // countdown runnable touches those views and later starts the renderer.
        initRainView();
        getBeforeRain();
        return true;
    }

    /**
     * Reached from the animator's final update or the renderer's halt, both on the UI thread; it
     * depends on mRedPacketWelfare having been set by the launch.
     */
    private void refreshResultView() {
        mRedPacketProgressLayout.setVisibility(View.GONE);
        mRedPacketBottomBox.setVisibility(View.GONE);

        mRainResultLayout.setVisibility(View.GONE);
        mRainingLayout.setVisibility(View.INVISIBLE);

        // Both branches tear the overlay down; an opened box passes the welfare's coins so
        // showAdResultView claims them, while 0 skips the claim request and shows 0 points in the
        // ad view.
        if (mHasOpenRedPacket) {
            showAdResultView(mRedPacketWelfare.getYqCoin(), mRedPacketWelfare.getSingleAdBonus());
            finishRedPacket();
        } else {
            showAdResultView(0, mRedPacketWelfare.getSingleAdBonus());
            finishRedPacket();
        }
    }

    /**
     * Removes the overlay and resets the helper so a new launch can start; also reached directly
     * from the interrupt screen's back button, skipping the result and ad.
     */
    private void finishRedPacket() {
        // Cancelled first so no further update can reach value 1 and call refreshResultView again
        // after the views are gone.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mRedpacketContainer != null) {
            mRedpacketContainer.setVisibility(View.GONE);
        }
        if (mGiftRainView != null) {
            // Detaches the renderer from the texture before the view is removed and the references
            // are dropped.
            mGiftRainView.setSurfaceTextureListener(null);
        }
        if (mViewGroup != null) {
            mViewGroup.removeView(mRedpacketContainer);
        }
        mGiftRainView = null;
        mRedPacketRender = null;
        mRedpacketContainer = null;
        // Cleared last, after teardown, allowing the next launchGiftRainRocket.
        mIsInRedRaining = false;
    }

    private ValueAnimator mAnimator;

    private void getBeforeRain() {
        // post rather than postDelayed, so the first tick showing 3 runs on the next loop pass.
        mStatus = 1;
        mActivity.getWindow().getDecorView().post(mBeforeTiktokRunnable);
    }

    private Runnable mBeforeTiktokRunnable = new Runnable() {
        @Override
        public void run() {
            // Tick trace from 3: shows 3 and reschedules, drops to 2; shows 2, drops to 1; shows
            // 1, drops to 0; the next tick, one second later, starts the rain and leaves the
            // counter at -1.
            if (mBeforeTiktok <= 0) {
                mRainBeforeLayout.setVisibility(View.GONE);
                mRedPacketProgressLayout.setVisibility(View.VISIBLE);
                mRedPacketBottomBox.setVisibility(View.VISIBLE);
                // Runs 0.07 to 1 over 10 seconds, starting above 0 so the bar is already partly
                // filled when it appears.
                mAnimator = ValueAnimator.ofFloat(0.07f, 1).setDuration(10_000);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float value = (float) valueAnimator.getAnimatedValue();
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) mRedPacketProgressStep.getLayoutParams();
                        // Bar width is value times 258 dp, kept between 5 and 243 dp; for example
                        // value 0.5 gives 129 dp, while values above about 0.94 all give 243 dp.
                        layoutParams.width = (int) (value * UIUtils.dp2Px(258));
                        if (layoutParams.width < UIUtils.dp2Px(5)) {
                            layoutParams.width = UIUtils.dp2Px(5);
                        }
                        if (layoutParams.width > UIUtils.dp2Px(243)) {
                            layoutParams.width = UIUtils.dp2Px(243);
                        }
                        // Seconds label as the whole tenths remaining plus one: value 0.07 gives 9
                        // + 1 = 10s, 0.5 gives 6s, and 0.95 or 1 gives 1s, so the label never
                        // shows 0s.
                        int tiktok = ((int) ((1 - value) * 10)) + 1;
                        if (tiktok > 10) {
                            tiktok = 10;
                        }
                        mRedPacketTiktokText.setText(tiktok + "s");
                        mRedPacketProgressStep.setLayoutParams(layoutParams);
                        // The update reaching the end value ends the rain; the result step is
                        // posted to the UI thread and marks the phase as ended.
                        if (value >= 1) {
                            mActivity.runOnUiThread(() -> {
                                mGiftRainListener.endRain();
                                mStatus = 3;
                                refreshResultView();
                            });
                        }
                    }
                });
                mAnimator.start();
                giftRain(mBoxInfoList);
                // Set after the animator and renderer start, so the back handler from here on
                // pauses the rain rather than the countdown.
                mStatus = 2;
            } else {
                mBeforeTiktokText.setText(mBeforeTiktok + "");
                mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 1000);
            }
            mBeforeTiktok--;
        }
    };

    /**
     * The renderer already received the box count in initRainView; start only begins its drawing,
     * and any exception from it is caught so the countdown-driven timer still runs to its end.
     */
    private void giftRain(@NonNull List<BoxInfo> boxInfos) {
        L.info("xyz", "gift rain create textureView");
        try {
            mRedPacketRender.start();
        } catch (Exception e) {}
    }

    /**
     * Wires the texture view, the renderer and the three overlay buttons; it must run after the
     * views are looked up in launchGiftRainRocket.
     */
    private void initRainView() {
        mGiftRainView = mRedpacketContainer.findViewById(R.id.texture_view);

        // 控制TextureView触摸范围
        mGiftRainView.setOnTouchListener((view, event) -> {
            // On a press, the renderer maps raw screen coordinates to a box index; an index of 0
            // or more opens that box and consumes the press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mRedPacketRender != null) {
                    int p = mRedPacketRender
                            .getClickPosition((int) event.getRawX(), (int) event.getRawY());
                    if (p >= 0) {
                        openBoom(p);
                        return true;
                    }
                } else {
                    // Without a renderer, presses are consumed so nothing under the overlay
                    // reacts.
                    return true;
                }
                // A press that hits no box is left unconsumed by this listener, so the view
                // hierarchy can dispatch it elsewhere.
                return false;
            }
            // Every non-down event is consumed.
            return true;
        });
        mGiftRainView.setOpaque(false);
        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        mViewGroup.addView(mRedpacketContainer);
        // The renderer is sized by the number of boxes and then set as the texture's surface
        // listener, so it draws once the surface is available.
        mRedPacketRender = new RedPacketRender(mActivity.getResources(), mBoxInfoList.size());
        mRedPacketRender.setOnStateChangeListener(new RedPacketRender.OnStateChangeListener() {
            @Override
            public void onHalt() {
                // The halt may arrive off the UI thread, so the end-of-rain steps are posted to
                // it, and skipped entirely once the activity is finishing.
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> {
                        mGiftRainListener.endRain();
                        mStatus = 3;
                        refreshResultView();
                    });
                }
            }

            @Override
            public void onRun() {
                // When the renderer starts running, the overlay is made visible and the caller is
                // told the rain has started; skipped once teardown has cleared the texture view.
                if (mGiftRainView != null && mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> {
                        mRedpacketContainer.setVisibility(View.VISIBLE);

                        mGiftRainListener.startRain();
                    });
                }
            }
        });
        mGiftRainView.setSurfaceTextureListener(mRedPacketRender);

        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second back press while the interrupt screen shows acts as resume, so back
                // toggles between pausing and continuing.
                if (mRainInterruptLayout.getVisibility() == View.VISIBLE) {
                    mInterruptResume.callOnClick();
                    return;
                }
                mRainingLayout.setVisibility(View.INVISIBLE);
                mRainBeforeLayout.setVisibility(View.INVISIBLE);
                mRainInterruptLayout.setVisibility(View.VISIBLE);
                mRainResultLayout.setVisibility(View.INVISIBLE);
                // Shows the welfare's maximum-coins tip, or a fixed zero-points text when the tip
                // is empty.
                if (!TextUtils.isEmpty(mRedPacketWelfare.getYqCoinTip())) {
                    mMaxGiftTip.setText(mRedPacketWelfare.getYqCoinTip());
                } else {
                    mMaxGiftTip.setText("最高可领0积分");
                }
                // Pausing depends on the phase: during the countdown the pending tick is removed;
                // during the rain both renderer and timer are paused so the remaining seconds are
                // kept.
                if (mStatus == 1) {
                    mActivity.getWindow().getDecorView().removeCallbacks(mBeforeTiktokRunnable);
                } else if (mStatus == 2) {
                    mRedPacketRender.pause();
                    if (mAnimator != null) {
                        mAnimator.pause();
                    }
                } else if (mStatus == 3) {

                }
            }
        });

        mInterruptResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatus == 1) {
                    mRainingLayout.setVisibility(View.VISIBLE);
                    mRainBeforeLayout.setVisibility(View.VISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.INVISIBLE);
                    // The counter was already decremented after the last tick, so after this 500
                    // ms delay the countdown continues with the next number instead of restarting.
                    mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 500);
                } else if (mStatus == 2) {
                    mRedPacketRender.resumeRedPacket();
                    mRainingLayout.setVisibility(View.VISIBLE);
                    mRainBeforeLayout.setVisibility(View.INVISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.INVISIBLE);
                    if (mAnimator != null) {
                        mAnimator.resume();
                    }
                } else if (mStatus == 3) {
                    mRainingLayout.setVisibility(View.INVISIBLE);
                    mRainBeforeLayout.setVisibility(View.INVISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mInterruptBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without the result screen, ad or claim.
                finishRedPacket();
            }
        });
    }

    /**
     * Opens the touched box in the renderer; an index arriving after teardown is ignored.
     */
    private void openBoom(int dropIdx) {
        if (mRedPacketRender == null) {
            return;
        }
        mRedPacketRender.openBoom(dropIdx);
        mHasOpenRedPacket = true;
    }

    private YQAdView mYQAdView = null;
    /**
     * True while an ad request is pending or its view is being prepared; showAdResultView returns
     * early while it is set.
     */
    private boolean mLoadingAd = false;

    /**
     * Sends the claim for mission type 10 as JSON by PUT; success code 200000 posts
     * UpdateQyCoinEvent on the default EventBus while the activity lives, another state shows the
     * server's message as a toast, and a network failure does nothing.
     */
    private void claimRedPacket() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(10);
        String params = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/portal-api/welfare/mission/receive", params,
                new ResultCallback<GetWelfareResultBean>() {
                    @Override
                    public void onResponse(GetWelfareResultBean response) {
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == 200000) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                EventBus.getDefault().post(new UpdateQyCoinEvent());
                            }
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Claims the coins when yqCoin is not 0, then requests a reward-video ad view; the view is
     * added to the decor view only after getMissionEcpmPoint gets the per-ad points.
     */
    private void showAdResultView(int yqCoin, int singleAdBonus) {
        Log.e("TAG", "showAdResultView");
        // Guards against a second call while an ad is loading, which also skips a second claim;
        // the flag is cleared on fetch failure, on load, on reward and on close.
        if (mLoadingAd) {
            return;
        }
        mLoadingAd = true;
        if (yqCoin != 0) {
            claimRedPacket();
        }

        AdStyle adStyle = AdStyle.TreasureAd;
        HashMap<String, Object> extraMap = new HashMap<>();
        AdSceneBuilder adSceneBuilder = new AdSceneBuilder.Builder("REWARDVIDEO",
                "10011",adStyle,0).build();

        YQAdSdk.requestAndGetAdView(mActivity, adSceneBuilder, new YQAdSdk.OnGetAdViewListener() {
            @Override
            public void onFetchedSuccess(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】1.广告加载成功:"+adInfo.getAdInfoJsonStr());
            }

            @Override
            public void onFetchedFailure(String msg) {
                Log.d("TAG", "【广告视图】2.广告加载失败:"+msg);
                mLoadingAd = false;
            }

            @Override
            public void onAdQuery(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】3.广告查询奖励:"+adInfo.getAdInfoJsonStr());
            }

            @Override
            public void onAdLoaded(AdInfo adInfo, YQAdView yqAdView) {
                Log.d("TAG", "【广告视图】4.广告视图加载");
                // Passes the claimed coins on so the ad view can show them as the last reward.
                getMissionEcpmPoint(adInfo, yqAdView, yqCoin);
                mLoadingAd = false;
            }

            @Override
            public void onAdClick(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】5.广告点击");
            }

            @Override
            public void onAdReward(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】6.广告观看达成,关闭广告");
                // Removes the ad view added by getMissionEcpmPoint once the watch is rewarded.
                if (mViewGroup != null && mYQAdView != null) {
                    mViewGroup.removeView(mYQAdView);
                }
                mLoadingAd = false;
                String placementId = null;
                // Network types 0 and 4 use a live placement id, the Huawei/Vivo one only when the
                // flag is on and the channel is one of the three listed; any other network type
                // uses the test id.
                if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                    placementId = MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                            || "nearme_vivo".equals(AppConfig.APP_CHANNEL)
                            || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))
                            ? PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO : PlacementIdUtil.WELFARE_REWARD_ID;
                } else {
                    placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
                }
                A13LogManager.
                        getInstance().logWelfareAdShow(3, mRedPacketWelfare.getType(),
                                placementId, 0, "", "", new A13LogManager.WelfareShowCallback() {
                            @Override
                            public void onYqCoin(int yqCoin, String message) {
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WelfareVideoRewardDialog dialog =
                                                    new WelfareVideoRewardDialog(mActivity, yqCoin);
                                            dialog.show();
                                            // The reward dialog closes itself after 2 seconds.
                                            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 2000);
                                        }
                                    });
                                }
                            }
                        });
            }

            @Override
            public void onAdClickSkip(AdInfo adInfo) {

            }

            @Override
            public void onAdClickClose(AdInfo adInfo, int i) {
                Log.d("TAG", "【广告视图】7.广告主动关闭");
                // On a manual close the ad view is removed the same way as after a reward, but
                // nothing is logged or shown.
                if (mViewGroup != null && mYQAdView != null) {
                    mViewGroup.removeView(mYQAdView);
                }
                mLoadingAd = false;
            }

            @Override
            public void onAdForceExit(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】8.广告 强制退出");
            }

            @Override
            public void onAdVipClick(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】8.广告 点击vip充值");
            }

            @Override
            public void onAdPrefetch() {
                Log.d("TAG", "【广告视图】9.广告 中插广告才有回调，可以预加载广告");
            }
        });
    }

    /**
     * Fetches the points one ad is worth for this welfare type, sending the ad's ecpm, then binds
     * the points to the ad view and attaches it.
     */
    private void getMissionEcpmPoint(AdInfo adInfo, YQAdView yqAdView, int claimPoints) {
        // 获取单条广告赏金信息
        String ecpm = "";
        if (adInfo != null && adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
            // Ecpm is bid price times bid factor in plain decimal text, for example price 12.5 and
            // factor 0.8 give 10 written without an exponent; any missing part leaves it empty.
            ecpm = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ecpm", ecpm);
        String url = "http://portal.example/portal-api/welfare/mission/" + mRedPacketWelfare.getType() + "/points";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareMissionAdPointBean>() {
            @Override
            public void onResponse(WelfareMissionAdPointBean response) {
                // An empty response or a failed request leaves the ad view unattached.
                if (response != null && response.getData() != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 构造动态广告数据内容
                            HashMap<String, String> adDataMaps = new HashMap<>();
                            // last_reward shows the coins claimed from the rain, 0 when no box was
                            // opened; reward shows the server's per-ad bonus.
                            adDataMaps.put("last_reward", claimPoints + "积分");
                            adDataMaps.put("reward", response.getData().getSingleAdBonus() + "积分");
                            // 将数据绑定到广告视图
                            yqAdView.bindView(adDataMaps);
                            // Kept so the reward and close callbacks can remove this view from the
                            // decor view.
                            mYQAdView = yqAdView;
                            if (mViewGroup != null) {
                                mViewGroup.addView(mYQAdView);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
