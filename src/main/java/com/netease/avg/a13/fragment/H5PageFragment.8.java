package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import avg.event.EventDispatcher;
import avg.filter.MediaFilter;
import avg.picker.MediaPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;
import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AvgRechargeBean;
import com.netease.avg.a13.bean.GameEditorUploadFileBean;
import com.netease.avg.a13.bean.H5CollectPersonInfoBean;
import com.netease.avg.a13.bean.H5DownloadPicBean;
import com.netease.avg.a13.bean.H5DownloadPicResultBean;
import com.netease.avg.a13.bean.H5GameInfoBean;
import com.netease.avg.a13.bean.H5GameOpenWebtBean;
import com.netease.avg.a13.bean.H5OpenPayUrlBean;
import com.netease.avg.a13.bean.H5PageInfoBean;
import com.netease.avg.a13.bean.H5SaveFileBean;
import com.netease.avg.a13.bean.VersionBean;
import com.netease.avg.a13.common.view.BottomShareWebView;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.editormobile.GameEditorIncomeFragment;
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent;
import com.netease.avg.a13.fragment.message.MainLikeFragment;
import com.netease.avg.a13.fragment.message.MainReplyFragment;
import com.netease.avg.a13.fragment.person.PersonFocusFragment;
import com.netease.avg.a13.fragment.usercenter.CustomerServiceFragment;
import com.netease.avg.a13.fragment.usercenter.FeedbackFragment;
import com.netease.avg.a13.fragment.usercenter.MyCoinFragment;
import com.netease.avg.a13.fragment.usercenter.RealNameInfoFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.fragment.usercenter.UserInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.tencent.tauth.IUiListener;
import java.util.HashMap;
import java.util.Map;

public class H5PageFragment extends BaseFragment implements IUiListener {

    private Html5WebView mWebView;
    private View.OnClickListener mShareListener;
    private Handler mHandler;
    private Gson mGson;
    private String mAppVersion;
    private boolean mFromGamePlay;
    private boolean mLoginFromH5;
    private boolean mIsNormalPage;
    private android.widget.PopupWindow mSharePopView;
    private RealNameAuthInfo.DataBean mRealNameAuthInfo;
    public TextView mTitle;
    public static boolean sPendingHideHeader;

    /*
     * JavaScript bridge that the embedded web page calls into.
     */
    public final class AvgBridge {
        private void handleMaterialFileType(GameEditorUploadFileBean gameEditorUploadFileBean) {
            if (gameEditorUploadFileBean.getFileType() == 1) {
                H5PageFragment.this.callGallery();
            } else if (gameEditorUploadFileBean.getFileType() == 2) {
                MediaPicker.with(H5PageFragment.this.getActivity())
                        .setMediaPickerConfig(new MediaPickerConfig.b()
                                .y(MediaPickerType.TYPE_AUDIO)
                                .w(gameEditorUploadFileBean.getThreshold())
                                .o(3)
                                .x(new MediaFilter() {
                                    // Hides audio files of another type or of 5 MB and more
                                    @Override
                                    public boolean filter(MediaInfo mediaInfo) {
                                        if (!mediaInfo.b0().endsWith(gameEditorUploadFileBean.getAccept())) {
                                            return true;
                                        }
                                        return mediaInfo.c0() >= 5242880L;
                                    }

                                    @Override
                                    public boolean hideFiltered() {
                                        return true;
                                    }

                                    @Override
                                    public String getFilteredHint() {
                                        return null;
                                    }
                                })
                                .a())
                        .pick();
            } else {
                gameEditorUploadFileBean.getFileType();
            }
        }

