package com.netease.avg.a13.fragment;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelMainRankFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Welfare center list fragment. It also handles the swipe-to-refresh gesture itself.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    private LayoutInflater mInflater;

    /**
     * Whether this is null changes which row bindView treats as the last one.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;

    /**
     * Epoch milliseconds after which click handlers refuse to act and ask the user to re-enter.
     */
    private long mTomorrowZero = 0;
    /**
     * Row for the novel-reading mission. It shows a staged progress bar of coin rewards and a
     * single action button.
     */
    public class NovelReadViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mRewardsLayout;
        public TextView mGet;
        public TextView mName;
        public TextView mRewardPoint;
        public TextView mTip;
        public View mItemView;
        public WelfareListBean.DataBean mNovelReadReward;

        public NovelReadViewHolder(View v) {
            super(v);
            this.mItemView = v;
            mRewardsLayout = (LinearLayout) v.findViewById(R.id.rewards_layout);
            mName = (TextView) v.findViewById(R.id.novel_item_name);
            mRewardPoint = (TextView) v.findViewById(R.id.reward_point);
            mTip = (TextView) v.findViewById(R.id.novel_item_tip);
            mGet = (TextView) v.findViewById(R.id.get_key);
        }

        /**
         * Claiming takes two steps. First a PUT marks mission type 6 as received. Only after a
         * 200000 reply is mission 6 fetched again to refresh the row before the dialog opens. A
         * failed PUT is silently ignored.
         */
        private void claimNovelRead(int claimYqCoin) {
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(6);
            String jsonStr = gson.toJson(getWelfareMissionBean);

            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", jsonStr, new ResultCallback<GetWelfareResultBean>() {
                @Override
                public void onResponse(GetWelfareResultBean response) {
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        HashMap<String, String> mParams = new HashMap<>();
                        mParams.put("type", String.valueOf(6));
                        String url = "http://api.example/avg-portal-api/welfare/mission/" + 6;
                        OkHttpManager.getInstance().getAsyn(url, mParams, new ResultCallback<WelfareTypeBean>() {

                            @Override
                            public void onResponse(WelfareTypeBean response) {
                                if (mHandler != null && response != null && response.getData() != null) {
                                    WelfareTypeBean.DataBean newInfo = response.getData();
                                    // The UI work is posted through mHandler rather than done
                                    // inside the network callback. Without a handler nothing is
                                    // shown.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The refreshed fields are copied into the shared row
                                            // bean only when the reply reports type 5. The dialog
                                            // at 95 is built from this same bean afterwards, so it
                                            // shows the updated values.
                                            if (newInfo.getType() == 5) {
                                                mNovelReadReward.setName(newInfo.getName());
                                                mNovelReadReward.setStatus(newInfo.getStatus());
                                                mNovelReadReward.setTip(newInfo.getTip());
                                                mNovelReadReward.setYqCoin(newInfo.getYqCoin());
                                                mNovelReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                                mNovelReadReward.setLeftTime(newInfo.getLeftTime());
                                                mNovelReadReward.setAdBonus(newInfo.getAdBonus());
                                                mNovelReadReward.setBar(newInfo.getBar());
                                                mNovelReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                            }
                                            WelfareGameReadDialog readDialog = new WelfareGameReadDialog(getActivity(), mNovelReadReward, new WelfareGameReadDialog.Callback() {
                                                @Override
                                                public void reward() {
                                                    // The reward-ad callback passes the bean's remaining
                                                    // times together with mission type 6.
                                                    requestYQRewardAd(mNovelReadReward.getLeftTimes(), 6, false);
                                                }
                                            }, claimYqCoin);
                                            // The list reload is started before the dialog is
                                            // shown, so the rows behind it reflect the claim.
                                            loadWelfareMission();
                                            readDialog.show();

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // A failed refresh after a successful claim is reported through
                                // loadDataFail, and no dialog is shown.
                                loadDataFail();
                            }
                        });
                    } else {
                        // A toast appears only when the server sent a state. A null reply or a
                        // null state shows nothing.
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
         * Binds the row for one page type. It returns early when the data is null or the fragment
         * is detached, so it never inflates into a dead activity.
         */
        public void bindView(WelfareListBean.DataBean novelReadReward, int pageType) {
            if (novelReadReward == null || mRewardsLayout == null || getActivity() == null || !isAdded()) return;
            // The rounded-top background goes on the row considered last. That is page type 1 with
            // no lucky bag, or page type 2 with one. Any other combination gets a plain white
            // background.
            boolean isLast = (pageType == 1 && mLuckyBagWelfare == null) || (pageType == 2 && mLuckyBagWelfare != null);
            if (isLast) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }

            mNovelReadReward = novelReadReward;
            mName.setText(mNovelReadReward.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(novelReadReward.getYqCoinTip());
            mTip.setText(novelReadReward.getTip());

            // 0: nothing to claim yet, 1: a stage can be claimed, 2: every stage claimed
            int status = 0;
            int yqCoin = 0;
            // The first stage with status 1 decides the state and its coin. Status 2 is set only
            // when no earlier stage is claimable and the last stage is claimed. An empty bar list
            // leaves status 0.
            for (int i = 0; i < novelReadReward.getBar().size(); i++) {
                WelfareListBean.Bar bar = novelReadReward.getBar().get(i);
                if (bar.getStatus() == 1) {
                    status = 1;
                    yqCoin = bar.getYqCoin();
                    break;
                } else if (i == novelReadReward.getBar().size() - 1 && bar.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }

            // Status 0 opens novel reading, status 1 claims, and status 2 only tells the user to
            // come back tomorrow.
            if (status == 0) {
                mGet.setText("看文学");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }

            final int finalStatus = status;
            final int finalYqCliamCoin = yqCoin;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login, and the tap is consumed without
                    // claiming.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }

                    // mTomorrowZero starts at 0, so this check rejects every click until the field
                    // is given a later time. After that moment, stale rows refuse to claim.
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }

                    if (finalStatus == 0) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new NovelMainRankFragment(true, 10002));
                    } else if (finalStatus == 1) {
                        claimNovelRead(finalYqCliamCoin);
                    } else if (finalStatus == 2) {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            // One listener covers the button and the three texts, so tapping anywhere on them acts
            // like the button.
            mGet.setOnClickListener(clickListener);
            mName.setOnClickListener(clickListener);
            mTip.setOnClickListener(clickListener);
            mRewardPoint.setOnClickListener(clickListener);

            // The holder is reused across binds, so old stage views are removed before rebuilding.
            // Otherwise stages would pile up on every bind.
            while (mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }
            // When both the first and last stage are claimable, the block at 266 restyles every
            // stage as claimable. It runs after the status blocks, so it overrides their line, dot
            // and background colours, but a claimed stage keeps its "已领取" tip and grey icon.
            boolean leftGift = novelReadReward.getBar().get(0).getStatus() == 1 && novelReadReward.getBar().get(novelReadReward.getBar().size() - 1).getStatus() == 1;
            for (int i = 0; novelReadReward.getBar() != null && i < novelReadReward.getBar().size(); i++) {
                WelfareListBean.Bar bar = novelReadReward.getBar().get(i);
                if (bar == null) continue;
                View giftView = mInflater.inflate(R.layout.welfare_claim_item, mRewardsLayout, false);
                // Each stage is a fixed 80sp wide, so the bar width grows with the number of
                // stages.
                int width = CommonUtil.sp2px(getContext(), 80);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = width;
                giftView.setLayoutParams(lp);
                RelativeLayout pointBg = (RelativeLayout) giftView.findViewById(R.id.reward_point_bg);
                ImageView rewardPointStatusIcon = (ImageView) giftView.findViewById(R.id.reward_point_status_icon);
                TextView rewardTip = (TextView) giftView.findViewById(R.id.reward_tip);
                TextView rewardPointTxt = (TextView) giftView.findViewById(R.id.reward_point_text);
                View leftLine = giftView.findViewById(R.id.progress_line_left);
                View point = giftView.findViewById(R.id.progress_point);
                View rightLine = giftView.findViewById(R.id.progress_line_right);

                rewardTip.setText(String.valueOf(bar.getStage()));
                rewardPointTxt.setText(bar.getYqCoin() + "");
                WelfareListBean.Bar rightBar = null;
                if (i + 1 < novelReadReward.getBar().size())
                    rightBar = novelReadReward.getBar().get(i + 1);
                if (bar.getStatus() == 2) {
                    leftLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    point.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    // A claimed stage fills its right connector when the next stage is claimed or
                    // claimable, or when it is the last stage.
                    if (rightBar == null || rightBar.getStatus() == 2 || rightBar.getStatus() == 1) {
                        rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    }
                    rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                    pointBg.setBackgroundResource(R.drawable.gamei_point_claimed);
                    rewardPointTxt.setTextColor(Color.parseColor("#999999"));
                    rewardTip.setText("已领取");
                    rewardPointStatusIcon.setImageResource(R.drawable.welfare_piont_icon_grey);
                }
                if (bar.getStatus() == 1) {
                    leftLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    point.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    // A claimable stage fills its right connector only when the next stage is also
                    // claimable or there is no next stage.
                    if (rightBar != null && rightBar.getStatus() == 1) {
                        rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    }
                    if (rightBar == null) {
                        rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    }
                    pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointTxt.setTextColor(Color.parseColor("#FFFFFF"));
                    // This captures the coin of the first claimable stage found at 145, not this
                    // stage's own coin. With stage coins 10, 20, 30 and statuses 2, 1, 1, tapping
                    // either the second or third stage claims with 20.
                    final int claimCoin = yqCoin;
                    pointBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }

                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }

                            claimNovelRead(claimCoin);
                        }
                    });
                }
                if (leftGift) {
                    leftLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    point.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointTxt.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    pointBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }

                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }

                            claimNovelRead(claimCoin);
                        }
                    });
                }
                mRewardsLayout.addView(giftView);
            }
        }
    }

    /**
     * Holds the header's views. Its fields are public and written from outside this holder.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
        public View baseView;
        public TextView mPointIncome;
        public TextView mCoinIncome;
        public TextView mChangeCoinText;
        public LinearLayout mPointLayout;
        public TextView mPointText;
        public LinearLayout mCoinLayout;
        public TextView mCoinTip;
        public RelativeLayout mSleepTask;
        public TextView mSleepTitle;
        public RelativeLayout mEatTask;
        public TextView mEatTitle;
        public RelativeLayout mWalkTask;
        public TextView mWalkTitle;
        public RelativeLayout mLotteryTask;
        public TextView mLotteryTitle;
        public TextView mLotteryTip;
        public ImageView mLotteryTipImg;
        public LinearLayout mLotteryTaskLayout;
        public TextView mWalkTip;
        public LinearLayout mWalkTaskLayout;
        public TextView mEatTip;
        public LinearLayout mEatTaskLayout;
        public TextView mSleepTip;
        public LinearLayout mSleepTaskLayout;
        public LinearLayout mDataLayout;
        public TextView mPointTipsText;
        public LinearLayout mUnloginPanel;
        public TextBannerView mTvBanner;
        public TextView mExchangeCashBtn;
        public TextView mWithdrawCashBtn;
        public BannerLayout bannerView;
    }

}
