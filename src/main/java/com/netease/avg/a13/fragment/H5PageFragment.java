package com.netease.avg.a13.fragment;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import avg.event.EventDispatcher;
import com.google.gson.Gson;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareMissionAdPointBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.view.common.YQAdView;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.a_2;

/**
 * 普通h5页面
 */
public class H5PageFragment extends BaseFragment implements IUiListener {
    private static final String TAG = "H5PageFragment";
    public View mBack;
    public View mIcMore;
    public TextView mTitle;
    private FrameLayout mLayout;
    private Html5WebView mWebView;
    private ProgressBar mSeekBar;
    private String mUrl;
    private boolean mIsNormalPage = true;
    private boolean mFromGamePlay;
    private AnimatorSet mAnimatorSet;

    public View mStoragePermissionLayout;

    private String mAppVersion;
    public String mCovePath;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    private static final int REQUEST_SELECT_FILE = 2;
    private static final int REQUEST_GAME_PACKAGE_PICKER = 300;
    private Handler mHandler;
    private boolean share = false;

    private String picUrl = "";
    private String mFileName = "";
    private long mStartTime;
    private long mOpenTime;
    private FrameLayout mAdLayout;
    private boolean mIsShowRewardVideo = false;
    private boolean mUrlLoaded;
    private String mGameEditLockId;
    private String mNamePrefix;
    /**
     * -1 is the initial value until a margin is assigned.
     */
    private int mExtraTopMarginDp = -1;
    private int mTagFrom;
    /**
     * volatile so a count changed on another thread is read fresh.
     */
    private volatile int failCount = 0;
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();
    private Map<Integer, String> mTestScenarioMap = new HashMap<>();
    private View.OnClickListener mShareListener;
    private PopupWindow mSharePopView;


    @SuppressLint("ValidFragment")
    public H5PageFragment() {
        super();
    }

    /**
     * An exception anywhere here is swallowed, so the page can stay blank with no log.
     */
    private void initData() {
        try{
            // A page that is not a normal page waits until MainHomePageFragment.mNeedPagePreload
            // reaches 2. Until then neither the URL nor the listeners are set up.
            if(!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2){
                return;
            }
            // With load rule 1 the home page defers loading. mUrlLoaded stays false so the URL can
            // still be loaded later.
            if(!mIsNormalPage && AppConfig.sHomeH5LoadRule == 1){
                mUrlLoaded =false;
            }else{
                mWebView.loadUrl(mUrl);
                mUrlLoaded =true;
            }
            initListener();
        }catch (Exception e){

        }

    }