        @JavascriptInterface
        public void avgPersonInfoCollect(String string) {
            try {
                if (!TextUtils.isEmpty(string) && H5PageFragment.this.mGson != null) {
                    final H5CollectPersonInfoBean h5CollectPersonInfoBean = H5PageFragment.this.mGson.fromJson(string, H5CollectPersonInfoBean.class);
                    final Activity activity = H5PageFragment.this.getActivity();
                    if (h5CollectPersonInfoBean != null && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    switch (h5CollectPersonInfoBean.getCode()) {
                                        case 1: {
                                            A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getContext(),
                                                    new UserInfoFragment(AppConfig.sUserBean)
                                                            .setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                            break;
                                        }
                                        case 2: {
                                            if ("igamecool".equals(AVG.mChannel)
                                                    || "nearme_vivo".equals(AVG.mChannel)
                                                    || "baidu".equals(AVG.mChannel)
                                                    || "360_assistant".equals(AVG.mChannel)) {
                                                CommonUtil.loadBindAccount(H5PageFragment.this.getActivity(), 0);
                                                break;
                                            }
                                            com.netease.a13.AVG.showUserCenter(H5PageFragment.this.getActivity());
                                            break;
                                        }
                                        case 3: {
                                            if (H5PageFragment.this.mRealNameAuthInfo != null) {
                                                A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getContext(),
                                                        new RealNameInfoFragment(H5PageFragment.this.mRealNameAuthInfo)
                                                                .setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                                break;
                                            }
                                            new RealNameAuthDialog(H5PageFragment.this.getActivity(), 0, "", new RealNameAuthDialog.Listener() {
                                                @Override
                                                public void result(int n) {
                                                    H5PageFragment.this.getRealNameAuthInfo();
                                                }
                                            }).show();
                                            break;
                                        }
                                        case 4: {
                                            if (AppTokenUtil.getOpenQiYu() < 0) {
                                                A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getContext(),
                                                        new CustomerServiceFragment()
                                                                .setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                                break;
                                            }
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (AppTokenUtil.getOpenQiYu() == 0) {
                                                        CommonUtil.openQiYu(H5PageFragment.this.getActivity(), 0);
                                                        return;
                                                    }
                                                    CommonUtil.openUrl(H5PageFragment.this.getActivity(), "/cp/20210701", 0, H5PageFragment.this.mPageParamBean);
                                                }
                                            };
                                            if (AppTokenUtil.hasLogin()) {
                                                runnable.run();
                                                break;
                                            }
                                            LoginManager.getInstance().loginIn(H5PageFragment.this.getActivity(), runnable);
                                            break;
                                        }
                                        case 5: {
                                            if (AppConfig.sUserBean == null) {
                                                break;
                                            }
                                            A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getContext(),
                                                    new PersonFocusFragment(0, AppConfig.sUserBean.getId())
                                                            .setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                            break;
                                        }
                                        case 6: {
                                            A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getContext(), new MainLikeFragment().setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                            break;
                                        }
                                        case 7: {
                                            A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getContext(), new MainReplyFragment().setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                            break;
                                        }
                                        case 8: {
                                            int n = AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0;
                                            A13FragmentManager.getInstance().startShareActivity(H5PageFragment.this.getContext(),
                                                    new MyCoinFragment(n).setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                            break;
                                        }
                                        case 9: {
                                            EventDispatcher.getDefault().post(new JumpPersonInfoCollectEvent(9));
                                            break;
                                        }
                                        case 10: {
                                            EventDispatcher.getDefault().post(new JumpPersonInfoCollectEvent(10));
                                            break;
                                        }
                                        case 11: {
                                            EventDispatcher.getDefault().post(new JumpPersonInfoCollectEvent(11));
                                            break;
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        });
                    }
                }
            } catch (Exception ex) {
            }
        }

