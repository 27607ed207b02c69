/*
 * Handles reward-ad events from YQAdSdk for the user-center fragment. Loading events show or close
 * the fragment's progress dialog and the given LoadingDialog, and exchangeReward logs the reward
 * with the source, placement and scenario. When that log call hands back a coin amount, the amount
 * goes into saveYqCoin[0], video ad info is reloaded, the SDK is told of the exchange, and a
 * dialog posted on the fragment's handler offers another ad or a later visit. Fetch failure, an
 * aborted watch and exchangeReward each close the LoadingDialog; fetch success, next ad, watched
 * success and query only write a log line.
 */
package com.netease.avg.a13.fragment.usercenter;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.common.dialog.AdYcyCoinGetDialog;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * 激励广告监听
 */
class RewardAdListener implements YQAdSdk.OnYQRewardAdListener {
    final UserCenterFragmentNew fragment;
    final LoadingDialog loadingDialog;
    final int srcType;
    final int srcId;
    final String finalPlacementId;
    final String finalScenario;
    /**
     * A one-element array lets the nested callbacks hand the coin amount back to whoever passed
     * the array in; only index 0 is written.
     */
    final int[] saveYqCoin;
    /**
     * When true, every exchangeReward call posts a WelfareDayActiveSignEvent.
     */
    final boolean rewardSigin;