    private void getRealNameAuthInfo() {
        HashMap<String, String> headers = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/real-name/authentication", headers, new ResultCallback<RealNameAuthInfo>() {
            @Override
            public void onResponse(RealNameAuthInfo response) {
                // Only a record with a non-empty certificate number replaces mRealNameAuthInfo. An
                // empty reply or a failure keeps the previous value.
                if (null != response && null != response.getData() && !TextUtils.isEmpty(response.getData().getCertNum())) {
                    mRealNameAuthInfo = response.getData();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Re-applies the login cookies to the WebView cookie store. CookieSyncManager.createInstance
     * must run before CookieManager is used on older platforms. When removeAll is true, every
     * stored cookie is cleared first, not only these two.
     */
    private void doCookie(boolean removeAll) {

        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (removeAll) {
            cookieManager.removeAllCookie();
        }

        String token = "";
        if (!TextUtils.isEmpty(UserInfo.getA13Token())) {
            // Keeps only the part before the first ';', so "k=v; Path=/" becomes "k=v". When the
            // token is empty, an empty string is set as the cookie.
            String[] t = UserInfo.getA13Token().split(";");
            token = t[0];
        }

        String tooken = "";
        if (!TextUtils.isEmpty(UserInfo.getToken())) {
            String[] t = UserInfo.getToken().split(";");
            tooken = t[0];
        }

        String domain = CommonUtil.checkUrl("http://portal.example");
        cookieManager.setCookie(domain, token);
        cookieManager.setCookie(domain, tooken);
        // Writes the cookies to persistent storage so a page loaded right after this call sees
        // them.
        cookieManager.flush();
    }

    private void loadUserInfo() {
        HashMap<String, String> headers = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/login", headers, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                // Any reply other than code 200000, including null, starts the login flow. A
                // network failure does nothing.
                if (bean == null || bean.getState() == null || bean.getState().getCode() != 200000) {
                    LoginManager.getInstance().login(getActivity(), null, 0);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    private String mLastUrl;
    private String mCanGoBack = "3";


    /**
     * Reads the share fields from the page in the order title, description, image, url. The calls
     * are spaced 0, 20, 40 and 60 ms apart so each javascript: load is issued separately. Nothing
     * happens when view or mHandler is null.
     */
    private void getShareInfo(final WebView view) {
        if (view == null || mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    view.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                } catch (Exception e) {
                }
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    view.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                } catch (Exception e) {
                }
            }
        }, 20);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    view.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                } catch (Exception e) {
                }
            }
        }, 40);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    view.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                } catch (Exception e) {
                }
            }
        }, 60);
    }

    private void fetchSceneTree() {
        // With no handler the scene tree is never requested.
        if(mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:window.fetchSceneTree()");
                }
            });
        }
    }


    private boolean mHideTags;

    public static boolean sNeedScrollBottom = false;

    private static final String INTERACTIVE_WORKS = "INTERACTIVE_WORKS";
    private static final String WELFARE_CENTER_OPENBOX = "WELFARE_CENTER_OPENBOX";
    private static final String WELFARE_RED_PACKET = "WELFARE_RED_PACKET";
    private static final String GAME_AD_MISSION = "GAME_AD_MISSION";

    private WelfareListBean.DataBean mSignInWelfare;
    private WelfareListBean.DataBean mRedPacketWelfare;
    private WelfareListBean.DataBean mInteractiveWelfare;
    private WelfareListBean.DataBean mOpenBoxAdWelfare;
    private WelfareListBean.DataBean mCenterVideoWelfare;
    private WelfareListBean.DataBean mGameVideoAdWelfare;


    public static boolean sPendingHideHeader = false;

    /**
     * Claims a welfare mission reward. A taskType of 0 means the type is derived from
     * outreachType: GAME_AD_MISSION gives 15, WELFARE_RED_PACKET 10, WELFARE_CENTER_OPENBOX 4,
     * INTERACTIVE_WORKS 5, and anything else 10.
     */
    private void claimReward(String outreachType, int taskType) {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        // 未指定任务类型时，按广告来源确定任务类型
        if(taskType == 0){
            if (TextUtils.equals(outreachType, GAME_AD_MISSION)) {
                taskType = 15;
            } else if (TextUtils.equals(outreachType, WELFARE_RED_PACKET)) {
                taskType = 10;
            } else if (TextUtils.equals(outreachType, WELFARE_CENTER_OPENBOX)) {
                taskType = 4;
            } else if (TextUtils.equals(outreachType, INTERACTIVE_WORKS)) {
                taskType = 5;
            } else {
                taskType = 10;
            }
        }
        bean.setMissionType(taskType);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean response) {
                // On success the coin balance refresh is broadcast only while the activity is
                // still alive. Any other code shows the server message, and a network failure is
                // silent.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        EventDispatcher.getDefault().post(new UpdateQyCoinEvent());
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Fetches the points for one ad view and then claims the reward.
     */
    private void getMissionEcpmPoint(AdInfo info, final YQAdView adView, final int yqCoin, final String outreachType, final int taskType) {
        String ecpm = "";
        // ecpm is price times factor as a plain decimal, for example 12.5 and 0.8 give "10.00". It
        // stays empty if the ad info or either value is null.
        if (info != null && info.getBidPrice() != null && info.getBidFactor() != null) {
            ecpm = info.getBidPrice().multiply(info.getBidFactor()).toPlainString();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ecpm", ecpm);
        String url = "";
        // An explicit taskType takes priority. Otherwise the red packet, open box and interactive
        // cases read their type from the matching welfare bean, so that bean must already be
        // loaded.
        if (taskType != 0) {
            url = "http://portal.example/avg-portal-api/welfare/mission/" + taskType + "/points";
        } else if (TextUtils.equals(outreachType, GAME_AD_MISSION)) {
            url = "http://portal.example/avg-portal-api/welfare/mission/0/points";
        } else if (TextUtils.equals(outreachType, WELFARE_RED_PACKET)) {
            url = "http://portal.example/avg-portal-api/welfare/mission/" + mRedPacketWelfare.getType() + "/points";
        } else if (TextUtils.equals(outreachType, WELFARE_CENTER_OPENBOX)) {
            url = "http://portal.example/avg-portal-api/welfare/mission/" + mOpenBoxAdWelfare.getType() + "/points";
        } else if (TextUtils.equals(outreachType, INTERACTIVE_WORKS)) {
            url = "http://portal.example/avg-portal-api/welfare/mission/" + mInteractiveWelfare.getType() + "/points";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareMissionAdPointBean>() {
            @Override
            public void onResponse(WelfareMissionAdPointBean response) {
                if (response != null && response.getData() != null) {
                    HashMap map = new HashMap<>();
                    // Both values get the same unit suffix appended, e.g. yqCoin 50 gives "50"
                    // followed by the suffix.
                    map.put("last_reward", yqCoin + "\u79ef\u5206");
                    map.put("reward", response.getData().getSingleAdBonus() + "\u79ef\u5206");
                    adView.bindView(map);
                    if (mAdLayout != null && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                    redPacketLoadingDialog.dismiss();
                                }
                                mAdLayout.setVisibility(View.VISIBLE);
                                // Clearing first keeps exactly one ad view in the layout.
                                mAdLayout.removeAllViews();
                                mAdLayout.addView(adView);
                            }
                        });
                    }
                    // The reward is claimed whenever points data came back, even when the layout
                    // or handler is missing and the ad is not shown.
                    claimReward(outreachType, taskType);
                } else if (mAdLayout != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Pops this page only when it is left within 500 ms of mStartTime. abs also covers a clock
     * that moved backwards.
     */
    private void doRedirect() {
        long duration = System.currentTimeMillis() - mStartTime;
        if (Math.abs(duration) < 500) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    private void callGallery() {
        a_2.b_4 = 0;
        a_2.a()
                .d(18)
                .g(true)
                .c(3)
                .h(3)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), this, 233);  // 注意这里不是使用 getContext
    }

    /**
     * Claims mission 13. On success the mission list is reloaded, and reloaded again after the
     * dialog shows. The dialog opens only while the fragment is attached and a handler exists.
     */
    private void claimLuckyBag() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(13);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(final GetWelfareResultBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    loadWelfareMission();
                    //更新礼包状态
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 打开礼包弹窗
                                WelfareLuckybagFinishDialog dialog = new WelfareLuckybagFinishDialog(getActivity(), response.getData().getYqCoin(), new WelfareLuckybagFinishDialog.Callback() {
                                    @Override
                                    public void reward() {

                                    }
                                });
                                dialog.show();
                                loadWelfareMission();
                            }
                        });
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Same flow as claimReward with the type fixed at 10.
     */
    private void claimRedPacket() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(10);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        EventDispatcher.getDefault().post(new UpdateQyCoinEvent());
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Same flow as claimReward with the type fixed at 15.
     */
    private void claimGameAdVideoTask() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(15);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        EventDispatcher.getDefault().post(new UpdateQyCoinEvent());
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    private Gson mGson;
    private int mPagePos = -1;
    private boolean mIsHomePageV2 = false;
    private ViewGroup mViewGroup;
    private int mMaxIndex;
    private int mHeight;
    private int mWidth;
    private int mSize;

    private View mYuanbaoContainer;

    private PopupWindow mSavePopView;
    private WelfareCenterDayActiveDialogNew dayActiveDialog;

    private boolean mFromWx = false;
    private boolean mLoginFromH5 = false;  //由h5打开的登录系统

    /**
     * Reports the recharge result to the page. WebView calls must run on the UI thread, so both
     * branches go through runOnUiThread. A missing or finishing activity is ignored.
     */
    private void avgRechargeResult(Activity activity, boolean result) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (result) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.loadUrl("javascript:AVGJSBridge.avgRechargeResult(true)");
                        L.info(TAG,"avgRechargeResult javascript:AVGJSBridge.avgRechargeResult(true)");
                    } catch (Exception e) {
                        L.warn(TAG, "avgRechargeResult result error!", e);
                    }
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.loadUrl("javascript:AVGJSBridge.avgRechargeResult(false)");
                        L.info(TAG,"avgRechargeResult javascript:AVGJSBridge.avgRechargeResult(false)");
                    } catch (Exception e) {
                        L.warn(TAG, "avgRechargeResult !result error!", e);
                    }
                }
            });
        }
    }


    private final String HTML_TAG = "AVG_BRIDGE";
    private String mTitleString = "";
    private String mShareString = "";
    private String shareUrl;
    private String shareDescription;
    private String mShareImg;
    private String mWebViewShareUrl;
    private boolean mFullScreen = false;
    private List<String> mFiles = new ArrayList<>();
    private List<MediaInfo> mAudioLocals = new ArrayList<>();

    private String mUploadMaterialParam = "";

    /**
     * Bumped for each new zip selection. A copy still running with an older value stops and
     * discards its file. volatile makes the new value visible to the copying thread.
     */
    private volatile int mZipUploadToken = 0;

    private RealNameAuthInfo.DataBean mRealNameAuthInfo;

    private LoadingDialog redPacketLoadingDialog = null;

    /**
     * Copies the picked content into a timestamped zip under the cache dir and returns its path.
     * It returns null on an unreadable stream, an IOException, or a stale token.
     */
    private String copyUriToTempFile(Activity context, Uri uri, int token) {
        try {
            // 临时文件 — 存放在缓存目录，不需要存储权限
            File tmp = new File(context.getCacheDir(),
                    "zip_upload_" + System.currentTimeMillis() + ".zip");
            InputStream is = context.getContentResolver().openInputStream(uri);
            if (is == null) return null;

            FileOutputStream out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                // Checked before each chunk of up to 8192 bytes, so a newer selection cancels
                // within one chunk. The partial file is deleted.
                if (token != mZipUploadToken) {
                    // token 已过期，取消本次选择
                    out.close();
                    is.close();
                    tmp.delete();
                    return null;
                }
                out.write(buf, 0, len);
            }
            out.close();
            is.close();
            return tmp.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The name comes from the display name column for content URIs, otherwise from the last path
     * segment. For example "game_package_1700000000000.zip" is generated when both are missing.
     */
    private String getFileNameFromUri(Activity context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // A failed query is ignored and falls through to the path segment. The cursor is
                // always closed.
                cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // 取不到文件名时生成一个默认名
        return name == null ? "game_package_" + System.currentTimeMillis() + ".zip" : name;
    }

}
