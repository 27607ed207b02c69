package com.netease.avg.a13.fragment.game;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CrowdfundingBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.discount_time)
    public TextView mDiscountTime;//折扣剩余时间
    @BindView(R.id.game_comment)
    public View mGameComment;

    /**
     * 游戏ID
     */
    private int mGameId;

    /**
     * 碎片集合
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * handler
     */
    Handler mHandler;
    /*
    推荐评论
     */

    private List<String> mCommentHints;
    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;
    @BindView(R.id.recommend_comment_list)
    public LinearLayout mRecommendCommentList;
    private LayoutInflater mInflater;
    public long mLastClickTime;

    /**
     * 众筹条横幅
     */
    @BindView(R.id.crowdfunding_banner_layout)
    public FrameLayout mCrowdfundingBannerLayout;
    @BindView(R.id.crowdfunding_bg)
    public ImageView mCrowdfundingBg;
    @BindView(R.id.crowdfunding_arrow_img)
    public ImageView mCrowdfundingArrowImg;
    @BindView(R.id.crowdfunding_label_img)
    public ImageView mCrowdfundingLabelImg;
    @BindView(R.id.crowdfunding_success_img)
    public ImageView mCrowdfundingSuccessImg;

    /**
     * 众筹卡片
     */
    @BindView(R.id.crowdfunding_detail_layout)
    public LinearLayout mCrowdfundingDetailLayout;
    @BindView(R.id.crowdfunding_detail_title)
    public TextView mCrowdfundingDetailTitle;
    @BindView(R.id.crowdfunding_detail_image)
    public ImageView mCrowdfundingDetailImage;
    @BindView(R.id.crowdfunding_raised_amount)
    public TextView mCrowdfundingRaisedAmount;
    @BindView(R.id.crowdfunding_percent_text)
    public TextView mCrowdfundingPercentText;
    @BindView(R.id.crowdfunding_progress_frame)
    public FrameLayout mCrowdfundingProgressFrame;
    @BindView(R.id.crowdfunding_progress_fill)
    public View mCrowdfundingProgressFill;
    @BindView(R.id.crowdfunding_goal_text)
    public TextView mCrowdfundingGoalText;
    @BindView(R.id.crowdfunding_backer_count)
    public TextView mCrowdfundingBackerCount;
    @BindView(R.id.crowdfunding_support_btn)
    public TextView mCrowdfundingSupportBtn;

    private Timer mDisCountTimeTimer;
    public boolean getFinish;
    private CrowdfundingBean.CrowdfundingItem mCrowdfundingItem;

    /**
     * 绑定cache状态
     */
    private void bindCacheStatus() {
        // getFinish gates the task: it is cleared after starting, so further calls do nothing
        // until the flag is set true again.
        if (!getFinish) {
            return;
        }
        GameAsyncTask gameAsyncTask = new GameAsyncTask(this);
        gameAsyncTask.execute();
        getFinish = false;
    }

    /**
     * 绑定评论提示
     */
    private void bindCommentHints() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable may run after the fragment is detached. Inflating or reading
                    // the context then is skipped.
                    if (!isAdded() || isDetached()) {
                        return;
                    }

                    if (mCommentHints == null || mRecommendCommentView == null) {
                        return;
                    }

                    if (mCommentHints.size() > 0) {
                        mRecommendCommentView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mCommentHints.size(); i++) {
                            View hintView = mInflater.inflate(R.layout.game_comment_hint_tag, mRecommendCommentList, false);
                            TextView startBt = hintView.findViewById(R.id.tag);
                            startBt.setText(mCommentHints.get(i));
                            CommonUtil.setStrokeGradientBackground(startBt, (Activity) getContext(), 15, "#00D4D4D4", 2, "#D4D4D4");
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) startBt.getLayoutParams();
                            // Margins in sp: the first tag gets 12 left, the last gets 6 left and
                            // 12 right, the others 6 left and 0 right. With a single hint only the
                            // first branch applies, so no right margin is set here.
                            if (i == 0) {
                                lp.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else if (i == mCommentHints.size() - 1) {
                                lp.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                lp.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else {
                                lp.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                            }
                            startBt.setLayoutParams(lp);
                            // Copy of the loop index so the click listener can read it.
                            final int finalI = i;
                            startBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps within 2000 ms of the last accepted tap are ignored.
                                    // Math.abs means a clock set back by under 2 s also blocks the
                                    // tap.
                                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 2000) {
                                        return;
                                    }
                                    mLastClickTime = System.currentTimeMillis();

                                    //发布所点的推荐评论
                                    Runnable runnableCanSpeech = new Runnable() {
                                        @Override
                                        public void run() {
                                            publishComment(mCommentHints.get(finalI), new ArrayList<>());
                                        }
                                    };
                                    // A logged-out user is sent to login and the hint is not
                                    // published; it must be tapped again afterwards.
                                    if (AppTokenUtil.hasLogin()) {
                                        CommonUtil.canSpeech(getActivity(), runnableCanSpeech);
                                    } else {
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }

                                }
                            });
                            mRecommendCommentList.addView(hintView);
                        }
                    } else {
                        mRecommendCommentView.setVisibility(View.GONE);
                    }

                    //列表底部留出评论栏的高度
                    mRecommendCommentView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((RecyclerView) mFragments.get(2).getScrollableView()).setPadding(0, 0, 0, mGameComment.getHeight());
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 绑定众筹条横幅进度
     */
    private void bindCrowdfundingBanner() {
        if (mCrowdfundingBannerLayout == null) {
            return;
        }

        CrowdfundingBean.CrowdfundingItem item = mCrowdfundingItem;
        if (item == null) {
            mCrowdfundingBannerLayout.setVisibility(View.GONE);
            mCrowdfundingSuccessImg.setVisibility(View.GONE);
            // Without an item the banner and success image are hidden and any crowdfunding
            // countdown is stopped.
            stopCrowdfundingTimer();
            return;
        }

        mCrowdfundingBannerLayout.setVisibility(View.VISIBLE);
        mCrowdfundingBg.setImageResource(R.drawable.crowdfunding_bg);
        mCrowdfundingArrowImg.setImageResource(R.drawable.crowdfunding_arrow_img);

        double currentAmount = parseCrowdfundingAmount(item.getCurrentAmount());
        double targetAmount = item.getTargetAmount();
        // A target of 0 or less never counts as completed, so the success image needs a positive
        // target.
        boolean completed = targetAmount > 0 && currentAmount >= targetAmount;
        if (completed) {
            mCrowdfundingLabelImg.setVisibility(View.GONE);
            mCrowdfundingSuccessImg.setVisibility(View.VISIBLE);
            mCrowdfundingSuccessImg.setImageResource(R.drawable.crowdfunding_success_img);
        } else {
            mCrowdfundingSuccessImg.setVisibility(View.GONE);
            mCrowdfundingLabelImg.setVisibility(View.VISIBLE);
            mCrowdfundingLabelImg.setImageResource(R.drawable.crowdfunding_label_img);
        }

        startCrowdfundingTimer(item.getEndTime());
        bindCrowdfundingDetailCard(item);
    }

    /**
     * 绑定众筹卡片
     */
    private void bindCrowdfundingDetailCard(CrowdfundingBean.CrowdfundingItem item) {
        if (mCrowdfundingDetailLayout == null) {
            return;
        }
        if (item == null) {
            mCrowdfundingDetailLayout.setVisibility(View.GONE);
            return;
        }
        mCrowdfundingDetailLayout.setVisibility(View.VISIBLE);
        mCrowdfundingDetailTitle.setText(item.getTitle());
        // The image loads only when the first URL is non-empty and the activity is present;
        // otherwise the view keeps whatever it showed before.
        if (item.getHeadImages() != null && !item.getHeadImages().isEmpty() && !TextUtils.isEmpty(item.getHeadImages().get(0)) && getActivity() != null) {
            GlideApp.with(getActivity()).load(item.getHeadImages().get(0)).into(mCrowdfundingDetailImage);
        }

        double currentAmount = parseCrowdfundingAmount(item.getCurrentAmount());
        double targetAmount = item.getTargetAmount();
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        // The cast drops the fraction, and "#,###" groups thousands: 1234567.8 shows as
        // "1,234,567".
        mCrowdfundingRaisedAmount.setText(decimalFormat.format((long) currentAmount));
        // Integer truncation: 2500 of 10000 gives 25, and 9999 of 10000 gives 99, not 100. A
        // non-positive target shows 0%.
        int percent = targetAmount > 0 ? (int) (currentAmount * 100 / targetAmount) : 0;
        if (percent > 100) {
            percent = 100;
        }
        mCrowdfundingPercentText.setText(percent + "%");

        // Fill width is the frame width times this fraction: 25% of a 400 px frame gives a 100 px
        // fill.
        final float fillFraction = Math.min(percent / 100f, 1f);
        mCrowdfundingProgressFrame.post(new Runnable() {
            @Override
            public void run() {
                if (mCrowdfundingProgressFrame == null || mCrowdfundingProgressFill == null) {
                    return;
                }
                int frameWidth = mCrowdfundingProgressFrame.getWidth();
                // Before layout the width is 0; the fill is then left as it was.
                if (frameWidth <= 0) {
                    return;
                }
                ViewGroup.LayoutParams fillLayoutParams = mCrowdfundingProgressFill.getLayoutParams();
                fillLayoutParams.width = (int) (frameWidth * fillFraction);
                mCrowdfundingProgressFill.setLayoutParams(fillLayoutParams);
            }
        });

        mCrowdfundingGoalText.setText("众筹目标: ¥" + decimalFormat.format((long) targetAmount));
        mCrowdfundingBackerCount.setText(item.getSupportedUserCount() + "人");

        // Each bind replaces the listener, so the button always acts on the latest item.
        mCrowdfundingSupportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end time of 0 or less skips the ended check, and the page opens anyway.
                if (item.getEndTime() > 0 && System.currentTimeMillis() >= item.getEndTime()) {
                    ToastUtil.getInstance().toast("众筹已结束");
                    return;
                }
                String shareUrl = "http://store.example/cp/shop/game/" + mGameId + "/product/"
                        + item.getId() + "?a13htb=1&a13fullscreen=1";
                CommonUtil.openUrl(getActivity(), shareUrl, null);
            }
        });
    }

    /**
     * 绑定价格折扣倒计时
     *
     * @param disCountTime 折扣结束时间（毫秒）
     */
    private void bindDisCountTime(long disCountTime) {
        // Cancel any earlier countdown first, so two timers never write the same TextView.
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();//clear
            mDisCountTimeTimer = null;
        }
        // Integer division drops the fraction, so less than one second left counts as 0 and no
        // timer is started.
        if ((disCountTime - System.currentTimeMillis()) / 1000 <= 0) {
            return;
        }
        mDisCountTimeTimer = new Timer();
        // TimerTask runs on the Timer thread, first at once (delay 0) and then every 1000 ms. Text
        // changes are therefore posted through mHandler to reach the view.
        mDisCountTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Worked example: 90061 s remaining gives 1 day, 1 h, 1 min, 1 s, shown as
                // "距结束：1天01:01:01". Hours, minutes and seconds are zero-padded to two digits; days
                // are not.
                long remainingSecond = (disCountTime - System.currentTimeMillis()) / 1000;
                if (remainingSecond >= 0) {
                    long second = remainingSecond % 60;
                    long minute = remainingSecond / 60 % 60;
                    long hour = remainingSecond / 60 / 60 % 24;
                    long day = remainingSecond / 60 / 60 / 24;

                    StringBuilder timeStr = new StringBuilder("距结束：");
                    timeStr.append(day);
                    timeStr.append("天");
                    if (hour < 10) {
                        timeStr.append("0");
                        timeStr.append(hour);
                        timeStr.append(":");
                    } else {
                        timeStr.append(hour);
                        timeStr.append(":");
                    }
                    if (minute < 10) {
                        timeStr.append("0");
                        timeStr.append(minute);
                        timeStr.append(":");
                    } else {
                        timeStr.append(minute);
                        timeStr.append(":");
                    }
                    if (second < 10) {
                        timeStr.append("0");
                        timeStr.append(second);
                    } else {
                        timeStr.append(second);
                    }
                    if( mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A posted tick may arrive after the fragment has left its
                                // activity, so views are not touched then.
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if(mDiscountTime != null)
                                    mDiscountTime.setText(timeStr);
                            }
                        });
                    }
                } else {
                    // Once the end time has passed, the detail is reloaded and this timer stops
                    // ticking.
                    loadGameDetail();
                    if (mDisCountTimeTimer != null) {
                        mDisCountTimeTimer.cancel();
                    }
                }
            }
        }, 0, 1000);
    }
}
