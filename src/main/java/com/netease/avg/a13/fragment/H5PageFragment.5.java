package com.netease.avg.a13.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import avg.eventbus.EventDispatcher;
import avg.eventbus.EventSubscriber;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.BottomShareWebView;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.HomeH5LoadEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.util.List;

/**
 * Fragment hosting an embedded web page that talks to the app through a JavaScript bridge.
 */
public class H5PageFragment extends BaseFragment implements IUiListener {

    private Html5WebView mWebView;
    private PopupWindow mSharePopView;
    private PopupWindow mSavePopView;
    private View.OnClickListener mShareListener;
    private String mTitleString;
    private String mShareString;
    private String mShareImg;
    private String mWebViewShareUrl;
    private String mLastUrl;
    private String shareDescription;
    private String shareUrl;

    private FrameLayout mLayout;
    private ProgressBar mSeekBar;
    public TextView mTitle;
    public View mBack;
    public View mIcMore;
    public View mStoragePermissionLayout;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    private FrameLayout mAdLayout;
    private List<String> mFiles;
    private Gson mGson;

    private int mPagePos;
    private boolean mIsHomePageV2;
    private String mUrl;
    private String mCanGoBack;
    private int mTagFrom;
    private boolean mHideTags;
    private boolean mIsNormalPage;
    private int mExtraTopMarginDp;
    public static boolean sNeedScrollBottom = false;
    public static boolean sPendingHideHeader;
    private Handler mHandler;
    private String mFileName;
    private String mAppVersion;
    private long mOpenTime;
    private long mStartTime;

    private boolean mFromWx;

    private boolean mFromGamePlay;

    private boolean mLoginFromH5;

    private boolean mUrlLoaded;

    @Override
    public void onDestroy() {
        try {
            if (mFiles.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mFiles != null) {
                                for (String s : mFiles) {
                                    File file = new File(s);
                                    boolean delete = file.delete();
                                    if (!delete) {
                                        L.error("H5PageFragment", "delete file fail:" + s);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }).start();
            }

            if (mTagFrom == 0 && AppTokenUtil.hasLogin()) {
                loadUserInfo();
            }
        } catch (Exception e) {

        }
        CommonUtil.shareHandler = null;
        try {
            if (null != mWebView) {
                mWebView.clearHistory();
                mWebView.stopLoading();
                mWebView.removeJavascriptInterface("AVG_BRIDGE");
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                CookieSyncManager.getInstance().stopSync();
                mWebView.destroy();
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView = null;
            }
        } catch (Exception e) {

        } finally {
            super.onDestroy();
        }
        mUrl = null;
        mLayout = null;
        mSeekBar = null;
        mWebView = null;
        mTitle = null;
        mBack = null;
        mIcMore = null;
        mSharePopView = null;
        mSavePopView = null;
        mLastUrl = null;
        mShareListener = null;
        mTitleString = null;
        mShareString = null;
        mShareImg = null;
        mWebViewShareUrl = null;
        mAppVersion = null;
        mUploadMessage = null;
        uploadMessage = null;
        mFiles = null;
        mHandler = null;
        mCanGoBack = null;
        mGson = null;
        shareDescription = null;
        shareUrl = null;
        picUrl = null;
        mFileName = null;
        YQAdSdk.destroyRewardAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoginFromH5 = false;
        mUrlLoaded = false;
        EventDispatcher.getDefault().unregister(this);
        unlockGameEditor();
    }