        @JavascriptInterface
        public void avgRecharge(String string) {
            try {
                if (!TextUtils.isEmpty(string) && H5PageFragment.this.mGson != null) {
                    final AvgRechargeBean rechargeBean = H5PageFragment.this.mGson.fromJson(string, AvgRechargeBean.class);
                    final Activity fragmentActivity = H5PageFragment.this.getActivity();
                    if (rechargeBean != null && fragmentActivity != null) {
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                fragmentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            RechargeFragment rechargeFragment = new RechargeFragment(AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0, rechargeBean.getGoodsId());
                                            rechargeFragment.setFromPageParamInfo(H5PageFragment.this.mPageParamBean);
                                            rechargeFragment.setTrackerScene("h5chargecenter");
                                            A13FragmentManager.getInstance().startRechargeActivity(H5PageFragment.this.getActivity(), rechargeFragment);
                                        } catch (Exception ex) {
                                        }
                                    }
                                });
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(H5PageFragment.this.getActivity(), runnable);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        @JavascriptInterface
        public void avgPlayGame(String string) {
            try {
                if (!TextUtils.isEmpty(string) && H5PageFragment.this.mGson != null) {
                    final H5GameInfoBean gameInfoBean = H5PageFragment.this.mGson.fromJson(string, H5GameInfoBean.class);
                    final Activity activity = H5PageFragment.this.getActivity();
                    if (gameInfoBean != null && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    H5PageFragment.this.mFromGamePlay = true;
                                    GameDetailHelper.jumpToGameDetail(H5PageFragment.this.getActivity(), gameInfoBean.getGameId(), "\u5931\u5fc6",
                                            H5PageFragment.this.mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment frag) {
                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void avgPreviewGame(String string) {
            try {
                if (!TextUtils.isEmpty(string) && H5PageFragment.this.mGson != null) {
                    H5GameInfoBean gameInfoBean = H5PageFragment.this.mGson.fromJson(string, H5GameInfoBean.class);
                    FragmentActivity fragmentActivity = H5PageFragment.this.getActivity();
                    if (gameInfoBean != null && fragmentActivity != null) {
                        A13FragmentManager.getInstance().playGame(fragmentActivity, gameInfoBean.getGameId(), "\u5931\u5fc6", gameInfoBean.getPayload(), null);
                    }
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void avgClickNativeIcon(String string) {
            switch (string) {
                case "topBack": {
                    H5PageFragment.this.doBack();
                    break;
                }
                case "topMore": {
                    Activity parentActivity = H5PageFragment.this.getActivity();
                    if (parentActivity == null) {
                        return;
                    }
                    parentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            H5PageFragment.this.getShareInfo(H5PageFragment.this.mWebView);
                            BottomShareWebView bottomShareView = new BottomShareWebView(H5PageFragment.this.getActivity(), H5PageFragment.this.mShareListener);
                            H5PageFragment.this.mSharePopView = CommonUtil.getSharePopupView(H5PageFragment.this.getActivity(), bottomShareView);
                            CommonUtil.setBackgroundAlpha(H5PageFragment.this.getActivity(), 0.3f);
                            H5PageFragment.this.mSharePopView.showAtLocation(H5PageFragment.this.mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                    break;
                }
            }
        }

        @JavascriptInterface
        public void avgPageFinish() {
            if (H5PageFragment.this.mIsNormalPage) {
                A13FragmentManager.getInstance().popTopFragment(H5PageFragment.this.getActivity());
            }
        }

        @JavascriptInterface
        public void avgSetPageInfo(String string) {
            try {
                if (!TextUtils.isEmpty(string) && H5PageFragment.this.mGson != null) {
                    final H5PageInfoBean pageInfoBean = H5PageFragment.this.mGson.fromJson(string, H5PageInfoBean.class);
                    Activity fragmentActivity = H5PageFragment.this.getActivity();
                    if (pageInfoBean != null && fragmentActivity != null) {
                        fragmentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    H5PageFragment.this.mTitle.setText(pageInfoBean.getTitle());
                                } catch (Exception ex) {
                                }
                            }
                        });
                    }
                }
            } catch (Exception ex) {
            }
        }

        @JavascriptInterface
        public void avgOpenWindow(String url) {
            final H5GameOpenWebtBean webOpenBean = new Gson().fromJson(url, H5GameOpenWebtBean.class);
            if (webOpenBean != null) {
                Uri uri = Uri.parse(webOpenBean.getUrl());
                String orientation = uri.getQueryParameter("ori");
                int ori = 0;
                try {
                    ori = Integer.parseInt(orientation);
                } catch (Exception e) {
                }
                if (ori == CommonUtil.ACTIVITY_ORIENTATION_HORIZONTAL) {
                    CommonUtil.openUrlHorizontal(H5PageFragment.this.getActivity(), webOpenBean.getUrl(), null, ori);
                } else {
                    CommonUtil.openUrl(H5PageFragment.this.getActivity(), webOpenBean.getUrl(), null);
                }
            }
        }

        @JavascriptInterface
        public void avgSaveFile(String string) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = false;
                    try {
                        if (!TextUtils.isEmpty(string) && H5PageFragment.this.mGson != null) {
                            H5SaveFileBean saveFileBean = H5PageFragment.this.mGson.fromJson(string, H5SaveFileBean.class);
                            FragmentActivity fragmentActivity = H5PageFragment.this.getActivity();
                            if (saveFileBean != null && fragmentActivity != null) {
                                if (!TextUtils.isEmpty(saveFileBean.getMimeType()) && saveFileBean.getMimeType().contains("image")) {
                                    isSuccess = H5PageFragment.this.saveImageToPhotos(saveFileBean.getData(), saveFileBean.getFileName(), saveFileBean.getMimeType());
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    try {
                        if (H5PageFragment.this.mWebView != null) {
                            if (isSuccess) {
                                H5PageFragment.this.mWebView.loadUrl("javascript:AVGJSBridge.avgSaveFileResult(true)");
                                L.error("H5PageFragment", "mWebView.loadUrl(\"javascript:AVGJSBridge.avgSaveFileResult(true)\")");
                            } else {
                                H5PageFragment.this.mWebView.loadUrl("javascript:AVGJSBridge.avgSaveFileResult(false)");
                                L.error("H5PageFragment", "mWebView.loadUrl(\"javascript:AVGJSBridge.avgSaveFileResult(false)\")");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            };
            if (CommonUtil.isGrantExternalRW(H5PageFragment.this.getActivity(), runnable)) {
                runnable.run();
            }
        }

        @JavascriptInterface
        public void avgDownloadPic(String originUrl) {
            H5DownloadPicBean picBean = H5PageFragment.this.mGson.fromJson(originUrl, H5DownloadPicBean.class);
            CommonUtil.saveToAlbum(H5PageFragment.this.getActivity(), picBean.getUrl(), true);
            if (H5PageFragment.this.mWebView != null) {
                H5DownloadPicResultBean downloadPicResultBean = new H5DownloadPicResultBean();
                downloadPicResultBean.setSuc(1);
                String result = new Gson().toJson(downloadPicResultBean);
                H5PageFragment.this.mWebView.loadUrl("javascript:window.downloadPicCb(" + result + ")");
                L.error("H5PageFragment", "mWebView.loadUrl(\"javascript:window.downloadPicCb(" + result + ")\")");
            }
        }

        @JavascriptInterface
        public void avgShowFeedbackView() {
            A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getActivity(),
                    new FeedbackFragment().setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
        }

        @JavascriptInterface
        public void avgOpenPayUrl(String url) {
            H5OpenPayUrlBean openPayUrlBean = new Gson().fromJson(url, H5OpenPayUrlBean.class);
            if (openPayUrlBean != null && !TextUtils.isEmpty(openPayUrlBean.getUrl())) {
                sPendingHideHeader = true;
                CommonUtil.gotoUrl(H5PageFragment.this.getActivity(), openPayUrlBean.getUrl(), 0, null, CommonUtil.ACTIVITY_ORIENTATION_VERTICAL, false);
            }
        }

        @JavascriptInterface
        public void avgShowLogin() {
            H5PageFragment.this.mLoginFromH5 = true;
            LoginManager.getInstance().loginIn(H5PageFragment.this.getActivity(), null);
        }

        @JavascriptInterface
        public String avgGetAppInfo() {
            VersionBean versionBean = new VersionBean();
            versionBean.setAppVersion(H5PageFragment.this.mAppVersion);
            versionBean.setDeviceId(DeviceUtils.getDeId(false));
            versionBean.setAppChannel(AppConfig.APP_CHANNEL);
            versionBean.setClientInfo(ClientInfoManager.getClientInfo(0));
            if (!NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
                versionBean.setFixedDeviceId(NTAvg.sFixDeviceId);
            }
            Gson gson = new Gson();
            return gson.toJson(versionBean);
        }

        @JavascriptInterface
        public void avgDataCenterOnTapRight() {
            if (H5PageFragment.this.mHandler != null) {
                H5PageFragment.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().startShareActivity(H5PageFragment.this.getActivity(),
                                new GameEditorIncomeFragment());
                    }
                });
            }
        }

        @JavascriptInterface
        public void avgAddLog(String string) {
            if (H5PageFragment.this.mHandler != null && H5PageFragment.this.isAdded()) {
                H5PageFragment.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        HashMap<String, String> params_ =
                                new Gson().fromJson(string, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                        String key = "";
                        if (params_.containsKey("eventId")) {
                            key = params_.get("eventId");
                            params_.remove("eventId");
                        }
                        LofterTracker.trackEventMap(key, params_);
                    }
                });
            }
        }
    }
}
