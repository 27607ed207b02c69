package com.netease.avg.a13.fragment;

import android.os.Handler;

import avg.event.EventDispatcher;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5PageFragment extends BaseFragment implements IUiListener {

    private Handler mHandler;

    private Html5WebView mWebView;

    private Map<Integer, String> mMainScenarioMap;

    private Map<Integer, String> mTestScenarioMap;

    private boolean mIsShowRewardVideo;

    /**
     * Volatile so the token check that runs later on the handler thread sees the latest value
     * written from another thread.
     */
    private volatile int mZipUploadToken;

    /**
     * Loads the welfare missions and, on the handler thread, stores one mission per known type
     * into the fields below.
     */
    private void loadWelfareMission() {
        HashMap<String, String> hashMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/mission", hashMap,

                new ResultCallback<WelfareListBean>() {
                    @Override
                    public void onResponse(final WelfareListBean response) {
                        // A response without data or missions, or arriving after the handler is
                        // cleared, changes nothing.
                        if (mHandler != null && response != null && response.getData() != null && response.getData().getMissions() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    List<WelfareListBean.DataBean> mList = new ArrayList<>();
                                    for (int i = 0; i < response.getData().getMissions().size(); i++) {
                                        WelfareListBean.DataBean dataBean = response.getData().getMissions().get(i);
                                        // Null entries in the mission list are skipped.
                                        if (dataBean == null) {
                                            continue;
                                        }
                                        // mList keeps the first mission of each type, while the
                                        // typed fields below keep the last one, since later
                                        // entries overwrite them.
                                        boolean isExist = false;
                                        for (int j = 0; j < mList.size(); j++) {
                                            WelfareListBean.DataBean exitDataBean = mList.get(j);
                                            if (exitDataBean.getType() == dataBean.getType()) {
                                                isExist = true;
                                            }
                                        }
                                        if (!isExist) {
                                            mList.add(dataBean);
                                        }

                                        if (dataBean.getType() == 1) {
                                            mSignInWelfare = dataBean;
                                        }
                                        if (dataBean.getType() == 10) {
                                            mRedPacketWelfare = dataBean;
                                        }
                                        if (dataBean.getType() == 15) {
                                            mGameVideoAdWelfare = dataBean;
                                        }
                                        if (dataBean.getType() == 3) {
                                            mCenterVideoWelfare = dataBean;
                                        }
                                        if (dataBean.getType() == 4) {
                                            mOpenBoxAdWelfare = dataBean;
                                        }
                                        if (dataBean.getType() == 5) {
                                            mInteractiveWelfare = dataBean;
                                        }
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    private WelfareListBean.DataBean mSignInWelfare;

    private WelfareListBean.DataBean mRedPacketWelfare;

    private WelfareListBean.DataBean mGameVideoAdWelfare;

    private WelfareListBean.DataBean mCenterVideoWelfare;

    private WelfareListBean.DataBean mOpenBoxAdWelfare;

    private WelfareListBean.DataBean mInteractiveWelfare;

    /**
     * 通知WebView显示文件上传进度（首次通知，进度0%）
     */
    private void notifyZipUploadFirstProgress(final String fileName, final long fileSize, final int token) {
        if (mWebView == null || mHandler == null) return;
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added in front of each quote would itself be doubled, so a"b would become a\\"b instead
        // of a\"b.
        final String fileNameSafe = fileName != null ? fileName.replace("\\", "\\\\").replace("\"", "\\\"") : "";
        final String json = "{\"percent\":0,\"fileName\":\"" + fileNameSafe + "\",\"fileSize\":" + fileSize
                + ",\"remainingSeconds\":null}";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Progress posted for an earlier upload is dropped once mZipUploadToken has moved
                // on, so a stale 0% cannot overwrite a newer upload's state.
                if (token != mZipUploadToken || mWebView == null) return;
                mWebView.loadUrl("javascript:window.AVGJSBridge.avgUploadGamePackageProgress(" + json + ")");
            }
        });
    }

    /**
     * 通知WebView文件上传结果
     */
    private void notifyZipUploadResult(boolean success, String urlOrNull, String fileName, long fileSize, String errorMsg) {
        // Without a web view or handler the result is not delivered at all.
        if (mWebView == null || mHandler == null) return;
        String json;
        if (success) {
            String urlSafe = urlOrNull != null ? urlOrNull.replace("\\", "\\\\").replace("\"", "\\\"") : "";
            String fileNameSafe = fileName != null ? fileName.replace("\\", "\\\\").replace("\"", "\\\"") : "";
            json = "{\"success\":true,\"url\":\"" + urlSafe + "\",\"fileName\":\"" + fileNameSafe + "\",\"fileSize\":" + fileSize + "}";
        } else {
            // A null error message falls back to the default failure text.
            String msgSafe = errorMsg != null ? errorMsg.replace("\\", "\\\\").replace("\"", "\\\"") : "上传失败";
            json = "{\"success\":false,\"errorMsg\":\"" + msgSafe + "\"}";
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:window.AVGJSBridge.avgUploadGamePackageResult(" + json + ")");
            }
        });
    }
    private void reloadPage() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:window.reloadPage()");
                }
            });
        }
    }

    /**
     * 播放激励视频广告，按 type 选取广告场景
     */
    private void requestYQRewardAd(final int remainSlotCount, int type, boolean rewardSigin, String category, String location) {
        // A one-element array so the anonymous callbacks can write the coin amount that a later
        // posted runnable reads; it stays 0 until onYqCoin stores a value.
        final int[] saveYqCoin = {0};
        // The maps are refilled on every call; put replaces existing keys, so repeated calls leave
        // one entry per type.
        mMainScenarioMap.put(1, "MAIN_SCENARIO_ID_1");
        mTestScenarioMap.put(1, "TEST_SCENARIO_ID_1");
        mMainScenarioMap.put(2, "MAIN_SCENARIO_ID_2");
        mTestScenarioMap.put(2, "TEST_SCENARIO_ID_2");
        mMainScenarioMap.put(3, "MAIN_SCENARIO_ID_3");
        mTestScenarioMap.put(3, "TEST_SCENARIO_ID_1");
        mMainScenarioMap.put(4, "MAIN_SCENARIO_ID_4");
        mTestScenarioMap.put(4, "TEST_SCENARIO_ID_4");
        mMainScenarioMap.put(5, "MAIN_SCENARIO_ID_5");
        mTestScenarioMap.put(5, "TEST_SCENARIO_ID_5");
        mMainScenarioMap.put(6, "MAIN_SCENARIO_ID_6");
        mTestScenarioMap.put(6, "TEST_SCENARIO_ID_6");
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only schedules the timeout if the fragment is still attached when the posted
                    // runnable runs.
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag makes this 5 second fallback dismiss the loading dialog
                                // at most once while it stays set, even if the ad never reports
                                // back.
                                if (mIsShowRewardVideo) return;
                                mIsShowRewardVideo = true;
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }, 5000);
                    }
                }
            });
        }

        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // Net types 0 and 4 select the main placement and scenario ids; any other value selects
        // the test ids.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            // The separate placement applies only when the switch is on and the channel is one of
            // the three listed.
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
            } else {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID;
            }
        } else {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }

        String scenario = "";
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            // Types outside 1 to 6 have no entry, so the scenario is null.
            scenario = mMainScenarioMap.get(type);
        } else {
            scenario = mTestScenarioMap.get(type);
        }
        final String finalPlacementId = placementId;
        final String finalScenario = scenario;
        YQAdSdk.OnYQRewardAdListener rewardAdListener = new YQAdSdk.OnYQRewardAdListener() {

            @Override
            public void showLoading() {
                AdLog.d("【激励广告】一请showLoading");
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }

            @Override
            public void dismissLoading() {
                // Dismissal waits 500 ms and is skipped once the fragment is detached.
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
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】一请onFetchedSuccess");
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】一请onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, false);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onWatchedSuccess(AdInfo info, boolean isClicked) {
                AdLog.d("【激励广告】一请onWatchedSuccess：" + info);
                YQAdSdk.showToastRewardInfo(true, false);
                // remainSlotCount counts the ad slots left in this chain; with 3, at most two
                // further requests follow, and the chain stops at 1.
                if (remainSlotCount > 1) {
                    requestYQRewardAdAgain(remainSlotCount - 1, type, rewardSigin, "REWARDVIDEO", "10002");
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reward dialog and the page callback appear only if a positive
                            // coin amount has already been stored when this runnable runs.
                            if (saveYqCoin[0] <= 0) return;
                            final WelfareVideoRewardDialog welfareVideoRewardDialog = new WelfareVideoRewardDialog(getActivity(), saveYqCoin[0]);
                            welfareVideoRewardDialog.show();
                            mWebView.loadUrl("javascript:window.openVideoAdCallback()");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    welfareVideoRewardDialog.dismiss();
                                }
                            }, 2000);
                        }
                    });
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
            public void exchangeReward(AdInfo info) {
                AdLog.d("【激励广告】一请exchangeReward：" + info);
                // Type 104 additionally claims the lucky bag on the handler thread, only while the
                // fragment is attached.
                if (type == 104) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                claimLuckyBag();
                            }
                        });
                    }
                }
                if (info != null) {
                    String price = "";
                    if (info.getBidPrice() != null && info.getBidFactor() != null) {
                        // The reported price is bid price times bid factor as a plain string, for
                        // example 12.5 times 0.8 gives "10.00"; it stays empty if either is null.
                        price = info.getBidPrice().multiply(info.getBidFactor()).toPlainString();
                    }
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, info.getAdType(), info.getAdSource() + "", finalScenario, price, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String uniquelyIdentifies) {
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            // A negative amount skips the SDK reward notice, but the mission list
                            // is still reloaded and the event still posted.
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                            }
                            EventDispatcher.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                } else {
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, 0, "", finalScenario, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String uniquelyIdentifies) {
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                            }
                            EventDispatcher.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                }
                // Sign-in is reported through the event bus only when the caller asked for it.
                if (rewardSigin) {

                    EventDispatcher.getDefault().post(new WelfareDayActiveSignEvent());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void queryReward(AdInfo info) {
                AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward：" + info);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", String.valueOf(type));
                String url = "http://avg.example/avg-portal-api/welfare/mission/" + type;
                OkHttpManager.getInstance().getAsyn(url, hashMap,

                        new ResultCallback<WelfareTypeBean>() {
                            @Override
                            public void onResponse(WelfareTypeBean response) {
                                // The whole response is dropped when the handler is gone or the
                                // data is missing; the SDK then gets no next amount.
                                if (mHandler == null || response == null || response.getData() == null)
                                    return;
                                YQAdSdk.setNextDataForYCY(response.getData().getYqCoin(), "积分");
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            mWebView.loadUrl("javascript:window.openVideoAdCallback()");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                loadDataFail();
                            }
                        });
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】一请onPlayNextAd");
                // The next ad reuses the same type, sign-in flag, category and location with one
                // slot fewer.
                if (remainSlotCount > 1) {
                    requestYQRewardAd(remainSlotCount - 1, type, rewardSigin, category, location);
                }
            }
        };
        // The initial request uses the caller's category and location and the full slot count.
        AdRewardBuilder adRewardBuilder = new AdRewardBuilder.Builder(category,
                location, "REWARDVIDEO", "10002", remainSlotCount).build();
        YQAdSdk.playRewardAdForYCY(getActivity(), adRewardBuilder, rewardAdListener);
    }
}