    @EventSubscriber(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mIsNormalPage) {
            return;
        }
        if (MainHomePageFragment.mNeedPagePreload >= 2) {
            initData();
        }
    }

    @EventSubscriber(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread11(HomeH5LoadEvent event) {
        if (event == null) {
            return;
        }
        if (mIsNormalPage) {
            return;
        }
        if (AppConfig.sHomeH5LoadRule == 1 && mPagePos == event.mPos && !mUrlLoaded) {
            if (null != mWebView) {
                mWebView.loadUrl(mUrl);
                mUrlLoaded = true;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            toastShare(true);
        }
        if (AppConfig.sH5FromRecharge == 1) {
            avgRechargeResult(getActivity(), true);
        } else if (AppConfig.sH5FromRecharge == -1) {
            avgRechargeResult(getActivity(), false);
        }
        AppConfig.sH5FromRecharge = 0;
        if (mFromGamePlay) {
            try {
                if (null != mWebView) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgGamePlayExit()");
                    L.info("H5PageFragment", "onResume javascript:AVGJSBridge.avgGamePlayExit()");
                }
            } catch (Exception e) {
                L.warn("H5PageFragment", "onResume javascript error!", e);
            }
            mFromGamePlay = false;
        }
        if (mLoginFromH5) {
            String channelSessionId = AppTokenUtil.getChannelSessionId();
            if (TextUtils.isEmpty(channelSessionId)) {
                toastLogin(false);
            }
            mLoginFromH5 = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        L.info("H5PageFragment", "onStart url:"+mUrl);
        if (null != mWebView) {
            mWebView.loadUrl("javascript:AVGJSBridge.windowAppear()");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        L.info("H5PageFragment", "onStop");
        if (null != mWebView) {
            mWebView.loadUrl("javascript:AVGJSBridge.windowDisappear()");
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        try {
            mAppVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(rootView, 0);
        }
        AppConfig.sH5FromRecharge = 0;
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        EventDispatcher.getDefault().register(this);
        AVG.sLoginTimes = 0;
        mOpenTime = System.currentTimeMillis();
        mLayout = rootView.findViewById(R.id.web_layout);
        mSeekBar = rootView.findViewById(R.id.web_sbr);
        mTitle = rootView.findViewById(R.id.title_text);
        mIcMore = rootView.findViewById(R.id.ic_more);
        mStoragePermissionLayout = rootView.findViewById(R.id.photo_storage_permission);
        View icClose = rootView.findViewById(R.id.ic_close);
        icClose.setVisibility(View.VISIBLE);
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        CommonUtil.boldText(mTitle);
        mBack = rootView.findViewById(R.id.ic_back);
        final View headerLayout = rootView.findViewById(R.id.header_layout);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBack();
            }
        });

        mGson = new Gson();

        if (null != mIcMore && mTagFrom == 1) {
            mIcMore.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
        }
        if (null != headerLayout && !TextUtils.isEmpty(mUrl) && (mUrl.contains("a13htb=1") || sPendingHideHeader)) {
            sPendingHideHeader = false;
            headerLayout.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
        }
        if (!mIsNormalPage && null != mStatusBar) {
            mStatusBar.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.GONE);
            int topMargin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
            if (mIsHomePageV2) {
                topMargin = CommonUtil.getDimens(getActivity(), R.dimen.fine_dividing_line_height);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = topMargin;
                mLayout.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
                mSeekBar.setLayoutParams(params);
            }
        }

        if (mExtraTopMarginDp >= 0) {
            float scale = getResources().getDisplayMetrics().density;
            int topMargin = (int) ((mExtraTopMarginDp * scale) + 0.5f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = topMargin;
                mLayout.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
                mSeekBar.setLayoutParams(params);
            }
        }

        mIcMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfo(mWebView);
                BottomShareWebView bottomShareWebView = new BottomShareWebView(getActivity(), mShareListener);
                mSharePopView = CommonUtil.getSharePopupView(getActivity(), bottomShareWebView);
                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                mSharePopView.showAtLocation(mWebView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            }
        });

        if (mHideTags) {
            mIcMore.setVisibility(View.GONE);
            icClose.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(getActivity());
        WebView.setWebContentsDebuggingEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + ";AvgAndroid");

        if (AppConfig.sUseH5Cache >= 0) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.addJavascriptInterface(new AvgBridge(), "AVG_BRIDGE");
        mWebView.setLayoutParams(layoutParams);
        mLayout.addView(mWebView);
        AppTokenUtil.setWebviewCore("Sys Core");
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        mStartTime = System.currentTimeMillis();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != mTitle && null != view) {
                    mTitle.setText(view.getTitle());
                    mTitleString = view.getTitle();
                }
                if (null != view && null != mHandler) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                            } catch (Exception e) {

                            }
                        }
                    }, 1000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                            } catch (Exception e) {

                            }
                        }
                    }, 1750);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                            } catch (Exception e) {

                            }
                        }
                    }, 1100);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                            } catch (Exception e) {

                            }
                        }
                    }, 1200);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("weixin")
                        || url.startsWith("wechat")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                    }
                    return true;
                } else if (url.startsWith("alipays:")
                        || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装支付宝客户端");
                    }
                    return true;
                } else if (url.startsWith("mqqopensdkapi")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装QQ客户端");
                    }
                    return true;
                }
                if (url.contains("avgwapscheme")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setClass(getActivity(), MainActivity.class);
                    startActivity(intent);
                    return true;
                }
                if (url.contains("avgeventscheme")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setClass(getActivity(), MainActivity.class);
                    startActivity(intent);
                    return true;
                }
                if (CommonUtil.gotoUrl(getActivity(), url, 1, mPageParamBean, CommonUtil.ACTIVITY_ORIENTATION_VERTICAL,false)) {
                    doRedirect();
                    return true;
                }

                // app内嵌
                if (url.contains(AppConfig.S_URL_SCHEME) && !(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp"))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        doCookie(!AppTokenUtil.hasLogin());
        mHandler = new Handler();
        mWebView.setUrl(mUrl);
        initData();
        if (AppTokenUtil.hasLogin()) {
            loadWelfareMission();
            getRealNameAuthInfo();
        }
        mAdLayout = rootView.findViewById(R.id.ad_layout);
        if (sNeedScrollBottom) {
            sNeedScrollBottom = false;
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:window.scrollElementTo('WelfareCenterHome')");
                        }
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("App内嵌webview");
        mPageParamBean.setPageUrl(mUrl);
        mPageParamBean.setPageDetailType("inline_webview");
        mPageParamBean.setPageType("WEBSITE");
    }

    public void toastShare(boolean state) {
        try {
            if (null != mWebView) {
                if (state) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgShareResult(true)");
                    L.info("H5PageFragment", "toastShare javascript:AVGJSBridge.avgShareResult(true)");
                } else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgShareResult(false)");
                    L.info("H5PageFragment", "toastShare javascript:AVGJSBridge.avgShareResult(false)");
                }
            }
        } catch (Exception e) {
            L.warn("H5PageFragment", "toastShare error!", e);
        }
        mFromWx = false;
    }

    @EventSubscriber(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(PlayVideoFinishEvent event) {
        if (event == null) {
            return;
        }
        if (event.mAdType != -102) {
            return;
        }
        try {
            if (null != mWebView) {
                if (event.mPlaySuccess) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgAdVideoPlayResult(true)");
                    L.info("H5PageFragment", "onEventMainThread event.mPlaySuccess");
                } else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgAdVideoPlayResult(false)");
                    L.info("H5PageFragment", "onEventMainThread event.!mPlaySuccess");
                }
            }
        } catch (Exception e) {
            L.warn("H5PageFragment", "onEventMainThread error!", e);
        }
    }

    private String picUrl;

}
