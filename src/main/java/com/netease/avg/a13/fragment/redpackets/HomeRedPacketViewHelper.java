/*
 * Runs a full-screen red-packet rain overlay on top of an activity's window in three phases: a
 * countdown, a timed rain, then a coupon result list. launchGiftRainRocket inflates and binds the
 * layout, and initRainView attaches it to the decor view and hooks HomeRedPacketRender to the
 * texture view. getBeforeRain then starts a self-reposting countdown runnable. When the count
 * reaches zero, a 6 s ValueAnimator drives the progress bar and seconds label and starts the
 * render. Near the end it requests the won coupons, and either the animator's last frame or the
 * render halting shows the result view. mIsInRedRaining and mStatus are the shared state that gate
 * launches, ticks and the resume button.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HomeRedPacketDataBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.fragment.CouponUseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.novel.views.StrokeTextView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One helper can run several rains in turn. Each launch reassigns the view, data and listener
 * fields, and finishRedPacket drops the view references and clears mIsInRedRaining so the next
 * launch is accepted. Network callbacks move their view work back with runOnUiThread.
 */
public class HomeRedPacketViewHelper {

    private Activity mActivity;
    private LayoutInflater mInflater;

    /**
     * A new progress dialog is created on each launch; this class neither shows nor dismisses it.
     */
    public MyProgressDialog mProgressDialog;

    /**
     * True from a successful launch until finishRedPacket. While true it refuses a second launch.
     * Once false, it stops the countdown runnable from re-posting and makes the progress animator
     * cancel itself on its next frame.
     */
    public boolean mIsInRedRaining = false;

    /**
     * Boxes passed to the current launch. Only their count is used here, to size the render, and a
     * launch with an empty list is rejected.
     */
    private List<BoxInfo> mBoxInfoList;

    /**
     * The window's decor view that hosts the overlay, kept so finishRedPacket can remove the
     * container from it.
     */
    private ViewGroup mViewGroup;

    private View mRedpacketContainer;
    private RelativeLayout mRainBeforeLayout;

    private RelativeLayout mRedPacketProgressLayout;
    private View mRedPacketProgressStep;
    private ImageView mRedPacketBottomBox;
    private ImageView mRedPacketBottomBoxV2;
    private StrokeTextView mRedPacketTiktokText;

    private RelativeLayout mRainingLayout;

    private RelativeLayout mRainInterruptLayout;

    private RelativeLayout mRainResultLayout;

    private TextView mTiktokTip;

    private TextView mSendTip;

    private TextView mResultTip;

    private TextView mBeforeTip;

    /**
     * Seconds left in the pre-rain countdown. Each launch resets it to 3, and each countdown tick
     * decrements it once.
     */
    private int mBeforeTiktok = 3;
    private TextView mBeforeTiktokText;

    private HomeRedPacketRender mRedPacketRender;

    private ImageView mIcBack;
    private TextView mInterruptResume;
    private TextView mInterruptBack;

    private TextureView mGiftRainView;

    private Adapter mAdapter;
    private LinearLayoutManager mGridLayoutManager;
    private RecyclerView mResultList;
    private ImageView mResultBottom;
    private TextView mResultReward;

    private ImageView mPreviewImage;
    private ImageView mImterruptImage;

    /**
     * Set when a box is burst by a tap or a gift is opened; reset to false on each launch.
     */
    private boolean mHasOpenRedPacket = false;
    // 0 init 1 tiktok 2 run 3 result
    private int mStatus = 0;

    /**
     * hasGetUserCoupon becomes true once a coupon response has been applied to the list.
     * getUserCouponing is true while a request is in flight. Together they keep the per-frame
     * caller in the animator from stacking requests.
     */
    private boolean hasGetUserCoupon = false;
    private boolean getUserCouponing = false;

    /**
     * Drives the progress bar. It is created when the countdown reaches zero, resumed by the
     * interrupt resume button, and cancelled by its own update listener once mIsInRedRaining is
     * false.
     */
    private ValueAnimator mAnimator;

