/*
 * Receives the reward-ad SDK's callbacks for one ad request started from the user center, and
 * drives the fragment's loading dialogs and reward flow around them. showLoading shows the
 * fragment's progress dialog. dismissLoading closes it, along with the separately passed
 * loadingDialog, half a second later. Fetch failure and abort close only loadingDialog. When the
 * SDK grants a reward, exchangeReward logs the ad view using the values captured at construction.
 * The log callback then stores the granted coins, reloads ad info, confirms the exchange to the
 * SDK and shows a coin dialog through the fragment's handler. onWatchedSuccess, queryReward,
 * onFetchedSuccess and onPlayNextAd only log.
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

class UserCenterFragmentNew$26 implements YQAdSdk.OnYQRewardAdListener {
    public final UserCenterFragmentNew fragment;
    public final LoadingDialog loadingDialog;
    public final int srcType;
    public final int srcId;
    public final String finalPlacementId;
    public final String finalScenario;
    /**
     * Single-element array, so the coin count granted inside the log callback can be written into
     * storage shared with whoever passed the array. Index 0 is overwritten on each grant.
     */
    public final int[] saveYqCoin;
    /**
     * When true, each exchangeReward call also posts a WelfareDayActiveSignEvent on the default
     * EventBus.
     */
    public final boolean rewardSigin;

    public UserCenterFragmentNew$26(UserCenterFragmentNew fragment, LoadingDialog loadingDialog, int srcType, int srcId,
            String finalPlacementId, String finalScenario, int[] saveYqCoin, boolean rewardSigin) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.srcType = srcType;
        this.srcId = srcId;
        this.finalPlacementId = finalPlacementId;
        this.finalScenario = finalScenario;
        this.saveYqCoin = saveYqCoin;
        this.rewardSigin = rewardSigin;
    }

    @Override
    public void dismissLoading() {
        AdLog.d("【激励广告】一请dismissLoading1");
        if (fragment.mHandler != null) {
            // Dismissal runs 500 ms later on the fragment's handler. If mHandler is null, neither
            // dialog is closed by this callback.
            fragment.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isAdded keeps the delayed task from touching the fragment's dialog if the
                    // fragment was detached during the delay.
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
    public void onWatchedSuccess(AdInfo adInfo, boolean isPreDownload) {
        AdLog.d("【激励广告】一请onWatchedSuccess："+adInfo);
    }

    @Override
    public void exchangeReward(AdInfo adInfo) {
        AdLog.d("【激励广告】一请exchangeReward："+adInfo);
        String rewardAmount = "";
        // rewardAmount stays empty unless both bid price and bid factor exist. Otherwise it is
        // their product as plain text; for decimal values, 2.5 times 1.2 gives "3.00".
        if(adInfo != null  && null != adInfo.getBidPrice() && null != adInfo.getBidFactor()){
            rewardAmount = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
        }
        if (adInfo != null) {
            // This branch logs the ad's own type and source. The else branch sends 0 and an empty
            // source but runs the same callback steps.
            A13LogManager.getInstance().logWelfareAdShow(srcType,srcId,finalPlacementId,adInfo.getAdType()
                    ,adInfo.getAdSource()+"",finalScenario,rewardAmount,
                    new A13LogManager.WelfareShowCallback() {
                @Override
                public void onYqCoin(int yqCoin, final String expireDesc) {
                    // Order inside the callback: store the coins, refresh the fragment's ad info,
                    // then report the amount to the SDK as a successful exchange with false as the
                    // first flag.
                    saveYqCoin[0] = yqCoin;
                    fragment.loadVideoAdInfo();
                    YQAdSdk.hasExchangeRewardSuccess(false,yqCoin, "积分");

                    if(null != fragment.mHandler){
                        fragment.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted task may run after the fragment is gone, so it
                                // returns without a dialog when the fragment is detached or has no
                                // activity.
                                if (!fragment.isAdded() || fragment.getActivity() == null) {
                                    return;
                                }
                                // 0.5 is the shown value only while the fragment's ad info bean or
                                // its data is not loaded.
                                String ycybi="0.5";
                                if(fragment.mUserCenterVideoAdInfoBean != null && fragment.mUserCenterVideoAdInfoBean.getData() != null ){
                                    ycybi=fragment.mUserCenterVideoAdInfoBean.getData().getRewardMaxCoin();
                                }
                                AdYcyCoinGetDialog adYcyCoinGetDialog = new AdYcyCoinGetDialog(fragment.getActivity(), ycybi,
                                        new AdYcyCoinGetDialog.Listener() {
                                            @Override
                                            public void continueLook() {
                                                // Continuing asks the fragment for another reward
                                                // video with fixed arguments, which starts a new ad
                                                // flow.
                                                fragment.requestYQRewardAd(1,srcType,srcId,false,"REWARDVIDEO","10015");
                                            }

                                            @Override
                                            public void tomorrow() {
                                                // Choosing tomorrow only refreshes the fragment's
                                                // welfare switch state.
                                                fragment.getWelfareSwitch();
                                            }
                                        }, expireDesc);
                                adYcyCoinGetDialog.show();
                            }
                        });
                    }
                }
            });
        }else {
            // Used when the SDK passes a null AdInfo, so type and source fall back to 0 and an
            // empty string.
            A13LogManager.getInstance().logWelfareAdShow(srcType,srcId,finalPlacementId,0,"",finalScenario,rewardAmount,
                    new A13LogManager.WelfareShowCallback() {
                @Override
                public void onYqCoin(int yqCoin, final String expireDesc) {
                    saveYqCoin[0] = yqCoin;
                    fragment.loadVideoAdInfo();
                    YQAdSdk.hasExchangeRewardSuccess(false,yqCoin, "积分");

                    if(null != fragment.mHandler){
                        fragment.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!fragment.isAdded() || fragment.getActivity() == null) {
                                    return;
                                }
                                String ycybi="0.5";
                                if(fragment.mUserCenterVideoAdInfoBean != null && fragment.mUserCenterVideoAdInfoBean.getData() != null ){
                                    ycybi=fragment.mUserCenterVideoAdInfoBean.getData().getRewardMaxCoin();
                                }
                                AdYcyCoinGetDialog adYcyCoinGetDialog = new AdYcyCoinGetDialog(fragment.getActivity(), ycybi,
                                        new AdYcyCoinGetDialog.Listener() {
                                            @Override
                                            public void continueLook() {
                                                fragment.requestYQRewardAd(1,srcType,srcId,false,"REWARDVIDEO","10015");
                                            }

                                            @Override
                                            public void tomorrow() {
                                                fragment.getWelfareSwitch();
                                            }
                                        }, expireDesc);
                                adYcyCoinGetDialog.show();
                            }
                        });
                    }
                }
            });
        }
        // These steps follow the log call in either branch and do not depend on whether onYqCoin
        // is ever invoked.
        if(rewardSigin){
            EventBus.getDefault().post(new WelfareDayActiveSignEvent());
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void queryReward(AdInfo adInfo) {
        AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward："+adInfo);
    }

    @Override
    public void onFetchedSuccess() {
        AdLog.d("【激励广告】一请onFetchedSuccess");
    }

    @Override
    public void onFetchedFailure() {
        AdLog.d("【激励广告】一请onFetchedFailure");
        // A failed fetch closes only loadingDialog; the fragment's progress dialog is not touched
        // here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPlayNextAd() {
        AdLog.d("【激励广告】一请onPlayNextAd");
    }

    @Override
    public void onAbortWatch() {
        AdLog.d("【激励广告】一请onAbortWatch");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        AdLog.d("【激励广告】一请showLoading");
        // The check keeps an already visible dialog from being shown again. The message is set
        // after show.
        if(fragment.mProgressDialog != null && !fragment.mProgressDialog.isShowing()){
            fragment.mProgressDialog.show();
            fragment.mProgressDialog.setMessage("加载中...");
        }
    }

}
