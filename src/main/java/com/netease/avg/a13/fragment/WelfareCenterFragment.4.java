package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.a13.activity.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.HomeOpenWelfarePageEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.ReqYcyRewardAdEvent;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.fragment.home.UnKnowItem;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利中心
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    private LayoutInflater mInflater;
    /**
     * Set by the loading timeout in requestYQRewardAd; once it is true, later timeouts skip their
     * dismissal.
     */
    private boolean mIsShowRewardVideo;
    public MyProgressDialog mProgressDialog;
    private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;
    private int mFromType = 0;
    /**
     * These map a mission type to the scenario string sent with ad logs. The main map is used when
     * mNetType is 0 or 4, and the test map otherwise.
     */
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();
    private Map<Integer, String> mTestScenarioMap = new HashMap<>();
    private TodayActMianFragment mParentFragment;

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing. It only returns early for a null bean or a detached fragment.
         */
        public void bindView(WelfareListBean.DataBean itemBean, int position) {
            if (itemBean == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }

        }

    }

    /**
     * Plays a reward ad for mission type `type`, and remainSlotCount limits how many further ads
     * may chain from this one. When both category and location are non-empty they go to the SDK
     * through a builder; otherwise only the slot count is passed.
     */
    private void requestYQRewardAd(final int remainSlotCount, final int type, final boolean rewardSigin, String category, String location) {
        // holds the coin count reported by the reward callback, read later by the success dialog
        final int[] saveYqCoin = {0};
        // The loading dialog is shown on the main thread. The nested task dismisses it after 5000
        // ms even if the SDK never calls back. That task also sets mIsShowRewardVideo, and once
        // the flag is true every later timeout returns early without dismissing anything.
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        WelfareCenterFragment.this.mProgressDialog.show();
                        WelfareCenterFragment.this.mProgressDialog.setMessage("\u52a0\u8f7d\u4e2d...");
                    }
                    if (WelfareCenterFragment.this.mHandler != null && WelfareCenterFragment.this.isAdded()) {
                        WelfareCenterFragment.this.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (WelfareCenterFragment.this.mIsShowRewardVideo) {
                                    return;
                                }
                                // The flag is set before the dialog is dismissed, so a second
                                // timeout queued meanwhile returns at the check above.
                                WelfareCenterFragment.this.mIsShowRewardVideo = true;
                                Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                                if (progressDialog != null && progressDialog.isShowing()
                                        && WelfareCenterFragment.this.isAdded()) {
                                    WelfareCenterFragment.this.mProgressDialog.dismiss();
                                }
                            }
                        }, 5000L);
                    }
                }
            });
        }
        String defaultPlacementId = PlacementIdUtil.WELFARE_REWARD_ID;
        int netType = MainActivity.mNetType;
        // Any mNetType other than 0 or 4 uses the test placement. Otherwise the Huawei/Vivo
        // placement is used only when sOpenHuaweiVivoWelfareKey is set and the channel is one of
        // the three listed. In every other case the default welfare placement is used.
        final String finalPlacementId = netType != 0 && netType != 4 ? PlacementIdUtil.TEST_WELFARE_REWARD_ID
                : MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))
                ? PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO : PlacementIdUtil.WELFARE_REWARD_ID;
        int scenarioNetType = MainActivity.mNetType;
        // The scenario is looked up by mission type, using the same mNetType rule to pick the test
        // or main map. A type with no entry gives null, and that null is passed to the ad log
        // unchanged.
        final String finalScenario = scenarioNetType != 0 && scenarioNetType != 4 ? mTestScenarioMap.get(Integer.valueOf(type))
                : mMainScenarioMap.get(Integer.valueOf(type));
        YQAdSdk.OnYQRewardAdListener rewardAdListener = new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void dismissLoading() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7dismissLoading1");
                if (WelfareCenterFragment.this.mHandler != null) {
                    WelfareCenterFragment.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                            if (progressDialog != null && progressDialog.isShowing()
                                    && WelfareCenterFragment.this.isAdded()) {
                                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7dismissLoading2");
                                WelfareCenterFragment.this.mProgressDialog.dismiss();
                            }
                        }
                    }, 500L);
                }
            }

            @Override
            public void exchangeReward(AdInfo info) {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7exchangeReward\uff1a" + info);
                // For type 104 only, the lucky-bag dialog is closed if it is open, and
                // claimLuckyBag then runs on the main thread.
                if (type == 104 && WelfareCenterFragment.this.mHandler != null && WelfareCenterFragment.this.isAdded()) {
                    WelfareCenterFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This assumes mWelfareLuckybagRewardDialog has been created before a
                            // type 104 exchange.
                            if (WelfareCenterFragment.this.mWelfareLuckybagRewardDialog.isShowing()) {
                                WelfareCenterFragment.this.mWelfareLuckybagRewardDialog.dismiss();
                            }
                            WelfareCenterFragment.this.claimLuckyBag();
                        }
                    });
                }
                if (info != null) {
                    // bidPrice is price times factor in plain notation, for example a price of
                    // 1.50 and a factor of 0.8 give "1.200". It is an empty string when either
                    // value is null.
                    String bidPrice = info.getBidPrice() != null && info.getBidFactor() != null
                            ? info.getBidPrice().multiply(info.getBidFactor()).toPlainString() : "";
                    A13LogManager.getInstance()
                            .logWelfareAdShow(3, type, finalPlacementId, info.getAdType(), "" + info.getAdSource(),
                            finalScenario, bidPrice, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String message) {
                            // The success dialog in onWatchedSuccess reads this value. It shows
                            // only if this server reply has already arrived with a positive count;
                            // until then the value stays 0 and no dialog appears.
                            saveYqCoin[0] = yqCoin;
                            // The mission list is reloaded on every server reply, whatever the
                            // coin count.
                            WelfareCenterFragment.this.loadWelfareMission();
                            // A negative count is not reported to the SDK. The mission list still
                            // reloads and GetYcyRewardAdEvent is still posted. A count of zero is
                            // reported.
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "\u79ef\u5206");
                            }
                            EventBus.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                } else {
                    A13LogManager.getInstance()
                            .logWelfareAdShow(3, type, finalPlacementId, 0, "", finalScenario,
                            new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String message) {
                            saveYqCoin[0] = yqCoin;
                            WelfareCenterFragment.this.loadWelfareMission();
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "\u79ef\u5206");
                            }
                            EventBus.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                }
                // The day-active sign event is posted once per exchange, whatever the outcome of
                // the log request.
                if (rewardSigin) {
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, false);
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onPlayNextAd");
                // This chains another request with one slot fewer, and the chain stops at 1 or
                // below. For example, a count of 3 leads to at most two further requests along
                // this path.
                int slotCount = remainSlotCount;
                if (slotCount > 1) {
                    WelfareCenterFragment.this.requestYQRewardAd(slotCount - 1, type, rewardSigin);
                }
            }

            @Override
            public void onWatchedSuccess(AdInfo info, boolean finished) {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onWatchedSuccess\uff1a" + info);
                YQAdSdk.showToastRewardInfo(true, false);
                int slotCount = remainSlotCount;
                // This also chains with one slot fewer, but passes fixed category and location
                // values so the builder path in requestYQRewardAd is taken.
                if (slotCount > 1) {
                    WelfareCenterFragment.this.requestYQRewardAdAgain(slotCount - 1, type, rewardSigin, "REWARDVIDEO", "10002");
                }
                if (WelfareCenterFragment.this.mHandler != null) {
                    WelfareCenterFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is shown unless a positive coin count was saved. The dialog
                            // closes itself after 2000 ms.
                            if (saveYqCoin[0] <= 0) {
                                return;
                            }
                            final WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(WelfareCenterFragment.this.getActivity(),
                                    saveYqCoin[0]);
                            rewardDialog.show();
                            WelfareCenterFragment.this.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardDialog.dismiss();
                                }
                            }, 2000L);
                        }
                    });
                }
            }

            @Override
            public void queryReward(AdInfo info) {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7\u65f6\u67e5\u8be2\u4e8c\u8bf7\u793c\u7269\u6570\u636e queryReward\uff1a"
                        + info);
                // This fetches the mission of this type and passes its coin value to the SDK for
                // the next ad. A failed request puts the whole page into its load-failure state.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(type));
                String url = "http://portal.example/api/welfare/mission/" + type;
                OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<WelfareTypeBean>() {
                    @Override
                    public void onResponse(WelfareTypeBean bean) {
                        // The coin value is handed to the SDK only when mHandler is set and the
                        // reply carries data.
                        if (WelfareCenterFragment.this.mHandler != null && bean != null && bean.getData() != null) {
                            YQAdSdk.setNextDataForYCY(bean.getData().getYqCoin(), "\u79ef\u5206");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        WelfareCenterFragment.this.loadDataFail();
                    }
                });
            }

            @Override
            public void showLoading() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7showLoading");
                Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                if (progressDialog != null && !progressDialog.isShowing()) {
                    WelfareCenterFragment.this.mProgressDialog.show();
                    WelfareCenterFragment.this.mProgressDialog.setMessage("\u52a0\u8f7d\u4e2d...");
                }
            }

            @Override
            public void onAbortWatch() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onAbortWatch");
            }

            @Override
            public void onFetchedSuccess() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onFetchedSuccess");
            }
        };
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(location)) {
            // The ad type and id passed here are the same fixed pair used when chaining in
            // onWatchedSuccess.
            AdRewardBuilder builder = new AdRewardBuilder.Builder(category, location, "REWARDVIDEO", "10002", remainSlotCount)
                    .build();
            YQAdSdk.playRewardAdForYCY(getActivity(), builder, rewardAdListener);
        } else {
            YQAdSdk.playRewardAdForYCY(getActivity(), remainSlotCount, rewardAdListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReqYcyRewardAdEvent event) {
        if (event != null) {
            int type = event.type;
            // Type 103 always uses fixed category and location values and ignores those carried by
            // the event.
            if (type == 103) {
                requestYQRewardAd(event.remainSlotCount, type, event.rewardSigin, "REWARDVIDEO", "10008");
            } else {
                requestYQRewardAd(event.remainSlotCount, type, event.rewardSigin, event.category, event.location);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeOpenWelfarePageEvent event) {
        if (event != null) {
            showFirstActiveWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Only an explicit logout clears the page. Any other event, including a null one, reloads
        // the missions.
        if (event != null && !event.mLogin) {
            refreshUnLogin();
        } else {
            loadWelfareMission();
        }
    }

    /**
     * Both values are kept only in fields, not in the argument bundle, which is why the lint check
     * is suppressed.
     */
    @SuppressLint("ValidFragment")
    public WelfareCenterFragment(int mFromType, TodayActMianFragment mParentFragment) {
        this.mFromType = mFromType;
        this.mParentFragment = mParentFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welfare_center_layout, container, false);
    }

    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String setClassName() {
        // Returns a page path string, not a class name.
        return "http://portal.example/me/task";
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    public class Adapter extends BasePageRecyclerViewAdapter<WelfareListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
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
         * 0：头部
         * 1：未知
         * 2：加载更多
         * 3：底部
         * 11：阅读小说
         * 12：游戏
         * 13：开屏
         * 14：日活
         * 15：看激励视频
         * 16：红包
         * 17：福袋
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header, and the last position is the footer because hasMore is
            // false. Each row in between reads its bean at position - 1.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                } else {
                    return 1;
                }
            } else {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                if (bean == null) {
                    return 1;
                }
                // Server mission types map to view types as follows: 1→14, 3→15, 2→13, 5→12, 6→11,
                // 10→16. Type 13 maps to 17 unless its status is -1, in which case it falls to the
                // blank row. Any other type also falls to the blank row.
                if (bean.getType() == 1) {
                    return 14;
                } else if (bean.getType() == 3) {
                    return 15;
                } else if (bean.getType() == 2) {
                    return 13;
                } else if (bean.getType() == 5) {
                    return 12;
                } else if (bean.getType() == 6) {
                    return 11;
                } else if (bean.getType() == 10) {
                    return 16;
                } else if (bean.getType() == 13) {
                    if (bean.getStatus() == -1) {
                        return 1;
                    } else {
                        return 17;
                    }
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Header and footer are both on, so non-empty data gives size + 2, for example 5
            // missions give 7 rows. Empty data gives 1, which shows the header only.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() == 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            // Types 13 to 16 share one layout but use different holders. Every other view type,
            // including 1, becomes an UnKnowItem bound through ItemViewHolder.
            switch (viewType) {
                case 2:
                    final View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case 0:
                    final View view0 = mInflater.inflate(R.layout.welfare_center_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view0);
                    break;
                case 3:
                    final View view1 = mInflater.inflate(R.layout.welfare_center_footer_item, parent, false);
                    viewHolder = new FooterViewHolder(view1);
                    break;
                case 17:
                    final View view17 = mInflater.inflate(R.layout.welfare_center_lucky_bag_item_layout, parent, false);
                    viewHolder = new LuckybagViewHolder(view17);
                    break;
                case 11:
                    final View view11 = mInflater.inflate(R.layout.welfare_center_novel_read_item_layout, parent, false);
                    viewHolder = new NovelReadViewHolder(view11);
                    break;
                case 12:
                    final View view12 = mInflater.inflate(R.layout.welfare_center_game_read_item_layout, parent, false);
                    viewHolder = new GameReadViewHolder(view12);
                    break;
                case 13:
                    final View view13 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new OpenScreenItemViewHolder(view13);
                    break;
                case 14:
                    final View view14 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new DayActiveItemViewHolder(view14);
                    break;
                case 15:
                    final View view15 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new RewardVideoItemViewHolder(view15);
                    break;
                case 16:
                    final View view16 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new RedPacketItemViewHolder(view16);
                    break;
                default:
                    final UnKnowItem unknow = new UnKnowItem(WelfareCenterFragment.this.getActivity());
                    viewHolder = new ItemViewHolder(unknow);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Data rows read mAdapterData at position - 1 because position 0 is the header.
            if (holder instanceof ItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof OpenScreenItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((OpenScreenItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof DayActiveItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((DayActiveItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof RewardVideoItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((RewardVideoItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof RedPacketItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((RedPacketItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof NovelReadViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((NovelReadViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof GameReadViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((GameReadViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LuckybagViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((LuckybagViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row triggers loadMore, which does nothing here since
                // hasMore is false.
                loadMore();
            }
        }

    }


}
