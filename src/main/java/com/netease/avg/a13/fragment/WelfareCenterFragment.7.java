package com.netease.avg.a13.fragment;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.HashMap;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    private LayoutInflater mInflater;
    private WelfareListBean.DataBean mLuckyBagWelfare;
    private long mTomorrowZero = 0;

    public class GameReadViewHolder extends BaseRecyclerViewHolder {
        public TextView mName;
        public TextView mRewardPoint;
        public TextView mTip;
        public TextView mGet;

        public WelfareListBean.DataBean mGameReadReward;

        public LinearLayout mRewardsLayout;
        public View mItemView;

        public GameReadViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = (LinearLayout) itemView.findViewById(R.id.rewards_layout);
            mName = (TextView) itemView.findViewById(R.id.game_item_name);
            mRewardPoint = (TextView) itemView.findViewById(R.id.reward_point);
            mTip = (TextView) itemView.findViewById(R.id.game_item_tip);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
        }

        /**
         * 领取游戏阅读活动奖励
         */
        private void claimGameRead(final int yqCoin) {
            // Claims mission type 5. On success it fetches the refreshed type-5 mission, copies it
            // onto the bound item, reloads the list and shows the dialog. The dialog's yqCoin is
            // the amount chosen at bind time.
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(5);
            String body = gson.toJson(getWelfareMissionBean);
            OkHttpManager.getInstance()
                    .putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", body, new ResultCallback<GetWelfareResultBean>() {
                        @Override
                        public void onResponse(GetWelfareResultBean response) {
                            // Only code 200000 counts as success; any other state shows the
                            // server's message, and a null response or state shows nothing.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                HashMap<String, String> welfareParam = new HashMap<>();
                                welfareParam.put("type", String.valueOf(5));
                                String url = "http://api.example/avg-portal-api/welfare/mission/" + 5;
                                OkHttpManager.getInstance().getAsyn(url, welfareParam, new ResultCallback<WelfareTypeBean>() {
                                    @Override
                                    public void onResponse(final WelfareTypeBean welfareTypeBean) {
                                        // With no handler or no data, the claim has gone through
                                        // but no dialog appears.
                                        if (null != mHandler && welfareTypeBean != null && welfareTypeBean.getData() != null) {
                                            final WelfareTypeBean.DataBean newInfo = welfareTypeBean.getData();
                                            // The copy and the dialog are posted through mHandler
                                            // because the dialog and the list reload must run on
                                            // the handler's thread.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The fields are copied only when the returned type
                                                    // is 5; otherwise the dialog shows the item as it
                                                    // was before the claim.
                                                    if (newInfo.getType() == 5) {
                                                        mGameReadReward.setName(newInfo.getName());
                                                        mGameReadReward.setStatus(newInfo.getStatus());
                                                        mGameReadReward.setTip(newInfo.getTip());
                                                        mGameReadReward.setYqCoin(newInfo.getYqCoin());
                                                        mGameReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                                        mGameReadReward.setLeftTime(newInfo.getLeftTime());
                                                        mGameReadReward.setAdBonus(newInfo.getAdBonus());
                                                        mGameReadReward.setBar(newInfo.getBar());
                                                        mGameReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                                    }
                                                    WelfareGameReadDialog welfareGameReadDialog = new WelfareGameReadDialog(getActivity(), mGameReadReward, new WelfareGameReadDialog.Callback() {
                                                        @Override
                                                        public void reward() {
                                                            // The dialog's reward action requests an ad for
                                                            // mission type 5 with the item's remaining count.
                                                            requestYQRewardAd(mGameReadReward.getLeftTimes(), 5, false);
                                                        }
                                                    }, yqCoin);
                                                    loadWelfareMission();
                                                    welfareGameReadDialog.show();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        // A failed refresh after a successful claim goes to
                                        // loadDataFail, while a failed claim request (below) is
                                        // ignored without a message.
                                        loadDataFail();
                                    }
                                });
                            } else {
                                if (response != null && response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
        }

        public void bindView(final WelfareListBean.DataBean gameReadReward, int welfareType) {
            // The holder can be bound after the fragment is detached; binding then is skipped so
            // getActivity() and getContext() are never used without a host.
            if (null == gameReadReward || null == mRewardsLayout || getActivity() == null || !isAdded()) {
                return;
            }
            mGameReadReward = gameReadReward;
            // Rounded top corners only for welfareType 1 with no lucky-bag item, or welfareType 2
            // with one; every other case gets a plain white background.
            if (welfareType == 1 && mLuckyBagWelfare == null
                    || welfareType == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mName.setText(gameReadReward.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(gameReadReward.getYqCoinTip());
            mTip.setText(gameReadReward.getTip());
            int status = 0;
            int yqCaoin = 0;
            // getBar() is read here and at the first and last index below with no null check, so
            // the list must hold at least one bar. The loop takes the first claimable bar (status
            // 1) and its coin; otherwise the row counts as done only if the last bar is claimed
            // (status 2). Statuses [2,1,0] give status 1 with bar 1's coin, [2,2,2] give 2, and
            // [2,0,0] stay 0.
            for (int i = 0; i < gameReadReward.getBar().size(); i++) {
                WelfareListBean.Bar bar = gameReadReward.getBar().get(i);
                if (bar.getStatus() == 1) {    //可领取
                    status = 1;
                    yqCaoin = bar.getYqCoin();
                    break;
                } else if (i == gameReadReward.getBar().size() - 1 && bar.getStatus() == 2) {    //已领取
                    status = 2;
                    break;
                }
            }

            if (status == 0) {
                mGet.setText("看作品");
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
            // The click handler needs effectively final copies of the derived status and coin.
            final int finalStatus = status;
            final int finalYqCaoin = yqCaoin;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                    } else {
                        // mTomorrowZero starts at 0, so while it keeps that value every logged-in
                        // click ends in this toast instead of acting on the task.
                        if (System.currentTimeMillis() >= mTomorrowZero) {
                            ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        } else {
                            if (finalStatus == 0) {
                                CommonUtil.loadEmptyRankConfig(getContext(), 11210, mPageParamBean);
                            } else if (finalStatus == 1) {
                                claimGameRead(finalYqCaoin);
                            } else if (finalStatus == 2) {
                                ToastUtil.getInstance().toast("明日再来");
                            }
                        }
                    }
                }
            };
            // Name, tip, reward text and button all share one handler, so the whole row acts like
            // the button.
            mGet.setOnClickListener(onClickListener);
            mName.setOnClickListener(onClickListener);
            mTip.setOnClickListener(onClickListener);
            mRewardPoint.setOnClickListener(onClickListener);
            // Holders are recycled, so nodes from the previous bind are removed first; without
            // this each rebind would append another full row of nodes.
            while (mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }
            // When both the first and last bars are claimable, the block at the end of the loop
            // restyles every node as claimable, even bars already marked claimed.
            boolean canClaimFromBegin = gameReadReward.getBar().get(0).getStatus() == 1
                    && gameReadReward.getBar().get(gameReadReward.getBar().size() - 1).getStatus() == 1;
            for (int i = 0; gameReadReward.getBar() != null && i < gameReadReward.getBar().size(); i++) {
                final WelfareListBean.Bar bar = gameReadReward.getBar().get(i);
                if (null != bar) {
                    View view = mInflater.inflate(R.layout.welfare_claim_item, mRewardsLayout, false);
                    // Each node is a fixed 80 sp wide, converted to pixels, so the row's width
                    // grows with the number of bars.
                    int width = CommonUtil.sp2px(getContext(), 80);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = width;
                    view.setLayoutParams(layoutParams);
                    RelativeLayout pointBg = (RelativeLayout) view.findViewById(R.id.reward_point_bg);
                    ImageView pointIcon = (ImageView) view.findViewById(R.id.reward_point_status_icon);
                    TextView rewardTip = (TextView) view.findViewById(R.id.reward_tip);
                    TextView rewardPoint = (TextView) view.findViewById(R.id.reward_point_text);
                    final View progressLineLeft = view.findViewById(R.id.progress_line_left);
                    View progressPoint = view.findViewById(R.id.progress_point);
                    final View progressLineRight = view.findViewById(R.id.progress_line_right);
                    rewardTip.setText(String.valueOf(bar.getStage()));
                    rewardPoint.setText(bar.getYqCoin() + "");
                    // The last bar has no next bar; null marks the end of the track.
                    final WelfareListBean.Bar nextBar = i + 1 < gameReadReward.getBar().size() ? gameReadReward.getBar().get(i + 1) : null;
                    // The right-hand line segment is pink only when the next bar is claimed,
                    // claimable, or missing, so the track stops at the first bar still in
                    // progress.
                    if (bar.getStatus() == 2) {   //已领取
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FF6D90"));
                        progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                        if (nextBar != null && nextBar.getStatus() == 2 || nextBar != null && nextBar.getStatus() == 1 || null == nextBar) {
                            progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        }
                        rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                        pointBg.setBackgroundResource(R.drawable.gamei_point_claimed);
                        pointIcon.setImageResource(R.drawable.welfare_piont_icon_grey);
                        rewardPoint.setTextColor(Color.parseColor("#999999"));
                        rewardTip.setText("已领取");
                    }
                    // A claimable bar turns its line pink toward the next bar only if that bar is
                    // also claimable, or if it is the last bar.
                    if (bar.getStatus() == 1) {   //可领取
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FF6D90"));
                        progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                        if (nextBar != null && nextBar.getStatus() == 1) {
                            progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        }
                        if (null == nextBar) {
                            progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        }
                        pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                        rewardPoint.setTextColor(Color.parseColor("#FFFFFF"));
                        // This captures the coin of the first claimable bar from the loop above,
                        // not this bar's own coin, so every claimable node claims with the same
                        // amount.
                        final int finalYqCaoin1 = yqCaoin;
                        pointBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                } else {
                                    if (System.currentTimeMillis() >= mTomorrowZero) {
                                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                    } else {
                                        claimGameRead(finalYqCaoin1);
                                    }
                                }
                            }
                        });
                    }
                    // This runs after the per-status styling, so it overrides it and makes every
                    // node tappable, even bars already claimed.
                    if (canClaimFromBegin) {
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FF6D90"));
                        progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                        progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                        rewardPoint.setTextColor(Color.parseColor("#FFFFFF"));
                        final int finalYqCaoin2 = yqCaoin;
                        pointBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                } else {
                                    if (System.currentTimeMillis() >= mTomorrowZero) {
                                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                    } else {
                                        claimGameRead(finalYqCaoin2);
                                    }
                                }
                            }
                        });
                    }
                    mRewardsLayout.addView(view);
                }
            }
        }
    }

}
