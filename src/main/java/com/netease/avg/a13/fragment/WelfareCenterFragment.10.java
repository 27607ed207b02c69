package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.OpenScreenSwitchBean;
import com.netease.avg.a13.bean.WelfareExchangeCashResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.HashMap;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * When set, it shifts the task rows down by one position; see the background choice in
     * bindView.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;
    private PointExchangeDialog mPointExchangeDialog;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Millisecond timestamp; clicks at or after it are refused until the screen is opened again.
     */
    private long mTomorrowZero = 0L;

    /**
     * Row for the open-screen task. The button action depends on the item's status, from -1 to 2.
     */
    public class OpenScreenItemViewHolder extends BaseRecyclerViewHolder {
        public View mItemView;
        public TextView mAcName;
        public TextView mGet;
        public View mLine;
        public WelfareListBean.DataBean mOpenScreenData;
        public View mBgView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public View mAcLayout;
        public TextView mCoinTip;

        public OpenScreenItemViewHolder(View itemView) {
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

        public void bindView(WelfareListBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            // getActivity and getContext are used further down, so a holder bound to a detached
            // fragment stops here.
            if (!isAdded()) {
                return;
            }
            if (mAcName == null) {
                return;
            }
            // Only the first task row gets the rounded top: position 1 when there is no lucky-bag
            // entry, position 2 when mLuckyBagWelfare is set. Every other position is reset to
            // plain white, because recycled holders keep their old background.
            if ((position == 1 && mLuckyBagWelfare == null)
                    || (position == 2 && mLuckyBagWelfare != null)){
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mOpenScreenData = dataBean;

            // A bound item means content has arrived, so the pull-to-refresh spinner is stopped
            // and the list is shown.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            mAcName.setText(dataBean.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(dataBean.getTip());
            mCoinTip.setText(dataBean.getYqCoinTip());
            // Only the statuses -1 to 2 restyle the button. Any other value leaves the text and
            // colours the recycled view last showed.
            if (dataBean.getStatus() == -1) {
                mGet.setText("打开开关");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (dataBean.getStatus() == 0) {
                mGet.setText("去完成");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (dataBean.getStatus() == 1) {
                mGet.setText("领取奖励");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (dataBean.getStatus() == 2) {
                mGet.setText("已领取");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            }

            // The listener keeps this bind's dataBean and reads its status at click time. Status
            // changes made to that same object after binding decide what a later click does.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login comes before every other check; a logged-out click only opens the
                    // login flow.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    // While mTomorrowZero still holds its initial 0L, this check is always true,
                    // so every click only shows the refresh toast. The task list is treated as
                    // stale once the clock passes this boundary.
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    if (dataBean.getStatus() == -1) { // 需要打开开关
                        openScreenSwitch();
                        ToastUtil.getInstance().toast("可在个人中心-设置中进行关闭");
                    } else if (dataBean.getStatus() == 0) { // 去完成
                        ToastUtil.getInstance().toast("重新启动APP观看一个开屏广告即可领取哦");
                    } else if (dataBean.getStatus() == 1) { // 领取奖励
                        claimOpenScreen();
                    } else if (dataBean.getStatus() == 2) { // 已领取
                        // mOpenScreenData is the same object as dataBean, set earlier in this
                        // bind.
                        WelfareOpenScreenDialog welfareOpenScreenDialog = new WelfareOpenScreenDialog(getActivity(), mOpenScreenData,
                                new WelfareOpenScreenDialog.Callback() {
                                    @Override
                                    public void reward() {
                                        // The reward ad is requested with this item's remaining
                                        // count and type.
                                        requestYQRewardAd(dataBean.getLeftTimes(), dataBean.getType(), false);
                                    }
                                });
                        welfareOpenScreenDialog.show();
                    }
                }
            };
            mGet.setOnClickListener(clickListener);
            mAcName.setOnClickListener(clickListener);
            mCoinTip.setOnClickListener(clickListener);
            mWelfareTip.setOnClickListener(clickListener);

            mLine.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            // The margin is assigned on every bind so that recycled views all end up with the same
            // value.
            layoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(layoutParams);
        }

        /**
         * 开启开屏开关
         */
        private void openScreenSwitch() {
            Gson gson = new Gson();
            OpenScreenSwitchBean bean = new OpenScreenSwitchBean();
            // 1 is the value sent to turn the switch on; on success the task list is reloaded.
            bean.setWelcomeAdOpen(1);
            String json = gson.toJson(bean);

            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/user/welcome-ad/open",
                    json, new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(final BaseBean response) {
                            // Only a success code reloads the tasks so the row can show its new
                            // status. A network failure is ignored without feedback.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                loadWelfareMission();
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                        }
                    });
        }

        /**
         * 领取开屏任务
         */
        private void claimOpenScreen() {
            Gson gson = new Gson();
            GetWelfareMissionBean bean = new GetWelfareMissionBean();
            // The same value 2 is used for the follow-up query path, the type check and the reward
            // request below.
            bean.setMissionType(2);
            String json = gson.toJson(bean);

            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive",
                    json, new ResultCallback<GetWelfareResultBean>() {
                        @Override
                        public void onResponse(final GetWelfareResultBean response) {
                            // 200000 is the only success code checked. Any other code with a state
                            // shows the server's message, and a null response or null state is
                            // dropped silently.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                final HashMap<String, String> map = new HashMap<>();
                                map.put("type", String.valueOf(2));
                                String url = "http://api.example/avg-portal-api/welfare/mission/" + 2;
                                OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<WelfareTypeBean>() {
                                    @Override
                                    public void onResponse(WelfareTypeBean response) {
                                        if (mHandler != null && response != null && response.getData() != null) {
                                            // The posted block runs later on the handler's thread,
                                            // so it can read mOpenScreenData before or after the
                                            // field copy below has run.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mOpenScreenData.getStatus() == -1) {
                                                        mGet.setText("打开开关");
                                                    } else if (mOpenScreenData.getStatus() == 0) {
                                                        mGet.setText("去完成");
                                                    } else if (mOpenScreenData.getStatus() == 1) {
                                                        mGet.setText("领取奖励");
                                                    } else if (mOpenScreenData.getStatus() == 2) {
                                                        mGet.setText("已领取");
                                                    }
                                                    WelfareOpenScreenDialog welfareOpenScreenDialog = new WelfareOpenScreenDialog(getActivity(), mOpenScreenData, new WelfareOpenScreenDialog.Callback() {
                                                        @Override
                                                        public void reward() {
                                                            requestYQRewardAd(mOpenScreenData.getLeftTimes(), 2, false);
                                                        }
                                                    });
                                                    welfareOpenScreenDialog.show();
                                                }
                                            });
                                            WelfareTypeBean.DataBean data = response.getData();
                                            // Fields are copied into the held item only when the
                                            // returned type is 2. Otherwise the row keeps its old
                                            // values, but the list is still reloaded.
                                            if (data.getType() == 2) {
                                                mOpenScreenData.setName(data.getName());
                                                mOpenScreenData.setStatus(data.getStatus());
                                                mOpenScreenData.setTip(data.getTip());
                                                mOpenScreenData.setYqCoin(data.getYqCoin());
                                                mOpenScreenData.setYqCoinTip(data.getYqCoinTip());
                                                mOpenScreenData.setLeftTime(data.getLeftTime());
                                                mOpenScreenData.setAdBonus(data.getAdBonus());
                                                mOpenScreenData.setBar(data.getBar());
                                                mOpenScreenData.setNextYqCoin(data.getNextYqCoin());
                                            }
                                            loadWelfareMission();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        // A failed follow-up query reports a load failure. A
                                        // failed claim request itself shows nothing.
                                        loadDataFail();
                                    }
                                });
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {

                        }
                    });
        }
    }

    /**
     * Header row. exchangeCash shows the exchange result dialog and then reloads the task list.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 兑换现金
         */
        private void exchangeCash() {
            // The exchange is sent with an empty body, so the request carries no amount.
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/yqCoin/exchange/cash",
                    "", new ResultCallback<WelfareExchangeCashResultBean>() {
                        @Override
                        public void onResponse(final WelfareExchangeCashResultBean response) {
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The block runs after the request returns, when the
                                            // fragment may no longer have an activity. Nothing is
                                            // shown or reloaded without response data.
                                            if (getActivity() != null && response.getData() != null) {
                                                mPointExchangeDialog = new PointExchangeDialog(getActivity(), response.getData(), new PointExchangeDialog.Callback() {
                                                    @Override
                                                    public void onOpenAd() {
                                                    }
                                                });
                                                // The dialog was created just above, so this check
                                                // compares against the new instance rather than an
                                                // earlier one.
                                                if (!mPointExchangeDialog.isShowing()) {
                                                    mPointExchangeDialog.show();
                                                }
                                                // The list is reloaded only after a successful
                                                // exchange has shown its dialog.
                                                loadWelfareMission();
                                            }
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                        }
                    });
        }

    }
}
