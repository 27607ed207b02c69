package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    private LayoutInflater mInflater;
    private View mRewardVideoItemGlobal;
    private long mTomorrowZero = 0;
    private long lastClickItemGlobgal = 0;
    private WelfareListBean.DataBean mLuckyBagWelfare;

    private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;
    
    public class LuckybagViewHolder extends BaseRecyclerViewHolder {
        public View mItemView;
        public LinearLayout mRewardsLayout;
        public TextView mRewardBtn;
        public TextView mTitle;

        public LuckybagViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mRewardsLayout = (LinearLayout) mItemView.findViewById(R.id.rewards_layout);
            this.mRewardBtn = (TextView) mItemView.findViewById(R.id.lucky_bag_reward_btn);
            this.mTitle = (TextView) mItemView.findViewById(R.id.lucky_bag_title);
        }

        public void bindView(final WelfareListBean.DataBean dataBean, int position) {
            if(dataBean == null || mRewardsLayout == null || getActivity() == null || !isAdded()){
                return;
            }

            // The typeface is created from assets again on every bind.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "YouSheBiaoTiHei.ttf");
            mTitle.setTypeface(typeface);


            //remove all views before refresh
            while (mRewardsLayout != null && mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }

            View.OnClickListener claimClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    // mTomorrowZero starts at 0, so until it is set, every claim click stops here
                    // with the refresh toast.
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }

                    WelfareListBean.Bar bar = null;
                    // The dialog uses the first status-1 bar of mLuckyBagWelfare, not of dataBean.
                    // If no such bar is found, the click does nothing.
                    for (WelfareListBean.Bar t : mLuckyBagWelfare.getBar()) {
                        if (t != null && t.getStatus() == 1) {
                            bar = t;
                            break;
                        }
                    }
                    if (bar != null) {
                        mWelfareLuckybagRewardDialog = new WelfareLuckybagRewardDialog(getActivity(), bar, new WelfareLuckybagRewardDialog.Callback() {
                            @Override
                            public void onOpenAd() {
                                requestYQRewardAd(dataBean.getLeftTimes(), 104, false);
                            }
                        });
                        if (!mWelfareLuckybagRewardDialog.isShowing()) {
                            mWelfareLuckybagRewardDialog.show();
                        }
                    }


                }
            };

            mRewardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    // 1000 * 60 * 2 = 120000 ms, so further taps within two minutes of an accepted
                    // tap are ignored. The time is stored only when a tap passes this check.
                    if (currentTime - lastClickItemGlobgal < 1000 * 60 * 2) {
                        return;
                    }

                    int location[] = new int[2];
                    mRewardBtn.getLocationOnScreen(location);
                    // Scrolls the list by the button's on-screen y position, which brings the
                    // button toward the top.
                    mRecyclerView.smoothScrollBy(0, location[1]);

                    View view = mRewardVideoItemGlobal;
                    //10毫秒后，取消按下状态
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View view = mRewardVideoItemGlobal;
                            if (view != null) {
                                view.setPressed(false);
                            }
                        }
                    }, 10);

                    lastClickItemGlobgal = currentTime;
                }
            });
            boolean isGetClaimItem = false;
            boolean isAddProgerssTip = false;
            boolean isAddRewardTip = false;
            // A null bar is skipped, but the first and last styling still go by list index i, not
            // by the bars actually drawn.
            for (int i = 0; dataBean.getBar() != null && i < dataBean.getBar().size(); i++) {
                WelfareListBean.Bar bar = dataBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                View itemView = mInflater.inflate(R.layout.welfare_luckybag_sub_item, mRewardsLayout, false);
                // Each sub-item is 65sp wide, converted to pixels; the tail uses 70sp.
                int marginpx = CommonUtil.sp2px(getContext(), 65);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginpx, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = marginpx;
                itemView.setLayoutParams(layoutParams);

                RelativeLayout rewardPointBg = (RelativeLayout) itemView.findViewById(R.id.reward_point_bg);
                TextView rewardTip = (TextView) itemView.findViewById(R.id.reward_tip);
                View progressLineLeft = itemView.findViewById(R.id.progress_line_left);
                View progressPoint = itemView.findViewById(R.id.progress_point);
                View progressLineBack = itemView.findViewById(R.id.progress_line_back);
                TextView openBagText = (TextView) itemView.findViewById(R.id.open_bag_text);
                TextView morePointText = (TextView) itemView.findViewById(R.id.more_point_text);
                ImageView luckyBagIcon = (ImageView) itemView.findViewById(R.id.lucky_bag_icon);

                rewardTip.setText(String.valueOf(bar.getStage()));

                // Status 0 uses the unclaim icon and 1 the claiming icon. Any other value shows
                // the claimed icon, with "已开" replacing the stage.
                if (bar.getStatus() == 0) {
                    itemView.setOnClickListener(null);
                    luckyBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_unclaim);
                } else if (bar.getStatus() == 1) {
                    // Only the first bar with status 1 gets the claim listener. isGetClaimItem is
                    // shared with the tail branch, so a status-1 tail stays unclickable when an
                    // earlier bar already took the listener.
                    if (!isGetClaimItem) {
                        itemView.setOnClickListener(claimClickListener);
                        isGetClaimItem = true;
                    } else {
                        itemView.setOnClickListener(null);
                    }
                    luckyBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_claiming);
                } else {
                    rewardTip.setText("已开");
                    itemView.setOnClickListener(null);
                    luckyBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_claimed);
                }


                WelfareListBean.Bar nextBar = null;
                if (i + 1 < dataBean.getBar().size()) {
                    nextBar = dataBean.getBar().get(i + 1);
                }

                // Only the first status-1 bar with a tip shows it. Likewise, only the first
                // status-0 bar with a tip shows the progress tip below.
                if (bar.getStatus() == 1 && !isAddRewardTip && !TextUtils.isEmpty(bar.getTip())) {
                    openBagText.setVisibility(View.VISIBLE);
                    openBagText.setText(bar.getTip());
                    isAddRewardTip = true;
                }
                if (bar.getStatus() == 0 && !isAddProgerssTip && !TextUtils.isEmpty(bar.getTip())) {
                    morePointText.setVisibility(View.VISIBLE);
                    morePointText.setText(bar.getTip());
                    isAddProgerssTip = true;
                }




                RelativeLayout.LayoutParams linelp = (RelativeLayout.LayoutParams) progressLineLeft.getLayoutParams();

                // Index 0 is checked before the last index, so a list with a single bar gets the
                // first-item styling and no tail view is added.
                if (i == 0) {
                    //如果是第一个
                    RelativeLayout.LayoutParams backlp = (RelativeLayout.LayoutParams) progressLineBack.getLayoutParams();
                    backlp.leftMargin = UIUtils.dp2Px(15);
                    progressLineBack.setLayoutParams(backlp);
                    progressLineBack.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);

                    // An unfinished first bar gets a 15dp left inset so the pale line starts under
                    // the first point, rounded on the left.
                    if (bar.getStatus() == 0) {
                        //如果是第一个，而且没有完成的,前面留白
                        linelp.leftMargin = UIUtils.dp2Px(15);
                        progressLineLeft.setLayoutParams(linelp);
                        progressLineLeft.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);
                    } else {
                        //如果是第一个，但是已经完成的,留白且末尾圆角
                        if (nextBar != null && nextBar.getStatus() == 0) {
                            linelp.leftMargin = UIUtils.dp2Px(15);
                            linelp.rightMargin = UIUtils.dp2Px(15);
                            progressLineLeft.setLayoutParams(linelp);
                            progressLineLeft.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30);
                        } else {
                            linelp.leftMargin = UIUtils.dp2Px(15);
                            progressLineLeft.setLayoutParams(linelp);
                            progressLineLeft.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30_left);
                        }
                    }
                } else if (i == dataBean.getBar().size() - 1) {
                    //设置最后一项的添加
                    View tailView = mInflater.inflate(R.layout.welfare_luckybag_tail_item, mRewardsLayout, false);
                    marginpx = CommonUtil.sp2px(getContext(), 70);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(marginpx, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The margin is in pixels, not dp, and pulls the tail 20px over the previous
                    // item.
                    layoutParams1.leftMargin = -20;
                    layoutParams1.width = marginpx;
                    tailView.setLayoutParams(layoutParams1);

                    ImageView luckyBagIconTail = (ImageView) tailView.findViewById(R.id.tail_lucky_bag_icon);
                    TextView rewardTipTail = (TextView) tailView.findViewById(R.id.reward_tip);
                    TextView tailText = (TextView) tailView.findViewById(R.id.tail_text);
                    rewardTipTail.setText(bar.getStage());

                    if (bar.getStatus() == 0) {
                        tailView.setOnClickListener(null);
                        luckyBagIconTail.setImageResource(R.drawable.welfare_luckybag_tail_unclaim);
                    } else if (bar.getStatus() == 1) {
                        if (!isGetClaimItem) {
                            tailView.setOnClickListener(claimClickListener);
                            isGetClaimItem = true;
                        } else {
                            tailView.setOnClickListener(null);
                        }
                        luckyBagIconTail.setImageResource(R.drawable.welfare_luckybag_tail_claiming);
                    } else {
                        tailView.setOnClickListener(null);
                        luckyBagIconTail.setImageResource(R.drawable.welfare_luckybag_tail_claimed);
                        rewardTipTail.setText("已开");
                    }

                    // The range text is set only when both bounds are zero or more; otherwise the
                    // text from the layout stays.
                    if (bar.getMinAdCoins() >= 0 && bar.getMaxAdCoins() >= 0) {
                        tailText.setText("可得" + bar.getMinAdCoins() + "-" + bar.getMaxAdCoins());
                    }
                    mRewardsLayout.addView(tailView);
                    continue;
                } else {
                    //处理线的颜色或者进度
                    if (bar.getStatus() == 0) {
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FFE2e9"));
                    } else {
                        // Between two finished bars the line is filled edge to edge. When the next
                        // bar is unfinished or absent, the line gets a 15dp right margin and a
                        // rounded end.
                        if (nextBar != null && nextBar.getStatus() != 0) {
                            progressLineLeft.setBackgroundColor(Color.parseColor("#FF98a7"));
                        } else {
                            //如果是已经完成但是后面的一个没有完成。末尾圆角
                            linelp.rightMargin = UIUtils.dp2Px(15);
                            progressLineLeft.setLayoutParams(linelp);
                            progressLineLeft.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30_right);
                        }
                    }
                }

                mRewardsLayout.addView(itemView);
            }
        }
    }
    
}
