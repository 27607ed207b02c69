package com.netease.avg.a13.fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.q10.c;
import com.netease.a13.activity.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    private int mHadScrollY = 0;
    /**
     * Copy-on-write list: iterators see a snapshot, so it can be replaced while another pass is
     * reading it.
     */
    private List<WelfareListBean.DataBean> mWelfareList = new CopyOnWriteArrayList<>();
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();
    private Map<Integer, String> mTestScenarioMap = new HashMap<>();
    private boolean mIsShowRewardVideo;
    public MyProgressDialog mProgressDialog;
    private WelfareCenterDayActiveDialog dayActiveDialog;
    private WelfareListBean.DataBean mSignInWelfare;
    private WelfareListBean.DataBean mBoxWelfare;
    private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;
    private int scrollStatus = 0;

    /**
     * Builds a fixed placeholder list for the logged-out state and resets both scroll trackers to
     * 0.
     */
    private void refreshUnLogin() {
        scrollStatus = 0;
        mHadScrollY = 0;
        WelfareListBean welfareData = new WelfareListBean();
        welfareData.setData(new WelfareListBean.Data());

        List<WelfareListBean.DataBean> unLogin = new ArrayList<>();
        WelfareListBean.DataBean signIn = new WelfareListBean.DataBean();
        signIn.setType(1);
        signIn.setYqCoin(180);
        signIn.setName("签到");
        signIn.setYqCoinTip("180");
        signIn.setTip("明日签到可领200积分");
        unLogin.add(signIn);

        WelfareListBean.DataBean mAdShow = new WelfareListBean.DataBean();
        mAdShow.setType(2);
        mAdShow.setYqCoin(180);
        mAdShow.setName("观看开屏广告");
        mAdShow.setYqCoinTip("110");
        mAdShow.setTip("看一次5s开屏最多可领125积分");
        mAdShow.setStatus(-1);
        unLogin.add(mAdShow);

        WelfareListBean.DataBean mRvShow = new WelfareListBean.DataBean();
        mRvShow.setType(3);
        mRvShow.setYqCoin(180);
        mRvShow.setName("观看视频领积分");
        mRvShow.setYqCoinTip("最高1000");
        mRvShow.setTip("本次可得300，已完成0/15次");
        mRvShow.setStatus(0);
        unLogin.add(mRvShow);

        WelfareListBean.DataBean mWelfareShow = new WelfareListBean.DataBean();
        mWelfareShow.setType(4);
        mWelfareShow.setYqCoin(180);
        mWelfareShow.setName("观看视频领积分");
        mWelfareShow.setYqCoinTip("最高2000");
        mWelfareShow.setTip("看一次5s开屏最多可领取200积分");
        mWelfareShow.setStatus(0);
        unLogin.add(mWelfareShow);
        // updateWelfareBox, called at the end, sees this type 4 entry as mBoxWelfare.
        mBoxWelfare = mWelfareShow;

        WelfareListBean.DataBean mDepositShow = new WelfareListBean.DataBean();
        mDepositShow.setType(5);
        mDepositShow.setYqCoin(2000);
        mDepositShow.setName("阅读互动作品赚积分");
        mDepositShow.setYqCoinTip("最高2000");
        mDepositShow.setTip("边阅读边赚钱");
        mDepositShow.setStatus(0);
        List<WelfareListBean.Bar> depositBarList = new ArrayList<>();
        // Eight reading stages. The index picks the label and coin, every bar gets id 1 and status
        // 0. For example, i = 3 is "60分钟" with 100 coins.
        for (int i = 0; i < 8; i++) {
            WelfareListBean.Bar bar = new WelfareListBean.Bar();
            bar.setId(1);
            bar.setStatus(0);
            if (i == 0) {
                bar.setStage("5分钟");
                bar.setStatus(0);
                bar.setYqCoin(30);
            } else if (i == 1) {
                bar.setStage("10分钟");
                bar.setStatus(0);
                bar.setYqCoin(50);
            } else if (i == 2) {
                bar.setStage("30分钟");
                bar.setStatus(0);
                bar.setYqCoin(60);
            } else if (i == 3) {
                bar.setStage("60分钟");
                bar.setYqCoin(100);
            } else if (i == 4) {
                bar.setStage("120分钟");
                bar.setYqCoin(168);
            } else if (i == 5) {
                bar.setStage("180分钟");
                bar.setYqCoin(228);
            } else if (i == 6) {
                bar.setStage("240分钟");
                bar.setYqCoin(328);
            } else if (i == 7) {
                bar.setStage("300分钟");
                bar.setYqCoin(521);
            }
            depositBarList.add(bar);
        }
        mDepositShow.setBar(depositBarList);
        unLogin.add(mDepositShow);

        WelfareListBean.DataBean mDepositShow2 = new WelfareListBean.DataBean();
        mDepositShow2.setType(6);
        mDepositShow2.setYqCoin(2000);
        mDepositShow2.setName("阅读互动作品赚积分");
        mDepositShow2.setYqCoinTip("最高2000");
        mDepositShow2.setTip("边阅读边赚钱");
        mDepositShow2.setStatus(0);
        List<WelfareListBean.Bar> depositBarList1 = new ArrayList<>();
        // Same coin ladder as type 5, but each label is moved one stage earlier: i = 3 is "30分钟"
        // with 100 coins, and the last stage is 240 minutes.
        for (int i = 0; i < 8; i++) {
            WelfareListBean.Bar bar = new WelfareListBean.Bar();
            bar.setId(1);
            bar.setStatus(0);
            if (i == 0) {
                bar.setStage("1分钟");
                bar.setStatus(0);
                bar.setYqCoin(30);
            } else if (i == 1) {
                bar.setStage("5分钟");
                bar.setStatus(0);
                bar.setYqCoin(50);
            } else if (i == 2) {
                bar.setStage("10分钟");
                bar.setStatus(0);
                bar.setYqCoin(60);
            } else if (i == 3) {
                bar.setStage("30分钟");
                bar.setYqCoin(100);
            } else if (i == 4) {
                bar.setStage("60分钟");
                bar.setYqCoin(168);
            } else if (i == 5) {
                bar.setStage("120分钟");
                bar.setYqCoin(228);
            } else if (i == 6) {
                bar.setStage("180分钟");
                bar.setYqCoin(328);
            } else if (i == 7) {
                bar.setStage("240分钟");
                bar.setYqCoin(521);
            }
            depositBarList1.add(bar);
        }
        mDepositShow2.setBar(depositBarList1);
        unLogin.add(mDepositShow2);

        WelfareListBean.DataBean mRaindProp = new WelfareListBean.DataBean();
        mRaindProp.setType(10);
        mRaindProp.setYqCoin(180);
        mRaindProp.setName("天天红包雨");
        mRaindProp.setYqCoinTip("最高3000");
        mRaindProp.setTip("每天都有红包雨，动动手指点红包");
        mRaindProp.setStatus(0);
        unLogin.add(mRaindProp);

        // The backing list is replaced and the adapter emptied before dataArrived, so only the
        // placeholder rows are handed over.
        mWelfareList.clear();
        mWelfareList.addAll(unLogin);
        mAdapter.clearData();
        dataArrived(unLogin);
        updateWelfareBox();
    }

    private void requestSignInInfo() {
        // 不显示签到广告
        if (mSignInWelfare == null || mSignInWelfare.getStatus() != 0) {
            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
            showSignInDialog(0);
            return;
        }
        showProgressLoading();
        // 先请求签到广告
        YQAdSdk.requestAndGetSignInAdView(getActivity(), "REWARDVIDEO", "10000", new YQAdSdk.OnYQRewardSignInAdListener() {
            @Override
            public void onAdReady(AdInfo adInfo, RewardFeedsAdInfo feedsAdInfo) {
                hideProgressLoading();
                // With no adInfo the loading is hidden and no dialog is shown.
                if (adInfo != null) {
                    AdLog.d("【签到广告】签到广告获取成功" + adInfo.getAdSource());
                } else {
                    return;
                }
                double bidFactor = 0;
                // Same product as the logged price: both bid values must be present, otherwise the
                // dialog gets 0.
                if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                    bidFactor = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).doubleValue();
                }
                showSignInDialog(bidFactor);
            }

            @Override
            public void onAdError(String msg) {
                hideProgressLoading();
                AdLog.d("【签到广告】签到广告获取失败：" + msg);
                // A failed fetch still opens the dialog, with bid factor 0.
                showSignInDialog(0);
            }
        });

    }

    private void showSignInDialog(double bidFactor) {
        if (mHandler != null) {
            // The dialog is built 500 ms later, and not at all when mHandler is null. It reads
            // mSignInWelfare at that moment, not at scheduling time.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dayActiveDialog = new WelfareCenterDayActiveDialog(getActivity(), mSignInWelfare, new WelfareCenterDayActiveDialog.Callback() {
                        @Override
                        public void reward() {
                            // Plain reward: the ad is requested with rewardSigin false and the
                            // mission list is reloaded right away.
                            requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), false, "REWARDVIDEO", "10000");
                            loadWelfareMission();
                        }

                        @Override
                        public void rewardSigin() {
                            requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), true, "REWARDVIDEO", "10000");
                        }

                        @Override
                        public void sigin() {
                            if (mHandler != null) {
                                // Reload after 200 ms instead of immediately.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadWelfareMission();
                                    }
                                }, 200);
                            }
                        }
                    });
                    dayActiveDialog.show();
                }
            }, 500);
        }
    }

    /**
     * Short form for chained requests, passing empty ad resource and key.
     */
    private void requestYQRewardAd(int remainSlotCount, int type, boolean rewardSigin) {
        requestYQRewardAd(remainSlotCount, type, rewardSigin, "", "");
    }

    private void requestYQRewardAdAgain(int remainSlotCount, int type, boolean rewardSigin, String adResoucre, String adKey) {
        // A one-element array lets the anonymous callbacks below store the granted coin, since a
        // captured local must be effectively final.
        final int[] saveYqCoin = {0};
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler != null && isAdded()) {
                        // Five-second watchdog: if mIsShowRewardVideo is still false by then, it
                        // sets the flag, closes the loading dialog and asks the user to retry.
                        // Once the flag is true, a later firing does nothing.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 如果已经调用了视频广告，忽略本次回调
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 5000);
                    }
                }
            });
        }
        String adKeyId = PlacementIdUtil.WELFARE_REWARD_ID;
        // Net types other than 0 and 4 always get the test placement, even on the listed channels.
        // The channel-specific placement applies only on net type 0 or 4 with
        // sOpenHuaweiVivoWelfareKey on.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            adKeyId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
            adKeyId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        } else {
            adKeyId = PlacementIdUtil.WELFARE_REWARD_ID;
        }
        final String finalAdKeyId = adKeyId;
        // Uses the same net-type rule to pick the scenario map. A type with no entry yields null,
        // which is passed on to the log call as is.
        String adScenario = MainActivity.mNetType == 0 || MainActivity.mNetType == 4 ? mMainScenarioMap.get(type) : mTestScenarioMap.get(type);
        final String finalAdScenario = adScenario;
        YQAdSdk.playRewardAdAgainForYCY(getActivity(), new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void showLoading() {
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    AdLog.d("【激励广告】二请showLoading2");
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }

            @Override
            public void dismissLoading() {
                AdLog.d("【激励广告】二请dismissLoading1");
                if (mHandler != null) {
                    // The dismissal is delayed 500 ms and skipped once the fragment is detached.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                AdLog.d("【激励广告】二请dismissLoading2");
                                mProgressDialog.dismiss();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onAbortWatch() {
                AdLog.d("【激励广告】二请onAbortWatch");
            }

            @Override
            public void onWatchedSuccess(AdInfo adInfo, boolean needDialog) {
                AdLog.d("【激励广告】二请onWatchedSuccess：" + adInfo);
            }

            @Override
            public void exchangeReward(AdInfo adInfo) {
                AdLog.d("【激励广告】二请exchangeReward：" + adInfo);
                // For type 104, mWelfareLuckybagRewardDialog must already exist, because it is
                // dereferenced without a null check before the lucky bag is claimed.
                if (type == 104 && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWelfareLuckybagRewardDialog.isShowing()) {
                                mWelfareLuckybagRewardDialog.dismiss();
                            }
                            claimLuckyBag();
                        }
                    });
                }
                if (adInfo != null) {
                    String price = "";
                    // Price is bid price times bid factor and needs both: 2.5 × 0.8 gives "2.00".
                    // toPlainString keeps the text free of exponent notation. If either is null,
                    // the price stays empty.
                    if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                        price = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                    }
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalAdKeyId, adInfo.getAdType(), adInfo.getAdSource() + "", finalAdScenario, price, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String prdId) {
                            // Runs once the coin amount is known: it stores the amount, reloads
                            // the mission list, reports the exchange to the ad SDK and shows its
                            // reward toast.
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            YQAdSdk.hasExchangeRewardSuccess(true, yqCoin, "积分");
                            YQAdSdk.showToastRewardInfo(true, true);
                        }
                    });
                } else {
                    // With no adInfo the show is logged with ad type 0, an empty source and no
                    // price.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalAdKeyId, 0, "", finalAdScenario, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String prdId) {
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            YQAdSdk.hasExchangeRewardSuccess(true, yqCoin, "积分");
                            YQAdSdk.showToastRewardInfo(true, true);
                        }
                    });
                }
                // Only sign-in rewarded ads post a WelfareDayActiveSignEvent, after the reward has
                // been logged.
                if (rewardSigin) {
                    WelfareDayActiveSignEvent event = new WelfareDayActiveSignEvent();
                    c.f().o(event);
                }
            }

            @Override
            public void queryReward(AdInfo adInfo) {
                AdLog.d("【激励广告】二请不需要queryReward：" + adInfo);
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】二请onPlayNextAd");
                // Chains the next ad with one fewer slot while more than one remains: a start of 3
                // leads to requests with 2, then 1, then stops. The chained call goes through the
                // short overload with empty resource and key.
                if (remainSlotCount > 1) {
                    requestYQRewardAd(remainSlotCount - 1, type, rewardSigin);
                }
            }

            @Override
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】二请onFetchedSuccess");
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】二请onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, true);
            }
        });
    }

    private void showProgressLoading() {
        // Does nothing if the dialog is missing or already showing. The message is set after
        // show().
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.setMessage("加载中...");
        }
    }


}
