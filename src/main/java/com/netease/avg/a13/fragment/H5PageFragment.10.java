package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import androidx.core.content.ContextCompat;

import avg.event.EventDispatcher;
import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorUploadFileBean;
import com.netease.avg.a13.bean.H5GameBigViewBean;
import com.netease.avg.a13.bean.H5GameEditoToastBean;
import com.netease.avg.a13.bean.H5GameEditorPublishBean;
import com.netease.avg.a13.bean.H5RoleGuardConfigBean;
import com.netease.avg.a13.bean.H5ShareImageInfo;
import com.netease.avg.a13.bean.H5WelfareCenterClaimRewardBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.editormobile.EnginePublishDialog;
import com.netease.avg.a13.event.H5RoleGuardConfigChange;
import com.netease.avg.a13.fragment.desktop_widget.AddWidgetsFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Fragment hosting an H5 page. Its AvgBridge is the JavaScript bridge that the web page calls to
// start welfare rewards, editor publishing, sharing settings and uploads.
public class H5PageFragment extends BaseFragment implements IUiListener {

    public View mStoragePermissionLayout;

    private Handler mHandler;

    private Html5WebView mWebView;

    private String mShareImg;

    private String mTitleString;

    private String mShareString;

    private String mWebViewShareUrl;

    private String mGameEditLockId;

    private LoadingDialog redPacketLoadingDialog;

    private int mMaxIndex;
    private String mNamePrefix;
    private String mUploadMaterialParam;

    private WelfareListBean.DataBean mSignInWelfare;

    private WelfareListBean.DataBean mRedPacketWelfare;

    private WelfareListBean.DataBean mOpenBoxAdWelfare;

    private WelfareListBean.DataBean mInteractiveWelfare;

    private Gson mGson;

    private String shareUrl;
    private String shareDescription;

    public final class AvgBridge {

        @JavascriptInterface
        public void toast(String info) {
            H5GameEditoToastBean toastBean = new Gson().fromJson(info, H5GameEditoToastBean.class);
            if (toastBean != null) {
                ToastUtil.getInstance().toast(toastBean.getMsg());
            }
        }

        @JavascriptInterface
        public void publish(String info) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        L.info("H5PageFragment", "publish info:" + info);
                        H5GameEditorPublishBean bean = new Gson().fromJson(info, H5GameEditorPublishBean.class);
                        if (bean == null) {
                            return;
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
                        loadingDialog.show();

                        HashMap<String, String> params = new HashMap<>();
                        String url = "http://editor.example/avg-editor-api/game/" + bean.getGameId();
                        L.info("H5PageFragment", "publish info start to get:" + url);
                        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorInfoBean>() {
                            @Override
                            public void onFailure(String errorMessage) {
                                L.info("H5PageFragment", "publish onFailure:" + errorMessage);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EnginePublishDialog dialog = new EnginePublishDialog(getActivity(), bean.getGameId());
                                        dialog.show();

                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onResponse(GameEditorInfoBean response) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        L.info("H5PageFragment", "publish onResponse:" + response);
                                        EnginePublishDialog dialog = new EnginePublishDialog(getActivity(), bean.getGameId());
                                        dialog.setGameInfo(response);
                                        dialog.show();

                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

            }
        }

        @JavascriptInterface
        public void shareTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                mTitleString = title;
            }
        }

        @JavascriptInterface
        public void shareDescription(String description) {
            if (!TextUtils.isEmpty(description)) {
                mShareString = description;
            }
        }

        @JavascriptInterface
        public void shareImage(String image) {
            if (!TextUtils.isEmpty(image)) {
                mShareImg = image;
            }
        }

