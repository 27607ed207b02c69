package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Hosts the welfare list, whose sign-in, reward-video and red-packet rows each have their own
 * holder. Every row checks login and then the day rollover before acting on a tap.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Each new RewardVideoItemViewHolder overwrites this, so it holds the item view of the most
     * recently created one.
     */
    private View mRewardVideoItemGlobal;

    private WelfareListBean.DataBean mSignInWelfare;

    /**
     * Clicks compare the current time against this. While it stays 0, every logged-in click only
     * shows the refresh toast.
     */
    private long mTomorrowZero = 0;

    /**
     * Whether this is null decides which header count puts a row first in the list, and so which
     * row gets the rounded top.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;

    public class DayActiveItemViewHolder extends BaseRecyclerViewHolder {

        public View mItemView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public TextView mAcName;
        public TextView mCoinTip;
        public View mAcLayout;
        public View mBgView;
        public View mLine;
        public TextView mGet;

        public DayActiveItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        /**
         * Shows the sign-in row. A status of 0 offers sign-in now. Otherwise the label depends on
         * whether getAdBonus() is -1.
         */
        public void bindView(final WelfareListBean.DataBean data, int headerCount) {
            // Returns before getContext()/getActivity() are used on a fragment that is not
            // attached.
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }
            // && binds tighter than ||, so the rounded top goes on the row bound with headerCount
            // 1 when there is no lucky bag, or headerCount 2 when there is one. Every other row
            // gets a plain white background, which also clears the rounded top from a recycled
            // view.
            if (headerCount == 1 && mLuckyBagWelfare == null || headerCount == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            // Binding any row ends the pull-to-refresh spinner and reveals the list.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            mCoinTip.setText(data.getYqCoinTip());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            if (data.getStatus() == 0) {
                mGet.setText("立即签到");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else {
                if (data.getAdBonus() != -1) {
                    mGet.setText("明日签到");
                    mGet.setTextColor(Color.parseColor("#FF4869"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
                } else {
                    mGet.setText("明日再来");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                }
            }
            // Login is checked first. The rollover check comes second, so a signed-out user is
            // sent to login, never shown the refresh toast.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }

                    // A tap does nothing when no sign-in welfare is held.
                    if (mSignInWelfare != null) {
                        requestSignInInfo();
                    }

                }
            };
            // All four views share one listener, so a tap on any of them does the same thing.
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);
            mLine.setVisibility(View.VISIBLE);
            // The cast relies on the item view already carrying RecyclerView.LayoutParams, as it
            // does once RecyclerView binds it.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = (int) -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }
    }

    public class RewardVideoItemViewHolder extends BaseRecyclerViewHolder {

        public View mItemView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public TextView mAcName;
        public TextView mCoinTip;
        public View mAcLayout;
        public View mBgView;
        public View mLine;
        public TextView mGet;

        public RewardVideoItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            mRewardVideoItemGlobal = mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        public WelfareListBean.DataBean mData;
        /**
         * A left time of 0 means the reward can be claimed, a positive value is seconds to wait,
         * and a negative value means nothing is left for today.
         */
        public void bindView(final WelfareListBean.DataBean data, final int headerCount) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }
            if (headerCount == 1 && mLuckyBagWelfare == null || headerCount == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            // The countdown runnable ticks this same object, so the click handler reads the
            // current remaining time.
            mData = data;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            mCoinTip.setText(data.getYqCoinTip());
            if (data.getLeftTime() == 0) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (data.getLeftTime() > 0) {
                // 125 seconds shows as "2分 5秒". Under a minute only seconds show, so 45 shows as
                // "45秒".
                long mins = data.getLeftTime() / 60;
                long secs = data.getLeftTime() % 60;
                String str = (mins == 0 ? secs + "秒" : mins + "分 " + secs + "秒");
                mGet.setText(str);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                if (mHandler != null) {
                    // Removing the pending tick before posting keeps a rebind from starting a
                    // second countdown on the same holder.
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            } else {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    if (data.getLeftTime() == 0) {
                        requestYQRewardAd(data.getLeftTimes(), data.getType(), false, "REWARDVIDEO", "10001");
                    } else if (data.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);
            mLine.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = (int) -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }

        /**
         * Ticks once a second, lowering the stored left time and redrawing the label.
         */
        private Runnable mVideoRewardTiktok = new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                long leftTime = mData.getLeftTime() - 1;
                // When the count runs out, the new value is not written back. The list is reloaded
                // through loadWelfareMission, so until that returns a tap still sees the last
                // positive time.
                if (leftTime <= 0) {
                    mGet.setText("立即领取");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    loadWelfareMission();
                    return;
                }
                mData.setLeftTime(leftTime);
                long mins = mData.getLeftTime() / 60;
                long secs = mData.getLeftTime() % 60;
                String str = (mins == 0 ? secs + "秒" : mins + "分 " + secs + "秒");
                mGet.setText(str);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);

                // Only the positive branch posts again, so the countdown stops after reaching
                // zero.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            }
        };
    }

    public class RedPacketItemViewHolder extends BaseRecyclerViewHolder {
        public View mItemView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public TextView mAcName;
        public TextView mCoinTip;
        public View mAcLayout;
        public View mBgView;
        public View mLine;
        public TextView mGet;

        public RedPacketItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        public WelfareListBean.DataBean mData;
        /**
         * Shows the red-packet row. Here the countdown goes in the tip text, and the button shows
         * a fixed label.
         */
        public void bindView(final WelfareListBean.DataBean data, final int headerCount) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }
            if (headerCount == 1 && mLuckyBagWelfare == null || headerCount == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mData = data;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            mCoinTip.setText(data.getYqCoinTip());
            if (data.getLeftTime() == 0) {
                mWelfareTip.setText(data.getTip());
                mGet.setText("接红包");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (data.getLeftTime() > 0) {
                // 3725 seconds gives hour 1, mins 2, secs 5, shown as "01 : 02 : 05".
                long hour = data.getLeftTime() / 3600;
                long mins = data.getLeftTime() % 3600 / 60;
                long secs = data.getLeftTime() % 60;
                String str = String.format("%02d : %02d : %02d", hour, mins, secs);
                mWelfareTip.setText(str + " 开启下一场红包雨");
                mGet.setText("稍后再领");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRedPacketTiktok);
                    mHandler.postDelayed(mRedPacketTiktok, 1000);
                }
            } else {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                mWelfareTip.setText(data.getTip());
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    if (data.getLeftTime() == 0) {
                        // The button is passed so the red-packet rain can start from it.
                        rain(mGet);
                    } else if (data.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);
            mLine.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = (int) -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }

        /**
         * Unlike the video countdown, this one writes the new value before checking it. A tap made
         * after it reaches zero goes straight to rain(), with no reload.
         */
        private Runnable mRedPacketTiktok = new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                long leftTime = mData.getLeftTime() - 1;
                // Stored even when it is zero or below, so the row and its click handler both
                // treat the packet as open.
                mData.setLeftTime(leftTime);
                if (leftTime <= 0) {
                    mWelfareTip.setText(mData.getTip());
                    mGet.setText("接红包");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    return;
                }
                long hour = mData.getLeftTime() / 3600;
                long mins = mData.getLeftTime() % 3600 / 60;
                long secs = mData.getLeftTime() % 60;
                String str = String.format("%02d : %02d : %02d", hour, mins, secs);
                mWelfareTip.setText(str + " 开启下一场红包雨");
                mGet.setText("稍后再领");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);

                if (mHandler != null) {
                    mHandler.removeCallbacks(mRedPacketTiktok);
                    mHandler.postDelayed(mRedPacketTiktok, 1000);
                }
            }
        };
    }

    /**
     * Binds nothing beyond the null and attachment check, so rows of this type keep whatever their
     * layout shows.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final WelfareListBean.DataBean data, final int pos) {
            if (data == null || !isAdded()) {
                return;
            }
        }
    }
}