    /**
     * Receives the launch, rain start, rain end and gift events of the current launch; replaced on
     * each launch.
     */
    private GiftRainListener mGiftRainListener;

    private HomeRedPacketDataBean.PageConfig mPageConfig;

    private HomeRedPacketDataBean.Data mRedPacketData;

    /**
     * Only stores the activity; every view and the render are built per launch.
     */
    public HomeRedPacketViewHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns false with no side effects when boxInfos is empty or a rain is already running.
     * Order matters: the state fields are set first, then the layout is inflated and bound.
     * initRainView needs mPageConfig, mRedPacketData and mBoxInfoList, and only after it runs does
     * getBeforeRain start the countdown. boxInfos and pageConfig are used unchecked; data may be
     * null.
     */
    public boolean launchGiftRainRocket(
        HomeRedPacketDataBean.PageConfig pageConfig,
        HomeRedPacketDataBean.Data data,
        List<BoxInfo> boxInfos,
        GiftRainListener l) {
        // A second launch while a rain is on screen (two events within MainFragment's 500 ms delay) would leave the first
        // overlay frozen over the page.
        if (boxInfos.isEmpty() || mIsInRedRaining) {
            return false;
        }
        mPageConfig = pageConfig;
        mIsInRedRaining = true;
        mBoxInfoList = boxInfos;
        mGiftRainListener = l;
        mBeforeTiktok = 3;
        hasGetUserCoupon = false;
        // startLaunch is delivered synchronously on the caller's thread, before any view is
        // inflated.
        l.startLaunch();
        mHasOpenRedPacket = false;
        mRedPacketData = data;

        // Inflated without a parent because initRainView adds it to the decor view later. The
        // adapter below inflates its rows with this same mInflater, so it must be set before the
        // adapter is created.
        mInflater = LayoutInflater.from(mActivity);
        mRedpacketContainer = mInflater.inflate(R.layout.home_redpacket_layout, null, false);
        mRainingLayout = mRedpacketContainer.findViewById(R.id.rainning_layout);
        mRainBeforeLayout = mRedpacketContainer.findViewById(R.id.raining_befrore_layout);
        mRainInterruptLayout = mRedpacketContainer.findViewById(R.id.raining_interrupt_layout);
        mRainResultLayout = mRedpacketContainer.findViewById(R.id.raining_result_layout);
        mBeforeTiktokText = mRedpacketContainer.findViewById(R.id.tiktok);
        mIcBack = mRedpacketContainer.findViewById(R.id.ic_back);
        mInterruptResume = mRedpacketContainer.findViewById(R.id.interrupt_resume);
        mInterruptBack = mRedpacketContainer.findViewById(R.id.interrupt_back);
        mResultReward = mRedpacketContainer.findViewById(R.id.result_reward);
        mResultBottom = mRedpacketContainer.findViewById(R.id.result_bottom);
        mResultList = mRedpacketContainer.findViewById(R.id.result_list);
        mSendTip = mRedpacketContainer.findViewById(R.id.send_tip);
        // The bottom tip keeps its layout text unless the data supplies a non-empty one.
        if (mRedPacketData != null) {
            if (!TextUtils.isEmpty(mRedPacketData.getBottomTip())) {
                mSendTip.setText(mRedPacketData.getBottomTip());
            }
        }
        mTiktokTip = mRedpacketContainer.findViewById(R.id.tiktok_tip);
        mResultTip = mRedpacketContainer.findViewById(R.id.result_tip);
        mBeforeTip = mRedpacketContainer.findViewById(R.id.before_tip);
        mAdapter = new Adapter(mActivity);
        mGridLayoutManager = new LinearLayoutManager(mActivity);
        mResultList.setLayoutManager(mGridLayoutManager);
        mResultList.setAdapter(mAdapter);

        mRedPacketProgressLayout = mRedpacketContainer.findViewById(R.id.red_packet_progress_layout);
        mRedPacketProgressStep = mRedpacketContainer.findViewById(R.id.red_packet_progress_step);
        mRedPacketBottomBox = mRedpacketContainer.findViewById(R.id.red_packet_bottom_box);
        mRedPacketBottomBoxV2 = mRedpacketContainer.findViewById(R.id.red_packet_bottom_box_v2);
        mRedPacketTiktokText = mRedpacketContainer.findViewById(R.id.red_packet_tiktok_text);
        mRedPacketTiktokText.setOutLineColor("#FFFFFF");
        // Posted to the view's queue so the label starts at "10s"; the animator makes it visible
        // once the count drops to 9 or less.
        mRedPacketTiktokText.post(new Runnable() {
            @Override
            public void run() {
                mRedPacketTiktokText.setText("10s");
            }
        });
        mPreviewImage = mRedpacketContainer.findViewById(R.id.img_preview);
        mImterruptImage = mRedpacketContainer.findViewById(R.id.img_interrupt);
        // The preview image fills both the pre-rain and the interrupt panels. The basket has a
        // default and a variant image, and the countdown decides which one to show.
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getPreviewUrl(), mPreviewImage);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getPreviewUrl(), mImterruptImage);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getBasketUrl(), mRedPacketBottomBox);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getBasketUrlVariant(), mRedPacketBottomBoxV2);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getGainCouponUrl(), mResultBottom);

        // The font is read from the app assets on every launch and shared by the five tip texts.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "pangdoor.TTF");
        mBeforeTiktokText.setTypeface(typeface);
        mTiktokTip.setTypeface(typeface);
        mSendTip.setTypeface(typeface);
        mResultTip.setTypeface(typeface);
        mBeforeTip.setTypeface(typeface);

        // The gradients span each view's height, which stays 0 until layout, so they are applied
        // 100 ms later instead of immediately.
        mBeforeTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                gradientGoldText(mBeforeTip);
                gradientGoldText(mResultTip);
                gradientWhiteText(mTiktokTip);
                gradientWhiteText(mSendTip);
                gradientWhiteText(mBeforeTiktokText);
            }
        }, 100);

        mProgressDialog = new MyProgressDialog(mActivity);

        initRainView();

        getBeforeRain();

        return true;
    }

    /**
     * One countdown tick, run on the decor view's queue. Starting at 3 it shows "3", "2" and "1" a
     * second apart, decrementing after each. On the fourth tick, at 0, it hides the pre-rain
     * panel, shows the bar and basket, starts the animator and the render, and sets mStatus to 2;
     * the decrement then leaves -1. A counting tick after the rain was finished returns without
     * re-posting or decrementing.
     */
    private Runnable mBeforeTiktokRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBeforeTiktok <= 0) {
                mRainBeforeLayout.setVisibility(View.GONE);
                mRedPacketProgressLayout.setVisibility(View.VISIBLE);
                // A non-empty variant basket URL selects the second basket image; otherwise the
                // default basket is shown.
                if (!TextUtils.isEmpty(mPageConfig.getBasketUrlVariant())) {
                    mRedPacketBottomBox.setVisibility(View.GONE);
                    mRedPacketBottomBoxV2.setVisibility(View.VISIBLE);
                } else {
                    mRedPacketBottomBox.setVisibility(View.VISIBLE);
                    mRedPacketBottomBoxV2.setVisibility(View.GONE);
                }
                // Progress runs from 0.07 to 1.0 over 6000 ms, so the bar never starts empty.
                mAnimator = ValueAnimator.ofFloat(0.07f, 1.0f).setDuration(1000 * 6);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Bar width is 234 dp times progress, clamped between 5 dp and 243 dp; for
                        // example, progress 0.5 gives 117 dp.
                        float progress = (Float) animation.getAnimatedValue();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRedPacketProgressStep.getLayoutParams();
                        layoutParams.width = (int) (UIUtils.dp2Px(234) * progress);
                        if (layoutParams.width < UIUtils.dp2Px(5)) {
                            layoutParams.width = UIUtils.dp2Px(5);
                        }
                        if (layoutParams.width > UIUtils.dp2Px(243)) {
                            layoutParams.width = UIUtils.dp2Px(243);
                        }
                        // Seconds label from progress: 0.07 gives (int) 9.3 + 1 = 10, and 0.5
                        // gives 6. Any progress above 0.9 gives 1. Every frame at 1 calls
                        // getUserCoupon, whose own flags prevent a second request while one is
                        // pending or after success.
                        int tiktok = (int) (10 * (1 - progress)) + 1;
                        if (tiktok <= 1) {
                            getUserCoupon();
                        }
                        if (tiktok > 10) {
                            tiktok = 10;
                        }
                        // Once finishRedPacket has cleared mIsInRedRaining, the animator cancels
                        // itself here instead of updating views that are no longer on screen.
                        if (!mIsInRedRaining) {
                            if (mAnimator != null) {
                                mAnimator.cancel();
                            }
                            return;
                        }
                        mRedPacketTiktokText.setText(tiktok + "s");
                        if (tiktok <= 9) {
                            mRedPacketTiktokText.setVisibility(View.VISIBLE);
                        }
                        mRedPacketProgressStep.setLayoutParams(layoutParams);
                        // Progress reaches 1.0 at the end of the animation. That frame ends the
                        // rain and shows the result view, the same steps the render's onHalt
                        // callback takes.
                        if (progress >= 1) {
                            mActivity.runOnUiThread(() -> {
                                mGiftRainListener.endRain();
                                mStatus = 3;
                                refreshResultView();
                            });
                        }
                    }
                });
                mAnimator.start();
                // mStatus moves to 2 only after the render starts, so from then on the resume
                // button resumes the render and animator rather than the countdown.
                giftRain(mBoxInfoList);
                mStatus = 2;
            } else {
                if (!mIsInRedRaining) {
                    return;
                }
                mBeforeTiktokText.setText("" + mBeforeTiktok);
                // Re-posting on the decor view lets finishRedPacket cancel the next tick with
                // removeCallbacks on that same view.
                mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 1000);
            }
            mBeforeTiktok--;
        }
    };

    /**
     * Touch handler for the rain surface. On ACTION_DOWN the render hit-tests the raw screen
     * coordinates. A hit bursts that box and consumes the event; a miss returns false, so the rest
     * of that gesture is not delivered. Every other action, and a down while the render is null,
     * is consumed.
     */
    private boolean onRainTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && mRedPacketRender != null) {
            final int x = (int) motionEvent.getRawX();
            final int y = (int) motionEvent.getRawY();
            int clickPosition = mRedPacketRender.getClickPosition(x, y);
            if (clickPosition >= 0) {
                openBoom(clickPosition);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Enters status 1 and posts the first tick, so "3" appears without waiting a second.
     */
    private void getBeforeRain() {
        mStatus = 1;
        mActivity.getWindow().getDecorView().post(mBeforeTiktokRunnable);
    }

    /**
     * Switches to the result UI: it hides the progress bar and both baskets, shows the result
     * panel and makes the raining panel invisible. The reward text and the bottom image share one
     * handler that opens the coupon page and then closes the overlay.
     */
    private void refreshResultView() {
        mRedPacketProgressLayout.setVisibility(View.GONE);
        mRedPacketBottomBox.setVisibility(View.GONE);
        mRedPacketBottomBoxV2.setVisibility(View.GONE);
        mRainResultLayout.setVisibility(View.VISIBLE);
        mRainingLayout.setVisibility(View.INVISIBLE);
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance().startActivity(mActivity, new CouponUseFragment());
                finishRedPacket();
            }
        };
        mResultReward.setText("前往券包查看");
        mResultReward.setOnClickListener(l);
        mResultBottom.setOnClickListener(l);
    }

    /**
     * Does nothing if the rain view, the render or the activity is gone. Otherwise it plays the
     * gift at that render position, reports the prize to the listener and marks a box as opened.
     */
    private void openGift(int position, BoxPrizeBean giftBean) {
        if (mGiftRainView == null) {
            return;
        }
        if (mRedPacketRender == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mRedPacketRender.openGift(position, giftBean);
        mGiftRainListener.openGift(giftBean);
        mHasOpenRedPacket = true;
    }

    /**
     * Tap path from onRainTouch: the render plays its burst for that box. Unlike openGift, the
     * listener is not told.
     */
    private void openBoom(int position) {
        if (mRedPacketRender == null) {
            return;
        }
        mRedPacketRender.openBoom(position);
        mHasOpenRedPacket = true;
    }

    /**
     * Goes through the back icon's click handler, so it ends the session exactly like tapping the
     * icon. Before the first launch mIcBack is null and this does nothing.
     */
    public void doBack() {
        if (mIcBack != null) {
            mIcBack.callOnClick();
        }
    }

    /**
     * Cancels any pending countdown tick, hides and detaches the container, and unhooks the render
     * from the texture. It then drops the view and render references and clears mIsInRedRaining.
     * The animator is not cancelled here; its next frame sees the cleared flag and cancels itself.
     */
    private void finishRedPacket() {
        mActivity.getWindow().getDecorView().removeCallbacks(mBeforeTiktokRunnable);
        if (mRedpacketContainer != null) {
            mRedpacketContainer.setVisibility(View.GONE);
        }
        if (null != mGiftRainView) {
            mGiftRainView.setSurfaceTextureListener(null);
        }
        if (mViewGroup != null) {
            mViewGroup.removeView(mRedpacketContainer);
        }
        mGiftRainView = null;
        mRedPacketRender = null;
        mRedpacketContainer = null;
        mIsInRedRaining = false;
    }

    /**
     * Asks the render to stop. Its onHalt callback then ends the rain and shows the results,
     * unless the activity is finishing.
     */
    public void endGiftRain() {
        if (mRedPacketRender != null) {
            mRedPacketRender.halt();
        }
    }

    /**
     * Binds the rain surface and adds the whole overlay as a child of the decor view, so it covers
     * the activity's content. The render is built from the page config, data and box count. It
     * receives texture callbacks through setSurfaceTextureListener and reports back through onHalt
     * and onRun. Must run after the layout fields are bound and before the countdown starts.
     */
    private void initRainView() {
        mGiftRainView = mRedpacketContainer.findViewById(R.id.texture_view);
        mGiftRainView.setOnTouchListener((view, event) -> onRainTouch(view, event));
        // Non-opaque so the page beneath shows through wherever the render draws nothing.
        mGiftRainView.setOpaque(false);

        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        mViewGroup.addView(mRedpacketContainer);

        mRedPacketRender = new HomeRedPacketRender(mPageConfig, mRedPacketData, mActivity, mActivity.getResources(),
            mBoxInfoList.size());
        mRedPacketRender.setOnStateChangeListener(new HomeRedPacketRender.OnStateChangeListener() {
            @Override
            public void onHalt() {
                // Both render callbacks do their view work through runOnUiThread and skip it once
                // the activity is finishing.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.runOnUiThread(() -> {
                    mGiftRainListener.endRain();
                    mStatus = 3;
                    refreshResultView();
                });
            }

            @Override
            public void onRun() {
                if (mGiftRainView == null || mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.runOnUiThread(() -> {
                    // finishRedPacket nulls the container, so a run report that arrives after
                    // teardown is dropped here.
                    if (mRedpacketContainer == null || mGiftRainListener == null) {
                        return;
                    }
                    mRedpacketContainer.setVisibility(View.VISIBLE);
                    mGiftRainListener.startRain();
                });
            }
        });
        mGiftRainView.setSurfaceTextureListener(mRedPacketRender);

        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishRedPacket();
            }
        });
        // Restores the panels for the current status. In status 1 it brings back the pre-rain
        // panel and re-posts the countdown after 500 ms, continuing from the current count. In
        // status 2 it resumes the render and the paused animator. In status 3 it shows the result
        // panel again, and status 0 does nothing.
        mInterruptResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatus == 1) {
                    mRainingLayout.setVisibility(View.VISIBLE);
                    mRainBeforeLayout.setVisibility(View.VISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.INVISIBLE);
                    mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 500);
                } else if (mStatus == 2) {
                    // resume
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
                finishRedPacket();
            }
        });
    }

    /**
     * Sets a vertical two-colour gradient from the top to the bottom of the text view's current
     * height; CLAMP holds the end colours outside that range. The white variant below differs only
     * in its colours.
     */
    private void gradientGoldText(TextView textView) {
        if (textView == null) {
            return;
        }
        LinearGradient shader = new LinearGradient(0, 0, 0, textView.getHeight(), Color.parseColor("#FBDFCF"), Color.parseColor("#DBAE93"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    private void gradientWhiteText(TextView textView) {
        if (textView == null) {
            return;
        }
        LinearGradient shader = new LinearGradient(0, 0, 0, textView.getHeight(), Color.parseColor("#FFFFFF"), Color.parseColor("#C3D4FF"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    /**
     * 红包雨开始下落
     */
    private void giftRain(@NonNull List<BoxInfo> boxInfoList) {
        L.info("xyz", "gift rain create textureView");
        try {
            // Starts the render's falling animation. An exception from start is swallowed, so the
            // animator still runs and ends the rain at full progress.
            mRedPacketRender.start();
        } catch (Exception e) {
        }
    }

    /**
     * Claims the coupons won in this rain with a PUT to the receive endpoint, then fills the
     * result list. It returns early once a response has been applied, while a request is in
     * flight, or after the rain was finished. A null response, null data or a failure only clears
     * the in-flight flag, so a later frame with the count at 1 can request again.
     */
    private void getUserCoupon() {
        if (hasGetUserCoupon) {
            return;
        }
        if (getUserCouponing) {
            return;
        }
        if (!mIsInRedRaining) {
            return;
        }
        getUserCouponing = true;
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/coupon/activity/red-bag-rain/receive");
        OkHttpManager.getInstance().putAsyn(url.toString(), "", new ResultCallback<UserCouponListBean>() {
            @Override
            public void onResponse(UserCouponListBean response) {
                if (response == null || response.getData() == null) {
                    getUserCouponing = false;
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is rebuilt on the UI thread, dropping entries with a zero
                        // amount, a zero expiry time or an empty name. For example, three coupons
                        // where one has no name become two rows plus the footer.
                        mAdapter.clearData();
                        List<UserCouponListBean.DataBean> temp = new ArrayList();
                        for (int i = 0; i < response.getData().size(); i++) {
                            UserCouponListBean.DataBean item = response.getData().get(i);
                            if (item.getGiftAmount() == 0 || item.getExpireTime() == 0 || TextUtils.isEmpty(item.getCouponName())) {
                                continue;
                            }
                            temp.add(item);
                        }
                        mAdapter.addData(temp);
                        hasGetUserCoupon = true;
                    }
                });
                getUserCouponing = false;
            }

            @Override
            public void onFailure(String errorMessage) {
                getUserCouponing = false;
            }
        });
    }

    /**
     * Coupon list with no header, one trailing footer and no paging: getItemCount is the data size
     * plus one, and loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        /**
         * Type 3 is the footer and type 1 a coupon row. With two coupons the count is 3: positions
         * 0 and 1 are rows and 2 is the footer. With no coupons the count is 1 and position 0 is
         * the footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasFooter() && mAdapterData != null) {
                    int dataSize = getDataSize();
                    if (dataSize == 0) {
                        return 3;
                    }
                }
                return 1;
            } else if (position == getItemCount() - 1) {
                return 3;
            }
            return 1;
        }

        /**
         * Any exception thrown while binding is swallowed, and the row keeps whatever it showed
         * before.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    UserCouponListBean.DataBean item = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(item, position);
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size() + 1;
        }

        /**
         * Rows inflate with the outer helper's mInflater; any unknown type falls back to a coupon
         * row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder baseRecyclerViewHolder = null;
            View view = null;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.home_redpacket_coupon_use_item_layout, parent, false);
                    baseRecyclerViewHolder = new HomeRedPacketViewHelper.ItemViewHolder(view);
                    break;
                case 3: {
                    view = mInflater.inflate(R.layout.bottom_home_redpacket_fooder_layout, parent, false);
                    baseRecyclerViewHolder = new HomeRedPacketViewHelper.Adapter.FooterViewHolder(view);
                    break;
                }
                default:
                    view = mInflater.inflate(R.layout.home_redpacket_coupon_use_item_layout, parent, false);
                    baseRecyclerViewHolder = new HomeRedPacketViewHelper.ItemViewHolder(view);
                    break;
            }
            return baseRecyclerViewHolder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Wraps the inflated footer layout; its bindView sets nothing.
         */
        public class FooterViewHolder extends BaseRecyclerViewHolder {

            public FooterViewHolder(View view) {
                super(view);
            }

            public void bindView(int position) {

            }

            public View mType0;
            public View mType1;
            public View mType2;
        }
    }

    /**
     * Holds one coupon row's views; bindView fills them and wires the action and rule buttons for
     * that coupon.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private View baseView;
        private RelativeLayout mGiftPackagePanel;
        private TextView mGiftAmount;
        private ImageView mCouponIcon;
        private TextView mTvThreshold;
        private TextView mTvCouponName;
        private TextView mTvExpireTime;
        private TextView mTvCouponUse;
        private TextView mTvRule;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            baseView = view.findViewById(R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) view.findViewById(R.id.rl_gift_package_panel);
            int screenHeight = UIUtils.getScreenHeight();
            int screenWidth = UIUtils.getScreenWidth();
            mGiftAmount = (TextView) view.findViewById(R.id.gift_amount);
            mCouponIcon = (ImageView) view.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = (TextView) view.findViewById(R.id.tv_threshold);
            mTvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = (TextView) view.findViewById(R.id.tv_expire_time);
            mTvCouponUse = (TextView) view.findViewById(R.id.tv_coupon_use);
            mTvRule = (TextView) view.findViewById(R.id.tv_rule);
        }

        /**
         * Chooses the action from getCondition. Condition 1 shows a use button that starts the pay
         * flow; condition 2 shows a view button that opens the rule dialog. Any other value shows
         * the use button whatever the status. For conditions 1 and 2, the branch fills the row
         * only when getStatus is 0. A null coupon leaves the row untouched.
         */
        public void bindView(UserCouponListBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            if (dataBean.getCondition() == 1) {
                if (dataBean.getStatus() == 0) {
                    mTvCouponUse.setText("去使用");
                    mTvCouponUse.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvCouponUse.setBackgroundResource(R.drawable.coupon_use_btn_bg);
                    mGiftAmount.setText("" + dataBean.getGiftAmount());
                    mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvCouponName.setText(dataBean.getCouponName());
                    mTvCouponName.setTextColor(Color.parseColor("#000000"));
                    mTvExpireTime.setText("有效期：" + CommonUtil.longTimeToRedPacketrFormat(dataBean.getExpireTime()));
                    mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                    mTvThreshold.setText(dataBean.getTip());
                    mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvRule.setTextColor(Color.parseColor("#909090"));
                    ImageLoadManager.getInstance().loadBoxCover(2, mActivity, dataBean.getGiftImage(), mCouponIcon);
                    mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog shows the threshold amount and coupon name. Choosing a
                            // pay method sends a GET check with the coupon id both in the path and
                            // as userCouponId. Only if the server returns valid == 1 does it start
                            // a recharge for the coupon's goods id, with the chosen method and the
                            // coupon id. Any other value shows a toast, and a null response or
                            // failure does nothing.
                            new CouponPaySelectDialog(mActivity, dataBean.getThresholdAmount(), dataBean.getCouponName(), new CouponPaySelectDialog.Callback() {
                                @Override
                                public void pay(int payMethod) {
                                    StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/coupon/" + dataBean.getId() + "/check");
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("userCouponId", String.valueOf(dataBean.getId()));
                                    OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<UserCheckCouponBean>() {
                                        @Override
                                        public void onResponse(UserCheckCouponBean response) {
                                            if (response == null || response.getData() == null) {
                                                return;
                                            }
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (response.getData().getValid() == 1) {
                                                        RechargeManager.getInstance().doRecharge(mActivity, 1, payMethod, dataBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                            @Override
                                                            public void success(int rechargeType) {
                                                            }

                                                            @Override
                                                            public void fail() {
                                                            }
                                                        }, dataBean.getId());
                                                    } else {
                                                        ToastUtil.getInstance().toast("优惠券已失效");
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(String errorMessage) {
                                        }
                                    });
                                }

                                @Override
                                public void cancel() {
                                }
                            }).show();
                        }
                    });
                }
            } else if (dataBean.getCondition() == 2) {
                if (dataBean.getStatus() == 0) {
                    mTvCouponUse.setText("查看");
                    mTvCouponUse.setTextColor(Color.parseColor("#FF799C"));
                    mTvCouponUse.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
                    mGiftAmount.setText("" + dataBean.getGiftAmount());
                    mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvCouponName.setText(dataBean.getCouponName());
                    mTvCouponName.setTextColor(Color.parseColor("#000000"));
                    mTvExpireTime.setText("有效期：" + CommonUtil.longTimeToRedPacketrFormat(dataBean.getExpireTime()));
                    mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                    mTvThreshold.setText(dataBean.getTip());
                    mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvRule.setTextColor(Color.parseColor("#909090"));
                    ImageLoadManager.getInstance().loadBoxCover(2, mActivity, dataBean.getGiftImage(), mCouponIcon);
                    mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shows the rule dialog only when the coupon has non-empty rule text.
                            if (!TextUtils.isEmpty(dataBean.getRule())) {
                                new CouponRuleDialog(mActivity, dataBean.getRule()).show();
                            }
                        }
                    });
                }
            } else {
                mTvCouponUse.setText("去使用");
                mTvCouponUse.setTextColor(Color.parseColor("#FFFFFF"));
                mTvCouponUse.setBackgroundResource(R.drawable.coupon_use_btn_bg);
                mGiftAmount.setText("" + dataBean.getGiftAmount());
                mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                mTvCouponName.setText(dataBean.getCouponName());
                mTvCouponName.setTextColor(Color.parseColor("#000000"));
                mTvExpireTime.setText("有效期：" + CommonUtil.longTimeToRedPacketrFormat(dataBean.getExpireTime()));
                mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                mTvThreshold.setText(dataBean.getTip());
                mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                mTvRule.setTextColor(Color.parseColor("#909090"));
                ImageLoadManager.getInstance().loadBoxCover(2, mActivity, dataBean.getGiftImage(), mCouponIcon);
                mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same check-then-recharge flow as the condition 1 branch, reached for
                        // every condition other than 1 and 2.
                        new CouponPaySelectDialog(mActivity, dataBean.getThresholdAmount(), dataBean.getCouponName(), new CouponPaySelectDialog.Callback() {
                            @Override
                            public void pay(int payMethod) {
                                StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/coupon/" + dataBean.getId() + "/check");
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userCouponId", String.valueOf(dataBean.getId()));
                                OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<UserCheckCouponBean>() {
                                    @Override
                                    public void onResponse(UserCheckCouponBean response) {
                                        if (response == null || response.getData() == null) {
                                            return;
                                        }
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (response.getData().getValid() == 1) {
                                                    RechargeManager.getInstance().doRecharge(mActivity, 1, payMethod, dataBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                        @Override
                                                        public void success(int rechargeType) {
                                                        }

                                                        @Override
                                                        public void fail() {
                                                        }
                                                    }, dataBean.getId());
                                                } else {
                                                    ToastUtil.getInstance().toast("优惠券已失效");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                    }
                                });
                            }

                            @Override
                            public void cancel() {
                            }
                        }).show();
                    }
                });
            }
            // Wired for every non-null coupon, whatever its condition; it opens the rule dialog
            // only when the rule text is non-empty.
            mTvRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(dataBean.getRule())) {
                        new CouponRuleDialog(mActivity, dataBean.getRule()).show();
                    }
                }
            });
        }
    }

    /**
     * Events of one rain session. startLaunch fires synchronously inside a successful launch, and
     * startRain when the render reports it is running. endRain comes from either the animator's
     * last frame or the render's halt, and openGift carries the prize opened through openGift.
     */
    public interface GiftRainListener {

        void startRain();

        void startLaunch();

        void endRain();

        void openGift(BoxPrizeBean prizeBean);
    }
}