    RewardAdListener(UserCenterFragmentNew fragment, LoadingDialog loadingDialog, int srcType, int srcId, String finalPlacementId,String finalScenario,int[] saveYqCoin,boolean rewardSigin) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.srcType = srcType;
        this.srcId = srcId;
        this.finalPlacementId = finalPlacementId;
        this.finalScenario = finalScenario;
        this.saveYqCoin = saveYqCoin;
        this.rewardSigin = rewardSigin;
    }

    /**
     * Dismissal waits 500 ms on the fragment's handler. With no handler, nothing is dismissed, not
     * even the LoadingDialog; the progress dialog is closed only if the fragment is still added.
     */
    @Override
    public void dismissLoading() {
        AdLog.d("【激励广告】一请dismissLoading1");

        if (fragment.mHandler != null) {
            fragment.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment.mProgressDialog != null && fragment.mProgressDialog.isShowing() && fragment.isAdded()) {
                        AdLog.d("【激励广告】一请dismissLoading2");

                        fragment.mProgressDialog.dismiss();
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void exchangeReward(AdInfo adInfo) {
        AdLog.d("【激励广告】一请exchangeReward：" + adInfo);

        // factor stays empty unless the ad info has both bid price and bid factor; then it is
        // their product in plain notation, e.g. 2.5 times 0.8 gives "2.00".
        String factor = "";

        if (adInfo != null && adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
            factor = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
        }

        // With ad info, its type and its source as a string are logged; without it, type 0 and an
        // empty source are sent. The coin handling after that is the same in both branches.
        if (adInfo != null) {
            A13LogManager.getInstance().logWelfareAdShow(srcType, srcId, finalPlacementId,
                    adInfo.getAdType(), adInfo.getAdSource() + "", finalScenario, factor, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, final String expireDesc) {
                            // The coin amount from the log reply is written here, so the caller
                            // can read it only after this callback has run.
                            saveYqCoin[0] = yqCoin;

                            fragment.loadVideoAdInfo();

                            // The granted coin count is reported back to the ad SDK with the
                            // arguments as written.
                            YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");


                            if (fragment.mHandler != null) {
                                // The dialog is posted to the handler and guarded by isAdded and
                                // getActivity, since the fragment may have been detached by the
                                // time the log reply arrives.
                                fragment.mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!fragment.isAdded() || fragment.getActivity() == null) {
                                            return;
                                        }

                                        // "0.5" is shown when the fragment holds no video ad info
                                        // bean or data; otherwise the dialog shows the reward max
                                        // coin from whatever bean the fragment holds when this
                                        // runs.
                                        String coinStr = "0.5";

                                        if (fragment.mUserCenterVideoAdInfoBean != null && fragment.mUserCenterVideoAdInfoBean.getData() != null) {
                                            coinStr = fragment.mUserCenterVideoAdInfoBean.getData().getRewardMaxCoin();
                                        }


                                        AdYcyCoinGetDialog dialog = new AdYcyCoinGetDialog(fragment.getActivity(),
                                                coinStr, new AdYcyCoinGetDialog.Listener() {
                                            @Override
                                            public void continueLook() {
                                                // Watching again requests another reward ad for the
                                                // same source and id with fixed arguments.
                                                fragment.requestYQRewardAd(1, srcType, srcId, false, "REWARDVIDEO", "10015");
                                            }

                                            @Override
                                            public void tomorrow() {
                                                // Choosing to come back later only refreshes the
                                                // welfare switch.
                                                fragment.getWelfareSwitch();
                                            }
                                        }, expireDesc);

                                        dialog.show();
                                    }
                                });
                            }
                        }
                    });
        }else{
            // Same flow as above, with no ad details to log.
            A13LogManager.getInstance().logWelfareAdShow(srcType, srcId, finalPlacementId,
                    0, "", finalScenario, factor, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, final String expireDesc) {
                            saveYqCoin[0] = yqCoin;

                            fragment.loadVideoAdInfo();

                            YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");


                            if (fragment.mHandler != null) {
                                fragment.mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!fragment.isAdded() || fragment.getActivity() == null) {
                                            return;
                                        }

                                        String coinStr = "0.5";

                                        if (fragment.mUserCenterVideoAdInfoBean != null && fragment.mUserCenterVideoAdInfoBean.getData() != null) {
                                            coinStr = fragment.mUserCenterVideoAdInfoBean.getData().getRewardMaxCoin();
                                        }


                                        AdYcyCoinGetDialog dialog = new AdYcyCoinGetDialog(fragment.getActivity(),
                                                coinStr, new AdYcyCoinGetDialog.Listener() {
                                            @Override
                                            public void continueLook() {
                                                fragment.requestYQRewardAd(1, srcType, srcId, false, "REWARDVIDEO", "10015");
                                            }

                                            @Override
                                            public void tomorrow() {
                                                fragment.getWelfareSwitch();
                                            }
                                        }, expireDesc);

                                        dialog.show();
                                    }
                                });
                            }
                        }
                    });
        }

        // The sign event is posted as soon as the log call starts, without waiting for its coin
        // reply.
        if (rewardSigin) {
            EventBus.getDefault().post(new WelfareDayActiveSignEvent());
        }

        // The LoadingDialog is closed at once here, while the follow-up dialog arrives later
        // through the log callback.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAbortWatch() {
        AdLog.d("【激励广告】一请onAbortWatch");

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFetchedSuccess() {
        AdLog.d("【激励广告】一请onFetchedSuccess");
    }

    @Override
    public void onFetchedFailure() {
        AdLog.d("【激励广告】一请onFetchedFailure");

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPlayNextAd() {
        AdLog.d("【激励广告】一请onPlayNextAd");
    }

    @Override
    public void showLoading() {
        AdLog.d("【激励广告】一请showLoading");

        // The progress dialog is shown only if it is not already showing, and its message is set
        // after show.
        if (fragment.mProgressDialog != null && !fragment.mProgressDialog.isShowing()) {
            fragment.mProgressDialog.show();
            fragment.mProgressDialog.setMessage("加载中...");
        }
    }

    @Override
    public void onWatchedSuccess(AdInfo adInfo, boolean isSkip) {
        // Only logs; the reward itself is handled in exchangeReward.
        AdLog.d("【激励广告】一请onWatchedSuccess：" + adInfo);
    }

    @Override
    public void queryReward(AdInfo adInfo) {
        AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward：" + adInfo);
    }
}
