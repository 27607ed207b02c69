/*
 * Shows the user's welfare balances and lets them turn them into other rewards: buying coin
 * packages, withdrawing cash to a payment account, and exchanging points for cash, with
 * recommended novels and games below. onViewCreated registers with EventBus, creates mHandler and
 * the progress dialog, wires the click handlers, then starts loadWelfareMission, loadExchangeInfo
 * and both recommendation loads. Each network callback keeps its response in a field and posts UI
 * work through mHandler; bindView rebuilds the two grids from mWelfareExchangeListBean, and the
 * grid click handlers check the balance in mWelfareListData before calling the server. Withdrawal
 * options with adLock == 1 need a rewarded ad each day, played by requestYQRewardAd, which records
 * the unlock time through AppTokenUtil.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ExchangeAdCoinReqBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.bean.WelfareExchangeCashResultBean;
import com.netease.avg.a13.bean.WelfareExchangeListBean;
import com.netease.avg.a13.bean.WelfareGameListBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.bean.WelfareRuleInfoBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.bean.WithdrawAlipayReqBean;
import com.netease.avg.a13.common.dialog.AlipayWithdrawDialog;
import com.netease.avg.a13.common.flutter.WelfareHistoryFlutterFagment;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.H5UpdateRealNameInfoEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.ReqYcyRewardAdEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WelfareWithdrawFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "WelfareWithdrawFragment";
    @BindView(R.id.coin_tip)
    public TextView mCoinTip;
    @BindView(R.id.cash_balance_tip)
    public TextView mCashBalanceTip;
    @BindView(R.id.withdraw_coin_text)
    public TextView mCoinText;
    @BindView(R.id.point_income)
    public TextView mPointText;
    @BindView(R.id.point_income_title)
    public TextView mPointIncome;
    @BindView(R.id.coin_income_title)
    public TextView mCoinIncome;
    @BindView(R.id.swap_coin_title)
    public TextView mAdCoinTip;
    @BindView(R.id.alipay_tip)
    public TextView mAlipayTip;
    @BindView(R.id.adcoin_grid_view)
    public MyGridView mAdcoinGridView;
    @BindView(R.id.alipay_grid_view)
    public MyGridView mAlipayGridView;
    /**
     * Backing list for AdCoinAdapter. bindView replaces its contents only when the server sends a
     * non-empty list; an empty list hides the grid but leaves the old items here.
     */
    private List<WelfareExchangeListBean.AdCoinBean> mAdCoinList = Collections.synchronizedList(new ArrayList<WelfareExchangeListBean.AdCoinBean>());
    /**
     * Backing list for AlipayAdapter, refilled by bindView under the same rule as mAdCoinList.
     */
    private List<WelfareExchangeListBean.CashBean> mAlipayList = Collections.synchronizedList(new ArrayList<WelfareExchangeListBean.CashBean>());
    @BindView(R.id.data_layout)
    public LinearLayout mDataLayout;
    @BindView(R.id.scroll_view)
    public MyScrollView mScrollView;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.coin_layout)
    public LinearLayout mCoinLayout;
    @BindView(R.id.point_layout)
    public LinearLayout mPointLayout;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.withdraw_cash_btn)
    public TextView mWithdrawCashBtn;
    @BindView(R.id.exchange_cash_btn)
    public TextView mExchangeCashBtn;
    @BindView(R.id.whitdraw_info)
    public View mWithdrawInfo;
    @BindView(R.id.change_cy_coin_text)
    public TextView mChangeCoinText;
    /**
     * Dialog created by exchangeCash after a successful point-to-cash exchange, built from the
     * response data.
     */
    private PointExchangeDialog mPointExchangeDialog;
    public GameFooterAdapter mGameAdpter;
    /**
     * Created in onViewCreated. The ad flow shows it from its initial post and from showLoading,
     * and hides it from dismissLoading or the 5-second fallback in requestYQRewardAd.
     */
    public MyProgressDialog mProgressDialog;
    @SuppressLint("ValidFragment")
    public WelfareWithdrawFragment() {

    }

    /**
     * Used when opening the page for a new user. The flag makes bindView show
     * NewUserWithdrawDialog, and it lets the first coin option skip the balance check on its first
     * click.
     */
    @SuppressLint("ValidFragment")
    public WelfareWithdrawFragment(boolean fromNewUser) {
        mFromNewUser = fromNewUser;
    }

    /**
     * Created in onViewCreated on the main thread. Every network callback checks it for null
     * before posting UI work, so a response that arrives before the view exists is dropped.
     */
    Handler mHandler;
    public RecyclerView mRecyclerView, mGameRecyclerView;
    public FooterAdapter mFooterAdapter;
    public GridLayoutManager mLayoutManager, mGameLayoutManager;
    public TextView mSubGame, mSubNovel;

    /**
     * Shared by both recommendation loaders, so whichever list response is handled last decides
     * whether it is visible.
     */
    public TextView mEmptyTip;
    /**
     * Stays true until any coin-option button is clicked. While it is true, every bindView call
     * shows the new-user dialog again.
     */
    private boolean mFromNewUser;
    /**
     * The withdrawal item view tapped most recently. The real-name update event clicks it again so
     * the withdrawal flow restarts after verification.
     */
    View mLastConvertView;
    /**
     * Button of the coin item at position 0, saved by AdCoinAdapter.getView. The new-user dialog's
     * confirm action clicks it.
     */
    private TextView mFirstCashCoinText;

    /**
     * Runs on the main thread after loadExchangeInfo stores a response. It stops if the fragment
     * is no longer attached, and it shows the scroll view even when no exchange data has arrived
     * yet. Each list is copied into its backing list and a new adapter is set, so each reload
     * rebuilds the grid items instead of notifying an existing adapter.
     */
    private void bindView() {
        if (!isAdded() || isDetached()) {
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);
        if (mWelfareExchangeListBean == null) {
            return;
        }
        // getData() is not null-checked here because loadExchangeInfo only stores responses whose
        // data is present.
        List<WelfareExchangeListBean.AdCoinBean> adCoinBeans = mWelfareExchangeListBean.getData().getAdCoinList();
        if (adCoinBeans != null && adCoinBeans.size() > 0) {
            mAdCoinList.clear();
            mAdCoinList.addAll(adCoinBeans);
            mAdcoinGridView.setVisibility(View.VISIBLE);
            AdCoinAdapter adapter = new AdCoinAdapter();
            mAdcoinGridView.setAdapter(adapter);
        } else {
            mAdcoinGridView.setVisibility(View.GONE);
        }

        final List<WelfareExchangeListBean.CashBean> cashBeans = mWelfareExchangeListBean.getData().getCashList();
        if (cashBeans != null && cashBeans.size() > 0) {
            mAlipayList.clear();
            mAlipayList.addAll(cashBeans);
            mAlipayGridView.setVisibility(View.VISIBLE);
            mAlipayTip.setVisibility(View.VISIBLE);
            AlipayAdapter adapter = new AlipayAdapter();
            mAlipayGridView.setAdapter(adapter);

        } else {
            mAlipayTip.setVisibility(View.GONE);
            mAlipayGridView.setVisibility(View.GONE);
        }
        // Confirm clicks the first coin option's button, which also clears mFromNewUser. If the
        // grid has not built its first item yet, mFirstCashCoinText is null and confirm does
        // nothing. Cancel closes this page.
        if (mFromNewUser){
            NewUserWithdrawDialog dialog = new NewUserWithdrawDialog(getActivity(), new NewUserWithdrawDialog.Callback() {
                @Override
                public void confirm() {
                    if (mFirstCashCoinText != null){
                        mFirstCashCoinText.callOnClick();
                    }
                }

                @Override
                public void cancel() {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
            dialog.show();
        }
    }

    /**
     * Fetches the exchange options and the account details (mobile and full name) used by the
     * withdrawal flow. A response with data replaces mWelfareExchangeListBean and schedules
     * bindView on the main thread. Failures, null data and exceptions leave the previous state and
     * screen unchanged and show no message.
     */
    private void loadExchangeInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/exchange", params, new ResultCallback<WelfareExchangeListBean>() {
            @Override
            public void onResponse(WelfareExchangeListBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mWelfareExchangeListBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bindView();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("提现兑换");
        mPageParamBean.setPageUrl("/withdraw");
        mPageParamBean.setPageDetailType("withdraw");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Loads recommended games into mGameAdpter. The runnable checks isAdded again because it runs
     * later than the callback. An empty list only shows the tip and keeps whatever the adapter
     * held before.
     */
    private void loadSubGameList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/game", params, new ResultCallback<WelfareGameListBean>() {
            @Override
            public void onResponse(final WelfareGameListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    if (null != mHandler) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (response.getData().getList().size() <= 0) {
                                    mEmptyTip.setVisibility(View.VISIBLE);
                                    mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                } else {
                                    mEmptyTip.setVisibility(View.INVISIBLE);
                                    mGameAdpter.clearData();
                                    mGameAdpter.addData(response.getData().getList());
                                }
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Same flow as loadSubGameList, but for recommended novels into mFooterAdapter.
     */
    private void loadSubNovelList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/novel", params, new ResultCallback<WelfareNovelListBean>() {
            @Override
            public void onResponse(final WelfareNovelListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    if (null != mHandler) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (response.getData().getList().size() <= 0) {
                                    mEmptyTip.setVisibility(View.VISIBLE);
                                    mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                } else {
                                    mEmptyTip.setVisibility(View.INVISIBLE);
                                    mFooterAdapter.clearData();
                                    mFooterAdapter.addData(response.getData().getList());
                                }
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Latest mission response. Both grid click handlers compare option prices with its getCash(),
     * and they return early while it is still null.
     */
    WelfareListBean mWelfareListData;

    /**
     * Loads the balance numbers shown in the header. The response is stored before the post so
     * that the click handlers see it. Unlike the other loaders, a failure here calls loadDataFail.
     */
    private void loadWelfareMission() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/mission", params, new ResultCallback<WelfareListBean>() {
            @Override
            public void onResponse(WelfareListBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mWelfareListData = response;
                if (null != mHandler && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // "#.##" keeps at most two decimals and drops trailing zeros. For
                            // example, 12.50 shows as "12.5" and 3.0 shows as "3".
                            DecimalFormat formatter = new DecimalFormat("#.##");
                            float cash = mWelfareListData.getData().getCash();
                            String coinStr = formatter.format(cash);
                            // A zero or negative cash balance is shown as "0", so a negative value
                            // never appears.
                            if (cash <= 0) {
                                coinStr = "0";
                            }
                            mCoinText.setText(coinStr);
                            int point = mWelfareListData.getData().getYqCoin();
                            String ponitStr = point + "";
                            // Point counts below 999999 are shown in full. Larger counts are
                            // divided by 10000 using integer division and get the 万 suffix, so
                            // 1234567 becomes 123 and shows "123万"; the remainder is dropped.
                            if (point < 999999) {
                                ponitStr = point + "";
                            } else {
                                int wan = point / 10000;
                                int qian = point % 10000 / 1000;
                                ponitStr = wan + "万";
                            }
                            mPointIncome.setText(ponitStr);
                            // Estimated coin conversion. A value of zero or less shows the fixed
                            // text for zero; otherwise it uses the same two-decimal format.
                            float change_cy_coin = mWelfareListData.getData().getChangeCyCoin();
                            if (change_cy_coin <= 0) {
                                mChangeCoinText.setText("约兑换0个次元币");
                            } else {
                                String changeCoin = formatter.format(change_cy_coin);
                                mChangeCoinText.setText("约兑换" + changeCoin + "个次元币");
                            }
                            // Pending coin income, formatted like the cash balance and shown as
                            // "0" when not positive.
                            float coinInc = mWelfareListData.getData().getTempAdCoin();
                            if (coinInc <= 0) {
                                mCoinIncome.setText("0");
                            } else {
                                float income = coinInc;
                                String coinIncStr = formatter.format(income);
                                mCoinIncome.setText(coinIncStr);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Guard for the 5-second fallback in requestYQRewardAd. A fallback that finds it already true
     * does nothing; otherwise the fallback sets it and dismisses the dialogs. Each new request
     * resets it to false.
     */
    private boolean mIsShowRewardVideo;// 是否显示了激励视频
    /**
     * Map the ad type given to requestYQRewardAd to a scenario id: mMainScenarioMap is used when
     * MainActivity.mNetType is 0 or 4, mTestScenarioMap otherwise. Types 1–6 are filled. Other
     * types, such as 101 used for the withdrawal unlock, give a null scenario id, which is passed
     * on to the log call as is.
     */
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();
    private Map<Integer, String> mTestScenarioMap = new HashMap<>();
    {
        mMainScenarioMap.put(1, "f65269981dd9c9");
        mTestScenarioMap.put(1, "f6524f848add22");
        mMainScenarioMap.put(2, "f652699880a104");
        mTestScenarioMap.put(2, "f6524f8a008c16");
        mMainScenarioMap.put(3, "f6526999eaa08c");
        mTestScenarioMap.put(3, "f6524f848add22");
        mMainScenarioMap.put(4, "f652699b0e15ee");
        mTestScenarioMap.put(4, "f6524f890da4e2");
        mMainScenarioMap.put(5, "f652699a567d42");
        mTestScenarioMap.put(5, "f6524f86e505db");
        mMainScenarioMap.put(6, "f652699aa46c49");
        mTestScenarioMap.put(6, "f6524f85d16d26");
    }
    @SuppressLint("HandlerLeak")
    final void requestYQRewardAd(int remainSlotCount, final int type, final boolean rewardSigin, final int id, String aopENID, String adPosition) {
        // A one-element array, so the anonymous callbacks can write to it. The log callback inside
        // exchangeReward fills it and onWatchedSuccess reads it. If onWatchedSuccess runs first,
        // it sees 0 and shows no reward dialog.
        final int[] saveYqCoin = {0};
        mIsShowRewardVideo = false;
        // Local dialog captured by the callbacks. It is dismissed by the fallback, by
        // exchangeReward or by onFetchedFailure, whichever comes first.
        LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();

        // The outer post shows the progress dialog on the main thread. The inner 5-second fallback
        // then dismisses both dialogs whatever state the ad is in, unless mIsShowRewardVideo is
        // already true.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo = true;

                                if (WelfareWithdrawFragment.this.mProgressDialog != null && WelfareWithdrawFragment.this.mProgressDialog.isShowing() && isAdded()) {
                                    WelfareWithdrawFragment.this.mProgressDialog.dismiss();
                                }
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                        }, 5000);
                    }
                }
            });
        }

        // When mNetType is 0 or 4, the main placement is used, switched to the alternative
        // constant when sOpenHuaweiVivoWelfareKey is on and the app channel is one of the three
        // listed names. Any other net type uses the test placement.
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID;
            if (MainActivity.sOpenHuaweiVivoWelfareKey &&
                    ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
            }
        } else {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }
        String scenarioId = (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) ? mMainScenarioMap.get(type) : mTestScenarioMap.get(type);
        // Final copies so the SDK listener and the log callbacks can capture the chosen ids.
        final String finalScenarioId = scenarioId;
        final String finalPlacementId = placementId;
        // The builder gets the caller's ids and slot count, with the two middle arguments left
        // empty.
        AdRewardBuilder builder = new AdRewardBuilder.Builder(aopENID, adPosition,
                "", "", remainSlotCount).build();
        YQAdSdk.playRewardAdForYCY(getActivity(), builder, new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void dismissLoading() {
                AdLog.d("【激励广告】一请dismissLoading1");
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                AdLog.d("【激励广告】一请dismissLoading2");
                                mProgressDialog.dismiss();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void exchangeReward(final AdInfo adInfo) {
                AdLog.d("【激励广告】一请exchangeReward：" + adInfo);
                if (id != -1) {
                    if (AppConfig.sUserBean != null) {
                        AppTokenUtil.setWelfareWithdrawUnlockRewardTime(System.currentTimeMillis(), AppConfig.sUserBean.getId(), id);
                    }
                    loadExchangeInfo();
                }
                if(adInfo != null) {
                    // The price is bid price multiplied by bid factor, written out with
                    // toPlainString. It is an empty string when either value is null.
                    String price = adInfo.getBidPrice() != null && adInfo.getBidFactor() != null ? adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString() : "";
                    // Reports the ad view with the price; the callback receives the points the
                    // server credited. Non-negative amounts are passed back to the SDK, and
                    // GetYcyRewardAdEvent is posted in every case.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, adInfo.getAdType(),adInfo.getAdSource()+"",
                            finalScenarioId, price, new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin, String msg) {
                                    saveYqCoin[0] = yqCoin;
                                    if(yqCoin >= 0) {
                                        YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                                    }
                                    EventBus.getDefault().post(new GetYcyRewardAdEvent());
                                }
                            });
                }else {
                    // With no ad info, the overload without a price is used, with ad type 0 and an
                    // empty source; the callback handling is the same.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, 0,"",
                            finalScenarioId, new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin, String msg) {
                                    saveYqCoin[0] = yqCoin;
                                    if(yqCoin >= 0) {
                                        YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                                    }
                                    EventBus.getDefault().post(new GetYcyRewardAdEvent());
                                }
                            });
                }
                if (rewardSigin) {
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onAbortWatch() {
                AdLog.d("【激励广告】一请onAbortWatch");
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】一请onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, false);
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】一请onFetchedSuccess");
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】一请onPlayNextAd");
            }

            @Override
            public void onWatchedSuccess(AdInfo adInfo, boolean isNextAd) {
                AdLog.d("【激励广告】一请onWatchedSuccess：" + adInfo);
                YQAdSdk.showToastRewardInfo(true, false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(saveYqCoin[0] <= 0) {
                                return;
                            }
                            final WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), saveYqCoin[0]);
                            rewardDialog.show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardDialog.dismiss();
                                }
                            }, 2000);
                        }
                    });
                }
            }

            @Override
            public void queryReward(AdInfo adInfo) {
                AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward：" + adInfo);
                HashMap<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(type));
                String url = "http://api.example/avg-portal-api/welfare/mission/" + type;
                OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
                    @Override
                    public void onResponse(WelfareTypeBean response) {
                        if (mHandler != null && response != null && response.getData() != null) {
                            YQAdSdk.setNextDataForYCY(response.getData().getYqCoin(), "积分");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
            }

            @Override
            public void showLoading() {
                AdLog.d("【激励广告】一请showLoading");
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }
        });
    }

    /**
     * Sends a withdrawal for option id to the given account holder as an encrypted PUT of the JSON
     * request. On code 200000, it opens the result page with the cash amount and clears the
     * option's unlock time, so the next withdrawal needs another ad. It then posts
     * UpdateQyCoinEvent and closes this page. Other codes show the server message, and a null
     * response is ignored.
     */
    final void whitdrawAlipay(int id, String name, String mobile, final float cash) {
        WithdrawAlipayReqBean reqBean = new WithdrawAlipayReqBean();
        reqBean.setId(id);
        reqBean.setName(name);
        reqBean.setAccount(mobile);
        Gson gson = new Gson();
        String str = gson.toJson(reqBean);
        com.netease.avg.a13.net.OkHttpManager.getInstance().aesPutAsyn("http://api.example/avg-portal-api/welfare/exchange/alipay",
                str, new com.netease.avg.a13.net.ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response == null) {
                            return;
                        }
                        if (response.getState().getCode() == 200000) {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelfareAlipayResultFragment welfareAlipayResultFragment = new WelfareAlipayResultFragment(cash);
                                        A13FragmentManager.getInstance().startShareActivity(getActivity(), welfareAlipayResultFragment);
                                        if (AppConfig.sUserBean != null && AppTokenUtil.getWelfareWithdrawUnlockRewardTime(AppConfig.sUserBean.getId(), id) > 0) {
                                            AppTokenUtil.setWelfareWithdrawUnlockRewardTime(0, AppConfig.sUserBean.getId(), id);
                                        }
                                        EventBus.getDefault().post(new UpdateQyCoinEvent());
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                });
                            }
                        } else {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.getInstance().toast(message);
                    }
                });
    }


    /**
     * Grid adapter over mAdCoinList. getItem and getItemId both return the position, not the bean.
     */
    public class AdCoinAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            if (mAdCoinList != null) {
                return mAdCoinList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public TextView mBadgeTip;
            public TextView mCashCoin;
            public TextView mCoinNum;
            public TextView mTip;
            public LinearLayout mCoinNumLayout;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.welfare_withdraw_yiciyuan_coin_item, null);
                holder.mBadgeTip = view.findViewById(R.id.badge_tip);
                holder.mCoinNum = view.findViewById(R.id.coin_num_text);
                holder.mCoinNumLayout = view.findViewById(R.id.coin_num_layout);
                holder.mTip = view.findViewById(R.id.tip);
                holder.mCashCoin = view.findViewById(R.id.coin_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            if (mAdCoinList != null && mAdCoinList.size() > position) {
                final WelfareExchangeListBean.AdCoinBean bean = mAdCoinList.get(position);
                if (bean != null) {
                    // INVISIBLE rather than GONE, so items with and without a badge keep the same
                    // layout.
                    if (!TextUtils.isEmpty(bean.getBadgeV2())) {
                        holder.mBadgeTip.setVisibility(View.VISIBLE);
                        holder.mBadgeTip.setText(bean.getBadgeV2());
                    } else {
                        holder.mBadgeTip.setVisibility(View.INVISIBLE);
                    }
                    // Whole numbers print without decimals; others use "#.##", so 5.0 shows "5"
                    // and 2.5 shows "2.5". A negative value leaves the text from the recycled view
                    // unchanged.
                    if (bean.getCoinV2() >= 0) {
                        String coin;
                        if (bean.getCoinV2() - (int) bean.getCoinV2() > 0) {
                            float coinFloat = bean.getCoinV2();
                            DecimalFormat formatter = new DecimalFormat("#.##");
                            coin = formatter.format(coinFloat);
                            holder.mCoinNum.setText(coin);
                        } else {
                            coin = (int) bean.getCoinV2() + "";
                            holder.mCoinNum.setText(coin);
                        }
                    }
                    // Same formatting for the price, followed by the 元兑换 suffix. For example, 1.0
                    // shows "1元兑换".
                    if (bean.getCash() >= 0) {
                        String cash;
                        if (bean.getCash() - (int) bean.getCash() > 0) {
                            float cashFloat = bean.getCash();
                            DecimalFormat formatter = new DecimalFormat("#.##");
                            cash = formatter.format(cashFloat);
                            holder.mCashCoin.setText(cash + "元兑换");

                        } else {
                            cash = (int) bean.getCash() + "";
                            holder.mCashCoin.setText(cash + "元兑换");

                        }
                    }
                    // With a tip, the coin row gets a 10dp top margin; without one, it gets 20dp.
                    // The cast requires the row's parent in the item layout to be a
                    // RelativeLayout.
                    if (!TextUtils.isEmpty(bean.getTipV2())) {
                        holder.mTip.setVisibility(View.VISIBLE);
                        holder.mTip.setText(bean.getTipV2());
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mCoinNumLayout.getLayoutParams();
                        lp.setMargins(0, UIUtils.dp2Px(10), 0, 0);
                        holder.mCoinNumLayout.setLayoutParams(lp);
                    } else {
                        holder.mTip.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mCoinNumLayout.getLayoutParams();
                        lp.setMargins(0, UIUtils.dp2Px(20), 0, 0);
                        holder.mCoinNumLayout.setLayoutParams(lp);
                    }

                    // isFirst is true only for position 0 while mFromNewUser is set, and any click
                    // clears the flag. The first option for a new user skips both the mission-data
                    // check and the balance check. For other clicks, a price of 1.5 against a
                    // balance of 1.2 opens the insufficient-balance dialog.
                    View.OnClickListener cashListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            boolean isFirst = false;
                            if (position == 0 && mFromNewUser) {
                                isFirst = true;
                            }
                            mFromNewUser = false;
                            if (!isFirst && mWelfareListData == null) {
                                return;
                            }
                            if (!isFirst && bean.getCash() > mWelfareListData.getData().getCash()) {
                                WelfareTipsDialog dialog = new WelfareTipsDialog(getContext(), "余额不足，快去福利中心做任务赚钱吧！");
                                dialog.show();
                                return;
                            }

                            // Sends the option id as JSON. On code 200000, the success dialog
                            // shows the bean's getCoin() and both loaders run. The posted
                            // UpdateQyCoinEvent also reaches this fragment's subscriber, which
                            // runs both loaders a second time.
                            ExchangeAdCoinReqBean reqBean = new ExchangeAdCoinReqBean();
                            reqBean.setId(bean.getId());
                            Gson gson = new Gson();
                            String str = gson.toJson(reqBean);
                            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/exchange/coin", str, new ResultCallback<BaseBean>() {
                                @Override
                                public void onResponse(BaseBean response) {
                                    if (response != null && response.getState() != null) {
                                        if (response.getState().getCode() == 200000) {
                                            if (null != mHandler) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        EventBus.getDefault().post(new UpdateQyCoinEvent());
                                                        WelfareSwapSuccessDialog dialog = new WelfareSwapSuccessDialog(getActivity(), bean.getCoin(), new WelfareSwapSuccessDialog.Callback() {
                                                            @Override
                                                            public void iknow() {
                                                                if (null != mHandler) {
                                                                    mHandler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                        }
                                                                    });

                                                                }
                                                            }
                                                        });
                                                        dialog.show();

                                                    }
                                                });
                                            }
                                            loadWelfareMission();
                                            loadExchangeInfo();
                                        } else {
                                            com.netease.avg.a13.util.ToastUtil.getInstance().toast(response.getState().getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    loadDataFail();
                                }
                            });

                        }
                    };
                    // The listener is set on every bind, so a recycled view always acts on the
                    // bean of its current position.
                    holder.mCashCoin.setOnClickListener(cashListener);
                    if(position == 0){
                        mFirstCashCoinText = holder.mCashCoin;
                    }
                    // The empty listener makes the whole item consume taps, so only the price
                    // button starts an exchange.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            return view;
        }
    }
    /**
     * Latest exchange response. bindView builds the grids from it, and the withdrawal click reads
     * the saved mobile number and full name from it.
     */
    WelfareExchangeListBean mWelfareExchangeListBean;

    /**
     * Grid adapter for cash withdrawal options over mAlipayList. Its dialog field holds the dialog
     * created last, which the button handlers dismiss.
     */
    public class AlipayAdapter extends BaseAdapter {
        public AlipayWithdrawDialog alipayWithdrawDialog;

        @Override
        public int getCount() {
            if (mAlipayList != null) {
                return mAlipayList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public TextView mCashTv;
            public TextView mVideoLock;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.welfare_withdraw_alipay_item_layout, null);
                holder.mCashTv = view.findViewById(R.id.cash_tv);
                holder.mVideoLock = view.findViewById(R.id.video_lock);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            if (mAlipayList != null && mAlipayList.size() > position) {
                final WelfareExchangeListBean.CashBean bean = mAlipayList.get(position);
                if (bean != null && holder != null) {
                    // The unlock time is compared with today's local midnight, so any unlock
                    // recorded today counts. For example, an unlock at 23:00 yesterday is before
                    // today's 00:00, so the label asks for a video again.
                    long unlockTime = AppTokenUtil.getWelfareWithdrawUnlockRewardTime(AppConfig.sUserBean.getId(), bean.getId());
                    Calendar t = Calendar.getInstance();
                    t.set(Calendar.HOUR_OF_DAY, 0);
                    t.set(Calendar.MINUTE, 0);
                    t.set(Calendar.SECOND, 0);
                    t.set(Calendar.MILLISECOND, 0);
                    long time = t.getTimeInMillis();
                    if (bean.getAdLock() == 1) {
                        holder.mVideoLock.setVisibility(View.VISIBLE);
                        if (unlockTime < time) {
                            holder.mVideoLock.setText("看一个视频");
                        } else {
                            holder.mVideoLock.setText("快速提现");
                        }
                    } else {
                        holder.mVideoLock.setVisibility(View.GONE);
                    }

                    // "%.1f" keeps one decimal, so 0.3 shows "0.3元" and 10.0 shows "10元". The
                    // final 元 character is drawn at 70% size.
                    if (bean.getCash() >= 0) {
                        String cash;
                        if (bean.getCash() - (int) bean.getCash() > 0) {
                            float cashFloat = bean.getCash();
                            cash = String.format("%.1f", cashFloat) + "元";
                        } else {
                            cash = (int) bean.getCash() + "元";
                        }
                        SpannableString msp = new SpannableString(cash);
                        msp.setSpan(new RelativeSizeSpan(0.7f), cash.length() - 1, cash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mCashTv.setText(msp);
                    }
                    // Order of checks: remember the view so it can be re-clicked, require mission
                    // data, check the balance, apply the daily ad gate, then ask the server for
                    // the user's real-name status before choosing a dialog or page.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLastConvertView = view;
                            if (mWelfareListData == null) {
                                return;
                            }
                            if (bean.getCash() > mWelfareListData.getData().getCash()) {
                                WelfareTipsDialog dialog = new WelfareTipsDialog(getContext(), "余额不足，快去福利中心做任务赚钱吧！");
                                dialog.show();
                                return;
                            }

                            // Options with adLock == 1 that were not unlocked today play ad type
                            // 101 with this option's id and stop here. When no user bean is set,
                            // the gate is skipped.
                            if (AppConfig.sUserBean != null) {
                                long unlockTime = AppTokenUtil.getWelfareWithdrawUnlockRewardTime(AppConfig.sUserBean.getId(), bean.getId());
                                Calendar t = Calendar.getInstance();
                                t.set(Calendar.HOUR_OF_DAY, 0);
                                t.set(Calendar.MINUTE, 0);
                                t.set(Calendar.SECOND, 0);
                                t.set(Calendar.MILLISECOND, 0);
                                long time = t.getTimeInMillis();
                                if (bean.getAdLock() == 1 && unlockTime < time) {
                                    requestYQRewardAd(1, 101, false, bean.getId(),"REWARDVIDEO", "10014");
                                    return;
                                }
                            }

                            HashMap<String, String> params = new HashMap<>();
                            // getRealName() == 0 leads to the verification dialog. Otherwise, a
                            // missing saved mobile number or full name opens the account entry
                            // page, and a complete pair opens the confirmation dialog. A response
                            // without data shows the server message if a state is present.
                            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/statement/control", params, new ResultCallback<UserMobileBean>() {
                                @Override
                                public void onResponse(UserMobileBean response) {
                                    if (response != null && response.getData() != null) {
                                        if (response.getData().getRealName() == 0) {
                                            if (null != mHandler && isAdded()) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // (int) truncates the amount passed to the dialog,
                                                        // so 0.5 becomes 0.
                                                        alipayWithdrawDialog = new AlipayWithdrawDialog(getActivity(), (int) bean.getCash(), "提现前请先完成实名认证和手机号绑定，需与注册支付宝账号信息一致", "去实名认证", "", new AlipayWithdrawDialog.Listener() {
                                                            @Override
                                                            public void onBtn() {
                                                                // Opens the verification page. When it reports back
                                                                // with H5UpdateRealNameInfoEvent, this page reloads
                                                                // and re-clicks mLastConvertView.
                                                                CommonUtil.openUrl(getActivity(), "http://api.example/cp/realname?a13htb=1&hstb=1", null);
                                                                if (alipayWithdrawDialog != null) {
                                                                    alipayWithdrawDialog.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onTip() {

                                                            }
                                                        });
                                                        alipayWithdrawDialog.show();
                                                    }
                                                });
                                            }
                                        } else {
                                            if (null != mHandler && isAdded()) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The grid only exists after bindView ran with a
                                                        // stored response, so mWelfareExchangeListBean is
                                                        // set whenever an item can be clicked.
                                                        if (TextUtils.isEmpty(mWelfareExchangeListBean.getData().getMobile()) ||
                                                                TextUtils.isEmpty(mWelfareExchangeListBean.getData().getFullName())) {
                                                            WelfareAlipayWithdrawFragment welfareAlipayWithdrawFragment = new WelfareAlipayWithdrawFragment(bean.getId(), bean.getCash());
                                                            A13FragmentManager.getInstance().startShareActivity(getContext(), welfareAlipayWithdrawFragment);
                                                        } else {
                                                            String mobileNum = mWelfareExchangeListBean.getData().getMobile();
                                                            // Numbers longer than four characters keep the first
                                                            // three and last four digits, so "12345678901"
                                                            // becomes "123****8901". Shorter values are shown
                                                            // unchanged.
                                                            if (mobileNum.length() > 4) {
                                                                mobileNum = mobileNum.substring(0, 3) + "****" + mobileNum.substring(mobileNum.length() - 4, mobileNum.length());
                                                            }
                                                            // The main button withdraws with the saved name and
                                                            // mobile number. The tip link opens the account
                                                            // entry page for a different account.
                                                            alipayWithdrawDialog = new AlipayWithdrawDialog(getActivity(), (int) bean.getCash(), "支付宝账号：" + mobileNum, "立即提现", "不是我的支付宝账号，去切换", new AlipayWithdrawDialog.Listener() {
                                                                @Override
                                                                public void onBtn() {
                                                                    whitdrawAlipay(bean.getId(), mWelfareExchangeListBean.getData().getFullName(), mWelfareExchangeListBean.getData().getMobile(), bean.getCash());
                                                                    if (alipayWithdrawDialog != null) {
                                                                        alipayWithdrawDialog.dismiss();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onTip() {
                                                                    WelfareAlipayWithdrawFragment welfareAlipayWithdrawFragment = new WelfareAlipayWithdrawFragment(bean.getId(), bean.getCash());
                                                                    A13FragmentManager.getInstance().startShareActivity(getContext(), welfareAlipayWithdrawFragment);
                                                                    if (alipayWithdrawDialog != null) {
                                                                        alipayWithdrawDialog.dismiss();
                                                                    }
                                                                }
                                                            });
                                                            alipayWithdrawDialog.show();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else if (response != null && response.getState() != null) {
                                        com.netease.avg.a13.util.ToastUtil.getInstance().toast(response.getState().getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    com.netease.avg.a13.util.ToastUtil.getInstance().toast(message);
                                }
                            });

                        }
                    });
                }
            }
            return view;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
    }

    /**
     * After verification, reloads the exchange info and, 300 ms later, clicks the withdrawal item
     * the user last tapped. That click asks the server for the real-name status again, so it sees
     * the updated status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5UpdateRealNameInfoEvent event) {
        if (event == null) {
            return;
        }
        loadExchangeInfo();
        if(mLastConvertView != null){
            mLastConvertView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLastConvertView.callOnClick();

                }
            }, 300);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReqYcyRewardAdEvent event) {
        if (event == null) {
            return;
        }
        requestYQRewardAd(event.remainSlotCount, event.type, event.rewardSigin, -1,"REWARDVIDEO", "10014");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event == null) {
            return;
        }
        loadWelfareMission();
        loadExchangeInfo();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure to style the status bar is ignored and setup continues.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception ex) {

        }
        // Sets the status bar spacer's height to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }
        CommonUtil.boldText(mAdCoinTip);
        CommonUtil.boldText(mAlipayTip);
        EventBus.getDefault().register(this);

        mProgressDialog = new MyProgressDialog(getActivity());
        mHandler = new Handler();
        mWithdrawInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the rule text and shows it in a dialog when the state code is 200000; a
                // failure is only logged.
                OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/exchange/rule", null, new ResultCallback<WelfareRuleInfoBean>() {
                    @Override
                    public void onResponse(final WelfareRuleInfoBean response) {
                        if (response != null && response.getState().getCode() == 200000) {
                            if (null == mHandler) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    String rule = response.getData().getRule();
                                    WelfareSwapRuleDialog dialog = new WelfareSwapRuleDialog(getActivity(), rule, "规则说明", "知道了", new WelfareSwapRuleDialog.Callback() {
                                        @Override
                                        public void iknow() {

                                        }
                                    });
                                    dialog.show();
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        L.error("WWWWWWWWW", message);
                    }
                });
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.novel_recommend_list);
        // Single-column novel list. Nested scrolling is turned off so the outer scroll view
        // handles all scrolling.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mFooterAdapter = new FooterAdapter(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mFooterAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        //准备游戏
        mGameRecyclerView = (RecyclerView) view.findViewById(R.id.game_recommend_list);
        // Two-column game grid, also without nested scrolling.
        mGameLayoutManager = new GridLayoutManager(getContext(), 2);
        mGameRecyclerView.setLayoutManager(mGameLayoutManager);
        mGameAdpter = new GameFooterAdapter(getContext());
        mGameRecyclerView.setAdapter(mGameAdpter);
        mGameRecyclerView.setNestedScrollingEnabled(false);
        mSubGame = (TextView) view.findViewById(R.id.sub_game);
        mSubNovel = (TextView) view.findViewById(R.id.sub_novel);
        mEmptyTip = view.findViewById(R.id.empty_tip);
        // Tab switch: bold dark text for the chosen tab, grey regular text for the other. The
        // chosen list is reloaded on every tap.
        mSubGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSubGame.setTextColor(Color.parseColor("#333333"));
                mSubGame.setTypeface(Typeface.DEFAULT_BOLD);
                mSubNovel.setTextColor(Color.parseColor("#999999"));
                mSubNovel.setTypeface(Typeface.DEFAULT);
                loadSubGameList();
                mRecyclerView.setVisibility(View.GONE);
                mGameRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        mSubNovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSubNovel.setTextColor(Color.parseColor("#333333"));
                mSubNovel.setTypeface(Typeface.DEFAULT_BOLD);
                mSubGame.setTextColor(Color.parseColor("#999999"));
                mSubGame.setTypeface(Typeface.DEFAULT);
                mRecyclerView.setVisibility(View.VISIBLE);
                mGameRecyclerView.setVisibility(View.GONE);
                loadSubNovelList();

            }
        });
        // The game tab starts visible, but both lists are loaded up front, so switching to novels
        // shows data right away.
        mRecyclerView.setVisibility(View.GONE);
        mGameRecyclerView.setVisibility(View.VISIBLE);
        loadSubNovelList();
        loadSubGameList();
        // Posting UpdateQyCoinEvent before closing lets other subscribers refresh their balances.
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UpdateQyCoinEvent());
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        loadWelfareMission();
        loadExchangeInfo();
        // The cash balance hint and the cash amount open the history page with 1; the points text
        // and layout open it with 0.
        mCashBalanceTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new WelfareHistoryFlutterFagment(1);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        mCoinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new WelfareHistoryFlutterFagment(1);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });

        mExchangeCashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCash();
            }
        });
        mPointText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new WelfareHistoryFlutterFagment(0);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        mPointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new WelfareHistoryFlutterFagment(0);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
    }

    /**
     * PUT with an empty body that converts points to cash. On code 200000 with data, it shows
     * PointExchangeDialog and reloads the balances; it stops if the activity is already gone.
     * Other codes and failures show a toast.
     */
    private void exchangeCash() {
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/yqCoin/exchange/cash",
                "", new ResultCallback<WelfareExchangeCashResultBean>() {
                    @Override
                    public void onResponse(final WelfareExchangeCashResultBean response) {
                        if (response == null || response.getState() == null) {
                            return;
                        }
                        if (response.getState().getCode() == 200000) {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (response.getData() != null) {
                                            mPointExchangeDialog = new PointExchangeDialog(getActivity(), response.getData(), new PointExchangeDialog.Callback() {
                                                @Override
                                                public void onOpenAd() {
                                                }
                                            });
                                            if(!mPointExchangeDialog.isShowing()) {
                                                mPointExchangeDialog.show();
                                            }
                                            loadWelfareMission();
                                        }
                                    }
                                });
                            }
                        } else {
                            com.netease.avg.a13.util.ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.getInstance().toast(message);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment framework adds it to
        // the container.
        return inflater.inflate(R.layout.fragment_welfare_withdraw_layout, container, false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Novel recommendation adapter with a single view type and no paging, header or footer. Its
     * data is replaced by loadSubNovelList through clearData and addData.
     */
    public class FooterAdapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {

        public FooterAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Exceptions during binding are swallowed, so a failing bean leaves the holder showing
            // its previous contents.
            try {
                if (holder instanceof FooterItemViewHolder) {
                    final WelfareNovelListBean.DataBean bean = mAdapterData.get(position);
                    ((FooterItemViewHolder) holder).bindView(bean, position);
                }
            } catch (Exception ex) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
            return new FooterItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Reports each recycled holder to the fragment's viewRecycled together with
            // mRecyclerView.
            WelfareWithdrawFragment.this.viewRecycled(mRecyclerView);
        }
    }

    /**
     * Holds the views of one novel item; bindView fills them and sets the click target.
     */
    public class FooterItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView image;
        private TextView mName;
        public TextView mDesc;
        private View baseView;
        public TextView mNovelTag;
        public DefaultNovelCoverView mDefaultCover;

        public FooterItemViewHolder(View view) {
            super(view);
            mView = view;
            baseView = view.findViewById(R.id.base_view);
            mName = (TextView) view.findViewById(R.id.novel_name);
            image = (RoundImageView) view.findViewById(R.id.novel_image);
            mDesc = view.findViewById(R.id.novel_desc);
            mNovelTag = view.findViewById(R.id.novel_tag);
            mDefaultCover = view.findViewById(R.id.default_image);
        }

        /**
         * With a cover URL, the image view is shown; otherwise the default cover view is shown and
         * drawn from the novel id and name. The image load is requested in both cases.
         */
        public void bindView(final WelfareNovelListBean.DataBean bean, final int position) {
            if (bean == null) {
                return;
            }

            mName.setText(bean.getName());
            if (!TextUtils.isEmpty(bean.getCover())) {
                mDefaultCover.setVisibility(View.INVISIBLE);
                image.setVisibility(View.VISIBLE);
            } else {
                mDefaultCover.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                mDefaultCover.bindView(bean.getId(), 7.0f, 5.0f, bean.getName(), "作者名", 4f);
            }
            ImageLoadManager.getInstance().loadUrlImage(WelfareWithdrawFragment.this.getContext(), bean.getCover(), image);
            mDesc.setText(bean.getDescAbstract());
            // The tag is the word count formatted by CommonUtil.buildNum plus 字. It is left empty
            // when the count is zero or less.
            StringBuilder cate = new StringBuilder("");
            if(bean.getWordCount()>0){
                if (!TextUtils.isEmpty(cate)) {
                    cate.append("·" + CommonUtil.buildNum(bean.getWordCount()) + "字");
                } else {
                    cate.append(CommonUtil.buildNum(bean.getWordCount()) + "字");
                }
            }
            mNovelTag.setText(cate);
            // Logs the click, then opens the reader. Logged-out users start from the beginning.
            // Logged-in users resume at the saved chapter and offset only when this novel is the
            // one they read last; otherwise they start from the beginning.
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("小说阅读器");
                    pageParamBean.setPageType("novel_reader");
                    pageParamBean.setPageUrl("/novel/reader/" + bean.getId());
                    PageParamBean fromPageParamBean = new PageParamBean();
                    fromPageParamBean.setPageType("novel_home");
                    fromPageParamBean.setPageUrl("/novel/home");
                    fromPageParamBean.setPageDetailLocationName("大家还在看");
                    A13LogManager.getInstance().logNovelPageClick(pageParamBean, fromPageParamBean, bean.getId());
                    int id = TextInfoUtil.getNovelLastReadNovelId();
                    if (!AppTokenUtil.hasLogin()) {
                        NovelReadListFragment novelReadFragment = new NovelReadListFragment(bean.getId(), 0,
                                0);
                        A13FragmentManager.getInstance().startActivity(WelfareWithdrawFragment.this.getContext(), novelReadFragment);
                        return;
                    }
                    if (bean.getId() == id) {
                        NovelReadListFragment novelReadFragment = new NovelReadListFragment(bean.getId(), TextInfoUtil.getNovelLastReadChapterId(),
                                TextInfoUtil.getNovelLastReadOffset());
                        A13FragmentManager.getInstance().startActivity(WelfareWithdrawFragment.this.getContext(), novelReadFragment);
                    } else {
                        NovelReadListFragment novelReadFragment = new NovelReadListFragment(bean.getId(), 0,
                                0);
                        A13FragmentManager.getInstance().startActivity(WelfareWithdrawFragment.this.getContext(), novelReadFragment);
                    }
                }
            });
        }
    }
    /**
     * Game recommendation adapter with the same single-type, no-paging setup as FooterAdapter,
     * filled by loadSubGameList.
     */
    public class GameFooterAdapter extends BasePageRecyclerViewAdapter<WelfareGameListBean.DataBean> {

        public GameFooterAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof GameFooterItemViewHolder) {
                    final WelfareGameListBean.DataBean bean = mAdapterData.get(position);
                    ((GameFooterItemViewHolder) holder).bindView(bean, position);
                }
            } catch (Exception ex) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
            return new GameFooterItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            WelfareWithdrawFragment.this.viewRecycled(mRecyclerView);
        }
    }

    /**
     * Holds the views of one game item in the two-column grid.
     */
    public class GameFooterItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView image;
        private TextView mName;
        public TextView mGameTag;
        private View baseView;

        public GameFooterItemViewHolder(View view) {
            super(view);
            mView = view;
            baseView = view.findViewById(R.id.base_view);
            mName = (TextView) view.findViewById(R.id.game_name);
            image = (RoundImageView) view.findViewById(R.id.game_image);
            mGameTag = view.findViewById(R.id.game_tags);
        }

        /**
         * Uses the animated cover when there is one, otherwise the static cover. Tags are split on
         * commas and at most three are joined with "·", so "a,b,c,d" shows "a·b·c".
         */
        public void bindView(final WelfareGameListBean.DataBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }

            mName.setText(dataBean.getGameName());
            if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                ImageLoadManager.getInstance().loadUrlImage(WelfareWithdrawFragment.this.getContext(), dataBean.getCoverGif(), image);
            } else {
                ImageLoadManager.getInstance().loadUrlImage(WelfareWithdrawFragment.this.getContext(), dataBean.getCover(), image);
            }

            StringBuilder tag = new StringBuilder("");
            if (!TextUtils.isEmpty(dataBean.getTags())) {
                String[] tags = dataBean.getTags().split(",");
                for (int i = 0; i < tags.length && i < 3; i++) {
                    String s = tags[i];
                    if (!TextUtils.isEmpty(tag)) {
                        tag.append("·" + s);
                    } else {
                        tag.append(s);
                    }
                }
            }
            mGameTag.setText(tag.toString());

            // Opens the game detail page through GameDetailHelper; the fragment callback is left
            // empty.
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(WelfareWithdrawFragment.this.getContext(), dataBean.getId(), dataBean.getGameName(), null,new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment fragment) {

                        }
                    });
                }
            });
        }
    }
}
