package com.netease.avg.a13.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import avg.event.EventDispatcher;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.H5ClaimRewardCallbackBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.common.YQAdView;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class H5PageFragment extends BaseFragment implements IUiListener {

    private Handler mHandler;
    private WelfareListBean.DataBean mRedPacketWelfare;
    private Map<Integer, String> mMainScenarioMap;
    private Map<Integer, String> mTestScenarioMap;
    private Html5WebView mWebView;
    private boolean mIsShowRewardVideo;
    private LoadingDialog redPacketLoadingDialog;
    private FrameLayout mAdLayout;

    /**
     * 再次播放激励广告，发放奖励后上报并回调H5
     *
     * @param remainCount 剩余广告次数
     * @param type        奖励类型
     * @param rewardSigin 为true时发放奖励后发送签到事件
     * @param category    播放下一个广告时透传
     * @param location    播放下一个广告时透传
     */
    private void requestYQRewardAdAgain(int remainCount, int type, boolean rewardSigin, String category, String location) {
        // A one-element array lets the anonymous callbacks below store the coin amount, since
        // captured locals must be effectively final.
        final int[] saveYqCoin = new int[]{0};
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler != null && isAdded()) {
                        // If loading has not finished within 5 seconds, the dialog is closed and a
                        // retry toast is shown.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The timeout only acts once: if the flag is already set it does
                                // nothing, otherwise it sets the flag and asks the user to retry,
                                // so later timeouts stay silent until the flag is cleared.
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

        String mPlacementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // Net types 0 and 4 are production builds; every other value uses the test placement and
        // scenario maps.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            // 正式包
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
                mPlacementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
            } else {
                mPlacementId = PlacementIdUtil.WELFARE_REWARD_ID;
            }
        } else {
            // 测试包
            mPlacementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }
        String mScenarioId = "";
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            // 正式包
            mScenarioId = mMainScenarioMap.get(type);
        } else {
            // 测试包
            mScenarioId = mTestScenarioMap.get(type);
        }
        // Final copies so the anonymous listener can capture the chosen ids.
        final String finalMPlacementId = mPlacementId;
        final String finalMScenarioId = mScenarioId;
        YQAdSdk.playRewardAdAgainForYCY(getActivity(), new YQAdSdk.OnYQRewardAdListener() {

            @Override
            public void onAbortWatch() {
                AdLog.d("【激励广告】二请onAbortWatch");
            }

            @Override
            public void onWatchedSuccess(AdInfo adInfo, boolean executeAction) {
                AdLog.d("【激励广告】二请onWatchedSuccess：" + adInfo);
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】二请onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, true);
            }

            @Override
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】二请onFetchedSuccess");
            }

            @Override
            public void queryReward(AdInfo adInfo) {
                AdLog.d("【激励广告】二请不需要queryReward：" + adInfo);
            }

            @Override
            public void exchangeReward(AdInfo adInfo) {
                AdLog.d("【激励广告】二请exchangeReward：" + adInfo);

                // 奖励类型为104时领取福袋
                if (type == 104 && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            claimLuckyBag();
                        }
                    });
                }

                if (adInfo != null) {
                    String ecpm = "";
                    // eCPM is bid price times bid factor as a plain decimal string, e.g. 1.5 × 2
                    // gives "3.0"; it stays empty when either value is missing.
                    if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                        ecpm = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                    }
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalMPlacementId, adInfo.getAdType(), adInfo.getAdSource() + "", finalMScenarioId, ecpm, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String title) {
                            // On a confirmed reward the mission list is reloaded, the SDK is told
                            // the amount under the label "积分", and the page is called back on the
                            // handler thread.
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            YQAdSdk.hasExchangeRewardSuccess(true, yqCoin, "积分");
                            YQAdSdk.showToastRewardInfo(true, true);
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl("javascript:window.openVideoAdCallback()");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Without ad info the log records ad type 0, an empty source and no eCPM.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalMPlacementId, 0, "", finalMScenarioId, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String title) {
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            YQAdSdk.hasExchangeRewardSuccess(true, yqCoin, "积分");
                            YQAdSdk.showToastRewardInfo(true, true);
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl("javascript:window.openVideoAdCallback()");
                                    }
                                });
                            }
                        }
                    });
                }

                // 需要时通知签到界面刷新
                if (rewardSigin) {
                    EventDispatcher.getDefault().post(new WelfareDayActiveSignEvent());
                }
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】二请onPlayNextAd");
                // remainCount includes the ad just played, so 3 allows two more requests (3 → 2 →
                // 1) and 1 stops the chain.
                if (remainCount > 1) {
                    requestYQRewardAd(remainCount - 1, type, rewardSigin, category, location);
                }
            }

            @Override
            public void showLoading() {
                //处理加载框的显示逻辑
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    AdLog.d("【激励广告】二请showLoading2");
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }

            @Override
            public void dismissLoading() {
                //处理加载框的隐藏逻辑
                AdLog.d("【激励广告】二请dismissLoading1");
                // Dismissal waits 500 ms and checks isAdded, so a dialog is not dismissed after
                // the fragment has detached.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                AdLog.d("【激励广告】二请dismissLoading2");
                                mProgressDialog.dismiss();
                            }
                        }
                    }, 500L);
                }
            }
        });
    }

    /**
     * Writes a base64 data-URL image to the picture directory, hands it to the album and returns
     * whether that succeeded; empty input, a bad name or any exception gives false.
     */
    private boolean saveImageToPhotos(String base64, String imgName, String channel) {
        String base64IMG = base64;
        if (!TextUtils.isEmpty(base64IMG) && !TextUtils.isEmpty(imgName)) {
            OutputStream outStream = null;
            boolean saveToAlbum = false;

            boolean result;
            try {
                // Only the text after the first comma of a data URL ("data:image/png;base64,....")
                // is decoded; input without a comma throws, which the catch turns into false.
                byte[] dataByte = Base64.decode(base64IMG.split(",")[1], 0);

                for (int i = 0; i < dataByte.length; ++i) {
                    if (dataByte[i] < 0) {
                        dataByte[i] = (byte) (dataByte[i] + 256);
                    }
                }

                File pictureDir = new File(SDCardUtil.getPictureDir(), ".").getCanonicalFile();
                File file = new File(SDCardUtil.getPictureDir(), imgName);
                // The canonical path of the target must sit inside the canonical picture
                // directory, so an imgName such as "../x.png" is rejected and nothing is written
                // outside that directory.
                if (!file.getCanonicalPath().startsWith(pictureDir.getPath() + File.separator)) {
                    return false;
                }
                outStream = new FileOutputStream(file);
                outStream.write(dataByte);
                outStream.flush();
                outStream.close();
                saveToAlbum = CommonUtil.saveToAlbum(getActivity(), file, channel);
                // The file in the picture directory is only a temporary copy for the album, so it
                // is removed afterwards; a failed delete is logged but does not change the result.
                if (!file.delete()) {
                    L.error("H5PageFragment", "saveImageToPhotos delete file fail: %s", new Object[]{file.getAbsolutePath()});
                }

                // The result reflects only whether the album save succeeded, not the delete.
                result = saveToAlbum;
            } catch (Exception e) {
                result = false;
                return result;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (Exception e1) {
                        ;
                    }
                }

            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Requests a treasure-style reward ad for the given outreach or task, then reports the reward
     * and calls the matching H5 callback.
     */
    private void showAdResultView(final int yqCoin, final int oldYqCoin, final String outreachType, final int taskType) {

        Log.e("TAG", "showAdResultView");

        String scenarioId = "10011";
        // Task types 7 and 8 take precedence over outreachType when choosing the scenario, while
        // the JS callbacks below check outreachType first; any other combination falls back to
        // "10011".
        if (taskType == 7) {
            scenarioId = "10005";
        } else if (taskType == 8) {
            scenarioId = "10006";
        } else if (TextUtils.equals(outreachType, "GAME_AD_MISSION")) {
            scenarioId = "10019";
        } else if (TextUtils.equals(outreachType, "WELFARE_RED_PACKET")) {
            scenarioId = "10011";
        } else if (TextUtils.equals(outreachType, "WELFARE_CENTER_OPENBOX")) {
            scenarioId = "10012";
        } else if (TextUtils.equals(outreachType, "INTERACTIVE_WORKS")) {
            scenarioId = "10013";
        }
        AdStyle style = AdStyle.TreasureAd;
        Map<String, Object> params = new HashMap<>();
        AdSceneBuilder scene = new AdSceneBuilder.Builder("REWARDVIDEO", scenarioId, style, 0).build();
        YQAdSdk.requestAndGetAdView(getActivity(), scene, new YQAdSdk.OnGetAdViewListener() {
            @Override
            public void onFetchedSuccess(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】1.广告加载成功:" + adInfo.getAdInfoJsonStr());
            }

            @Override
            public void onFetchedFailure(String failMsg) {
                // 广告加载失败时直接领取奖励
                Log.d("TAG", "【广告视图】2.广告加载失败:" + failMsg);
                if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                    redPacketLoadingDialog.dismiss();
                }
                // Without an ad the reward is claimed directly, so a failed fetch still grants it.
                claimReward(outreachType, taskType);
            }

            @Override
            public void onAdQuery(AdInfo adInfo) {
                Log.d("TAG", "【广告视图】3.广告查询奖励:" + adInfo.getAdInfoJsonStr());
            }

            @Override
            public void onAdLoaded(AdInfo adInfo, YQAdView adView) {
                // 广告视图加载成功
                Log.d("TAG", "【广告视图】4.广告视图加载");
                getMissionEcpmPoint(adInfo, adView, yqCoin, outreachType, taskType);
            }

            @Override
            public void onAdClick(AdInfo adInfo) {
                // 广告点击
                Log.d("TAG", "【广告视图】5.广告点击");
            }

            @Override
            public void onAdReward(AdInfo adInfo) {
                // 广告观看达成条件后下发奖励
                Log.d("TAG", "【广告视图】6.广告观看达成,关闭广告");
                // Ad views are removed and hidden on the handler thread, as the SDK callback may
                // arrive on another thread.
                if (mAdLayout != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdLayout.removeAllViews();
                            mAdLayout.setVisibility(View.GONE);
                        }
                    });
                }
                // The placement is always the production welfare one here, unlike
                // requestYQRewardAdAgain, which picks it by build type and channel.
                String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
                String ecpm = "";
                if (adInfo != null && adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                    ecpm = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                }
                // When taskType is 0 the reward type is derived from outreachType; a red packet
                // needs mRedPacketWelfare to be set, and an unknown outreachType stays 0.
                int type = taskType;
                if (type == 0) {
                    type = 0;
                    if (TextUtils.equals(outreachType, "WELFARE_RED_PACKET")) {
                        type = mRedPacketWelfare.getType();
                    } else if (TextUtils.equals(outreachType, "GAME_AD_MISSION")) {
                        type = 105;
                    } else if (TextUtils.equals(outreachType, "WELFARE_CENTER_OPENBOX")) {
                        type = 4;
                    } else if (TextUtils.equals(outreachType, "INTERACTIVE_WORKS")) {
                        type = 5;
                    }
                }
                // The yqCoin passed to onYqCoin shadows the yqCoin parameter of showAdResultView,
                // so the dialog shows the amount returned with the log result, not the one the
                // caller passed in.
                A13LogManager.getInstance().logWelfareAdShow(3, type, placementId, 0, "", "", ecpm, new A13LogManager.WelfareShowCallback() {
                    @Override
                    public void onYqCoin(int yqCoin, String title) {
                        // The dialog is only shown while the activity is alive, and it dismisses
                        // itself after 2 seconds.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WelfareVideoRewardDialog menuDialog = new WelfareVideoRewardDialog(getActivity(), yqCoin);
                                    menuDialog.show();
                                    getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            menuDialog.dismiss();
                                        }
                                    }, 2000L);
                                }
                            });
                        }
                    }
                });
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                if (TextUtils.equals(outreachType, "WELFARE_RED_PACKET")) {
                                    // The "fn && fn()" form keeps the call from throwing when the
                                    // page has not defined that callback.
                                    mWebView.loadUrl("javascript:window.openWelfareRedPacketViewCallback&&window.openWelfareRedPacketViewCallback()");
                                } else if (TextUtils.equals(outreachType, "GAME_AD_MISSION")) {
                                    mWebView.loadUrl("javascript:window.onTapGameAdMissionReceiveCallback&&window.onTapGameAdMissionReceiveCallback()");
                                } else if (TextUtils.equals(outreachType, "WELFARE_CENTER_OPENBOX")) {
                                    mWebView.loadUrl("javascript:window.welfareCenterOpenBoxCallback&&window.welfareCenterOpenBoxCallback()");
                                } else if (TextUtils.equals(outreachType, "INTERACTIVE_WORKS")) {
                                    mWebView.loadUrl("javascript:window.readWelfareCenterInteractiveWorksCallback&&window.readWelfareCenterInteractiveWorksCallback()");
                                } else if (taskType != 0) {
                                    H5ClaimRewardCallbackBean taskCallbackBean = new H5ClaimRewardCallbackBean();
                                    taskCallbackBean.setType(taskType);
                                    String str = new Gson().toJson(taskCallbackBean);
                                    mWebView.loadUrl("javascript:window.welfareCenterTaskClaimRewardCallBack&&window.welfareCenterTaskClaimRewardCallBack(" + str + ")");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onAdClickClose(AdInfo adInfo, int adCloseMode) {
                Log.d("TAG", "【广告视图】7.广告主动关闭");
                if (mAdLayout != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdLayout.removeAllViews();
                            mAdLayout.setVisibility(View.GONE);
                        }
                    });
                }
                // Closing the ad sends the page the same callback as a completed reward, so the
                // page is notified whichever way the ad ends.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                if (TextUtils.equals(outreachType, "WELFARE_RED_PACKET")) {
                                    mWebView.loadUrl("javascript:window.openWelfareRedPacketViewCallback&&window.openWelfareRedPacketViewCallback()");
                                } else if (TextUtils.equals(outreachType, "GAME_AD_MISSION")) {
                                    mWebView.loadUrl("javascript:window.onTapGameAdMissionReceiveCallback&&window.onTapGameAdMissionReceiveCallback()");
                                } else if (TextUtils.equals(outreachType, "WELFARE_CENTER_OPENBOX")) {
                                    mWebView.loadUrl("javascript:window.welfareCenterOpenBoxCallback&&window.welfareCenterOpenBoxCallback()");
                                } else if (TextUtils.equals(outreachType, "INTERACTIVE_WORKS")) {
                                    mWebView.loadUrl("javascript:window.readWelfareCenterInteractiveWorksCallback&&window.readWelfareCenterInteractiveWorksCallback()");
                                } else if (taskType != 0) {
                                    H5ClaimRewardCallbackBean taskCallbackBean = new H5ClaimRewardCallbackBean();
                                    taskCallbackBean.setType(taskType);
                                    String str = new Gson().toJson(taskCallbackBean);
                                    mWebView.loadUrl("javascript:window.welfareCenterTaskClaimRewardCallBack&&window.welfareCenterTaskClaimRewardCallBack(" + str + ")");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onAdForceExit(AdInfo adInfo) {
                // 强制退出
                Log.d("TAG", "【广告视图】8.广告 强制退出");
            }

            @Override
            public void onAdVipClick(AdInfo adInfo) {
                // 点击vip充值
                Log.d("TAG", "【广告视图】8.广告 点击vip充值");
            }

            @Override
            public void onAdPrefetch() {
                // 中插广告才有回调，可以预加载广告
                Log.d("TAG", "【广告视图】9.广告 中插广告才有回调，可以预加载广告");
            }

            @Override
            public void onAdClickSkip(AdInfo adInfo) {

            }
        });
    }
}