        @JavascriptInterface
        public void shareUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                mWebViewShareUrl = url;
            }
        }

        @JavascriptInterface
        public void welfareCenterOpenBox() {
            redPacketLoadingDialog = new LoadingDialog(getActivity());
            redPacketLoadingDialog.show();
            loadWelfareMission();

            // 异常情况下需要保护
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mOpenBoxAdWelfare != null && mOpenBoxAdWelfare.getStatus() == 0) {
                            showAdResultView(mOpenBoxAdWelfare.getYqCoin(), mOpenBoxAdWelfare.getSingleAdBonus(),
                                    "WELFARE_CENTER_OPENBOX", 0);
                        } else {
                            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                            if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    }
                }, 200);
            }
        }

        @JavascriptInterface
        public void openWelfareSignView(String info) {
            if (mHandler!=null){
                mHandler.post(() -> {
                    LoadingDialog loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.show();
                    // 异常情况下需要保护
                    if (mSignInWelfare != null && mSignInWelfare.getStatus() == 0) {
                        String signInAdSlotId = mSignInWelfare.getStatus()==0 ? "10000" : "10004";
                        // 获取激励签到广告
                        YQAdSdk.requestAndGetSignInAdView(getActivity(), "REWARDVIDEO", signInAdSlotId, new YQAdSdk.OnYQRewardSignInAdListener() {
                            @Override
                            public void onAdError(String s) {
                                AdLog.d("【签到广告】签到广告获取失败："+s);
                                showWelfareSignDialog("");
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdReady(AdInfo adInfo, RewardFeedsAdInfo rewardFeedsAdInfo) {
                                String ecpm = "";
                                if (adInfo != null) {
                                    AdLog.d("【签到广告】签到广告获取成功"+adInfo.getAdSource());
                                    if (adInfo.getBidPrice()!=null && adInfo.getBidFactor() != null) {
                                        ecpm = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                                    }
                                    showWelfareSignDialog(ecpm);
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        });
                    } else {
                        AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                        showWelfareSignDialog("");
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

        }

        @JavascriptInterface
        public void openWelfareRedPacketView() {
            redPacketLoadingDialog = new LoadingDialog(getActivity());
            redPacketLoadingDialog.show();
            loadWelfareMission();
            if (mHandler!=null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRedPacketWelfare != null && mRedPacketWelfare.getStatus() == 0) {
                            showAdResultView(mRedPacketWelfare.getYqCoin(), mRedPacketWelfare.getSingleAdBonus(),
                                    "WELFARE_RED_PACKET", 0);
                        } else {
                            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                            if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    }
                }, 200);
            }
        }

        //获取互动作品奖励

        @JavascriptInterface
        public void readWelfareCenterInteractiveWorks() {
            redPacketLoadingDialog = new LoadingDialog(getActivity());
            redPacketLoadingDialog.show();
            loadWelfareMission();
            if (mHandler!=null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInteractiveWelfare != null && mInteractiveWelfare.getBar() != null) {
                            int issueAmount = 0;
                            for (int i = 0; i < mInteractiveWelfare.getBar().size(); i++) {
                                WelfareListBean.Bar bar = mInteractiveWelfare.getBar().get(i);
                                if (bar.getStatus() == 1) {
                                    issueAmount = bar.getYqCoin();
                                    break;
                                }
                            }
                            showAdResultView(issueAmount, mRedPacketWelfare.getSingleAdBonus(),
                                    "INTERACTIVE_WORKS", 0);
                        } else {
                            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                            if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    }
                }, 200);
            }
        }

        @JavascriptInterface
        public void uploadMaterial(String info) {
            mUploadMaterialParam = info;
            GameEditorUploadFileBean uploadFileBean = new Gson().fromJson(info, GameEditorUploadFileBean.class);
            if (uploadFileBean == null) {
                ToastUtil.getInstance().toast("参数不对！");
                return;
            }
            H5PageFragment.this.mMaxIndex = uploadFileBean.getMaxIndex();
            H5PageFragment.this.mNamePrefix = uploadFileBean.getNamePrefix();
            boolean hasPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission && mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mStoragePermissionLayout.setVisibility(View.VISIBLE);
                    }
                });
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStoragePermissionLayout.setVisibility(View.GONE);
                    }
                }, 3000);
            }
            handleMaterialFileType(uploadFileBean);
        }

        @JavascriptInterface
        public void setEditorAutoUnlock(String info) {
            L.info("H5PageFragment", "setEditorAutoUnlock info:" + info);
            if (info != null) {
                mGameEditLockId = info;
            }
        }

        @JavascriptInterface
        public void viewPic(String info) {
            H5GameBigViewBean bigViewBean = new Gson().fromJson(info, H5GameBigViewBean.class);
            List<BigCardBean> bigCardBeanList = new ArrayList<>();
            BigCardBean bigCardBean = new BigCardBean();
            bigCardBean.setCardUrl(bigViewBean.getUrl());
            bigCardBeanList.add(bigCardBean);
            A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), mWebView, bigCardBeanList, 0, false);
        }

        @JavascriptInterface
        public void welfareCenterTaskClaimReward(String info) {
            Log.e("welfare_debug","welfareCenterTaskClaimReward info : " + info);
            H5WelfareCenterClaimRewardBean welfareCenterClaimRewardBean = new Gson().fromJson(info, H5WelfareCenterClaimRewardBean.class);
            if (welfareCenterClaimRewardBean == null) {
                ToastUtil.getInstance().toast("参数不对！");
                return;
            }
            redPacketLoadingDialog = new LoadingDialog(getActivity());
            redPacketLoadingDialog.show();
            loadWelfareMission();
            if (mHandler!=null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (welfareCenterClaimRewardBean != null) {
                            showAdResultView(welfareCenterClaimRewardBean.getYqCoin(), 0, "", welfareCenterClaimRewardBean.getType());
                        } else {
                            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                            if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    }
                }, 200);
            }
        }

        @JavascriptInterface
        public void roleGuardConfigChanged(String info) {
            L.info("H5PageFragment", "roleGuardConfigChanged info:" + info);
            H5RoleGuardConfigBean configBean = new Gson().fromJson(info, H5RoleGuardConfigBean.class);
            if (configBean != null) {
                EventDispatcher.getInstance().post(new H5RoleGuardConfigChange(configBean.getType()));
            }
        }

        @JavascriptInterface
        public void roleGuardOpenAddWidget(String info) {
            if (info == null) {
                info = "";
            }
            BaseFragment baseFragment = new AddWidgetsFlutterFragment(info);
            baseFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
        }

        @JavascriptInterface
        public void avgShowShareImagePanel(String info) {
            try {
                H5ShareImageInfo imageInfo = mGson.fromJson(info, H5ShareImageInfo.class);
                if (imageInfo != null)
                    H5PageFragment.this.shareImage(imageInfo.getDestination(), imageInfo.getImage(),imageInfo.getDescription());
            } catch (Exception e) {

            }
        }
    }
}
