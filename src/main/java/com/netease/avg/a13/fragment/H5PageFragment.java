/*
 * Embeds a web page in a fragment and connects it to native features in both directions.
 * onViewCreated builds an Html5WebView, writes login cookies, routes app and payment schemes to
 * intents, and loads the URL now or later depending on whether this is a home tab page. Pages that
 * CommonUtil.isSelfPage accepts call native code through AvgBridge, registered as AVG_BRIDGE, and
 * native code answers by loading "javascript:" URLs. Around this sit welfare reward-ad flows fed
 * by cached missions, share flows fed by values the page reports, and image, audio and zip uploads
 * whose listeners post results back. Most cross-thread work goes through mHandler, which onDestroy
 * nulls, so posted work checks it first.
 */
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
import org.greenrobot.eventbus.EventBus;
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
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import android.util.Base64;
import android.util.Log;
import com.netease.avg.a13.bean.H5ClaimRewardCallbackBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import java.io.OutputStream;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.tencent.tauth.Tencent;
import android.view.Gravity;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import org.greenrobot.eventbus.Subscribe;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.common.view.BottomShareWebView;
import com.netease.avg.a13.event.HomeH5LoadEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.bean.H5CouponPickerCallbackBean;
import com.netease.avg.a13.event.GameEditorUpdateFullScaleEvent;
import com.netease.avg.a13.event.H5FetchSceneTreeEvent;
import com.netease.avg.a13.event.H5PickCouponEvent;
import com.netease.avg.a13.event.H5ReloadPageEvent;
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.sdk.event.GameEditorCollectEvent;
import com.netease.avg.sdk.event.GameEditorRedeemEvent;
import org.greenrobot.eventbus.ThreadMode;
import android.content.ClipboardManager;
import android.content.Context;
import com.bumptech.glide.Glide;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.UiError;
import android.webkit.JavascriptInterface;
import avg.filter.MediaFilter;
import avg.picker.MediaPicker;
import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;
import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;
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
import com.netease.avg.a13.editormobile.GameEditorIncomeFragment;
import com.netease.avg.a13.fragment.message.MainLikeFragment;
import com.netease.avg.a13.fragment.message.MainReplyFragment;
import com.netease.avg.a13.fragment.person.PersonFocusFragment;
import com.netease.avg.a13.fragment.usercenter.CustomerServiceFragment;
import com.netease.avg.a13.fragment.usercenter.FeedbackFragment;
import com.netease.avg.a13.fragment.usercenter.MyCoinFragment;
import com.netease.avg.a13.fragment.usercenter.RealNameInfoFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.fragment.usercenter.UserInfoFragment;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import android.content.ActivityNotFoundException;
import com.netease.avg.a13.bean.H5ClipTextResultBean;
import com.netease.avg.a13.bean.H5CouponPickerBean;
import com.netease.avg.a13.bean.H5MyTitleBean;
import com.netease.avg.a13.bean.H5VideoAdOpenReqBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialShopBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.common.flutter.flutterbean.OpenEditorGameDetailBean;
import com.netease.avg.a13.common.flutter.flutterbean.OpenShareMaterialBean;
import com.netease.avg.a13.editormobile.GameEditorDetailFlutterFragment;
import com.netease.avg.a13.editormobile.GameMateriaManageFlutterFragment;
import com.netease.avg.a13.editormobile.GameMaterialShopFlutterFragment;
import com.netease.avg.a13.editormobile.GameUIHomelFlutterFragment;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicHomeFragment;
import com.netease.avg.a13.event.H5UpdateRealNameInfoEvent;
import com.netease.avg.a13.fragment.card.SendGifFragment;
import com.netease.avg.a13.fragment.celebrity.MyHonorTitleFragment;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.H5GameBigViewBean;
import com.netease.avg.a13.bean.H5GameEditoToastBean;
import com.netease.avg.a13.bean.H5GameEditorPublishBean;
import com.netease.avg.a13.bean.H5RoleGuardConfigBean;
import com.netease.avg.a13.bean.H5ShareImageInfo;
import com.netease.avg.a13.bean.H5WelfareCenterClaimRewardBean;
import com.netease.avg.a13.editormobile.EnginePublishDialog;
import com.netease.avg.a13.event.H5RoleGuardConfigChange;
import com.netease.avg.a13.fragment.desktop_widget.AddWidgetsFlutterFragment;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import android.annotation.TargetApi;
import com.netease.avg.a13.bean.GameEditorUploadFileRespBean;
import com.netease.avg.sdk.AvgSdkUtils;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;




/**
 * 普通h5页面
 */
public class H5PageFragment extends BaseFragment implements IUiListener {
    private static final String TAG = "H5PageFragment";
    /**
     * Header back button, found in onViewCreated and nulled in onDestroy; its click runs doBack.
     */
    public View mBack;
    /**
     * The "more" button that opens the share menu; it is hidden when mTagFrom is 1 or mHideTags is
     * set.
     */
    public View mIcMore;
    /**
     * Title view; onPageFinished writes the document title here and avgSetPageInfo can replace it.
     */
    public TextView mTitle;
    /**
     * Container the WebView is added to; its top margin is adjusted for home tab pages and for
     * mExtraTopMarginDp.
     */
    private FrameLayout mLayout;
    /**
     * Created in code in onViewCreated rather than taken from the layout, and destroyed and nulled
     * in onDestroy, so runnables posted before destruction may find it null.
     */
    private Html5WebView mWebView;
    /**
     * Load progress bar driven by the chrome client; it stays hidden during the first 800 ms after
     * the view opens and once progress reaches 100.
     */
    private ProgressBar mSeekBar;
    /**
     * URL given to a constructor; besides being loaded it is the share link fallback, the
     * reference for doBack's start-page check and the source of the game id in unlockGameEditor.
     */
    private String mUrl;
    /**
     * True for ordinary pages; false marks a home tab page, which hides the status bar and header,
     * defers loading through MainHomePageFragment.mNeedPagePreload and AppConfig.sHomeH5LoadRule,
     * and ignores avgPageFinish.
     */
    private boolean mIsNormalPage = true;
    /**
     * Set when avgPlayGame opens a game; onResume then tells the page avgGamePlayExit once and
     * clears it.
     */
    private boolean mFromGamePlay;
    /**
     * The running coin animation; showGoldenYuanbao cancels it before starting a new one.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * Hint view shown for three seconds by uploadMaterial when read-storage permission is missing.
     */
    public View mStoragePermissionLayout;

    /**
     * App versionName read in onViewCreated, replaced by an empty string if the lookup fails;
     * avgGetAppInfo returns it to the page.
     */
    private String mAppVersion;
    /**
     * Local path of the photo when exactly one photo is picked, recorded even if that photo fails
     * the size checks.
     */
    public String mCovePath;
    /**
     * Callback for the older single-Uri file chooser; answered and nulled when request code 1
     * returns.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback for onShowFileChooser; answered and nulled when request code 2 returns, and
     * cancelled with null if a new chooser opens first.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * onActivityResult compares against the literals 1, 2 and 300, which match these three
     * constants.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private static final int REQUEST_SELECT_FILE = 2;
    private static final int REQUEST_GAME_PACKAGE_PICKER = 300;
    /**
     * Created in onViewCreated on the main thread, so posts run there; onDestroy sets it to null,
     * which is why posting code checks it each time.
     */
    private Handler mHandler;
    /**
     * Marks a share as pending; each Glide callback returns early when it is false and clears it
     * after sharing, so one menu click shares at most once.
     */
    private boolean share = false;

    private String picUrl = "";
    /**
     * Path of the last image written by shareImage.
     */
    private String mFileName = "";
    /**
     * Taken just before the WebViewClient is installed; doRedirect compares against it to spot an
     * immediate redirect.
     */
    private long mStartTime;
    /**
     * Open time of the view; the progress bar is kept hidden while less than 800 ms have passed
     * since it.
     */
    private long mOpenTime;
    /**
     * Layout that hosts the ad view from showAdResultView; it is found after initData, so ad
     * callbacks check it for null.
     */
    private FrameLayout mAdLayout;
    /**
     * Shared between a reward-ad request and its 5 second timeout: cleared when a request starts,
     * set by onFetchedSuccess or by the timeout, whichever comes first.
     */
    private boolean mIsShowRewardVideo = false;
    /**
     * Whether mUrl has been loaded into the WebView; onDestroyView resets it so a recreated view
     * loads again.
     */
    private boolean mUrlLoaded;
    /**
     * Lock id the page passes to setEditorAutoUnlock; unlockGameEditor sends it as the body of the
     * unlock request.
     */
    private String mGameEditLockId;
    /**
     * Name prefix for uploaded images, set by uploadMaterial and used with mMaxIndex to name each
     * image.
     */
    private String mNamePrefix;
    /**
     * Extra top margin in dp; -1 means unset and leaves the layout margins alone.
     */
    private int mExtraTopMarginDp = -1;
    /**
     * Source type from a constructor: 1 hides the more button and progress bar, and 0 makes
     * onDestroy recheck the login when logged in.
     */
    private int mTagFrom;
    /**
     * Image uploads that failed to load back in the current batch; volatile because Glide
     * callbacks update it, and reset to 0 once the batch is reported.
     */
    private volatile int failCount = 0;
    /**
     * Scenario ids keyed by reward type, refilled on every requestYQRewardAd call and used only
     * for logging; types outside 1 to 6 map to null.
     */
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();
    private Map<Integer, String> mTestScenarioMap = new HashMap<>();
    /**
     * Share menu click handler, built by initListener; it stays null until initData gets past its
     * preload check or forceLoad runs.
     */
    private View.OnClickListener mShareListener;
    /**
     * Share menu popup, rebuilt every time the menu is opened and dismissed by most menu items.
     */
    private PopupWindow mSharePopView;


    @SuppressLint("ValidFragment")
    public H5PageFragment() {
        // This no-argument form leaves mUrl null, mIsNormalPage true and mTagFrom 0.
        super();
    }

    /**
     * Loads the page or defers it. Home tab pages do nothing until
     * MainHomePageFragment.mNeedPagePreload reaches 2; with AppConfig.sHomeH5LoadRule 1 they wait
     * for a matching HomeH5LoadEvent or forceLoad; every other case loads at once. Exceptions are
     * swallowed, which also skips initListener.
     */
    private void initData() {
        try{
            // Example: a home tab page with mNeedPagePreload 1 returns here, so neither the URL
            // nor the share listener is set up yet.
            if(!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2){
                return;
            }
            if(!mIsNormalPage && AppConfig.sHomeH5LoadRule == 1){
                // Deferred load: onEventMainThread11(HomeH5LoadEvent) or forceLoad loads the URL
                // later and sets the flag.
                mUrlLoaded =false;
            }else{
                mWebView.loadUrl(mUrl);
                mUrlLoaded =true;
            }
            // The share menu listener is created only once the page is loaded or its load is
            // scheduled.
            initListener();
        }catch (Exception e){

        }

    }


    /**
     * Fetches the user's real-name status and caches it only when the response carries a non-empty
     * certificate number; on any other response or a failure the previous value stays.
     * avgPersonInfoCollect code 3 reads the cache to choose between the info page and the auth
     * dialog.
     */
    private void getRealNameAuthInfo() {
        HashMap<String, String> headers = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/real-name/authentication", headers, new ResultCallback<RealNameAuthInfo>() {
            @Override
            public void onResponse(RealNameAuthInfo response) {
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
     * Writes login cookies for the portal domain before pages load. For each of the two stored
     * tokens only the text before the first ';' is kept, so a token "k=v; Path=/" becomes "k=v";
     * with removeAll true every existing cookie is cleared first.
     */
    private void doCookie(boolean removeAll) {

        // CookieSyncManager must have an instance before getInstance is called, and onDestroy
        // later calls CookieSyncManager.getInstance().stopSync().
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // onViewCreated passes true when nobody is logged in and toastLogin passes true after a
        // logout, so stale login cookies do not survive.
        if (removeAll) {
            cookieManager.removeAllCookie();
        }

        String token = "";
        if (!TextUtils.isEmpty(UserInfo.getA13Token())) {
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
        // flush writes the new cookies to persistent storage.
        cookieManager.flush();
    }

    /**
     * Called from onDestroy for pages with mTagFrom 0 while logged in: any reply without state
     * code 200000, including a null one, starts a new login; a network failure does nothing.
     */
    private void loadUserInfo() {
        HashMap<String, String> headers = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/login", headers, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                if (bean == null || bean.getState() == null || bean.getState().getCode() != 200000) {
                    LoginManager.getInstance().login(getActivity(), null, 0);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    /**
     * Last non-empty URL reported by the chrome client; it is the default share link and the value
     * doBack compares with mUrl.
     */
    private String mLastUrl;
    /**
     * Back mode the page sets through avgCanGoBack: "0" makes doBack close the page, "1" makes
     * doBackNew report the key as handled, "2" forwards it to the page, and the default "3" uses
     * history.
     */
    private String mCanGoBack = "3";


    /**
     * Asks the page to report its share fields. Each script reads an element by id and passes its
     * text or src to the matching bridge setter, which stores it in a field; if the element is
     * missing the script throws inside the page and that field keeps its old value.
     */
    private void getShareInfo(final WebView view) {
        if (view == null || mHandler == null) {
            return;
        }
        // The four requests run at 0, 20, 40 and 60 ms; the values arrive asynchronously through
        // the bridge, so the share menu may already be open before they are stored.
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

    /**
     * Triggered by H5FetchSceneTreeEvent; calls the page's fetchSceneTree on the main thread.
     */
    private void fetchSceneTree() {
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

    /**
     * One-shot flag: the next onViewCreated clears it and scrolls the page to WelfareCenterHome
     * two seconds later.
     */
    public static boolean sNeedScrollBottom = false;

    /**
     * Outreach types passed between the welfare bridge calls, showAdResultView,
     * getMissionEcpmPoint and claimReward; showAdResultView compares with the same strings written
     * out, so both must stay equal.
     */
    private static final String INTERACTIVE_WORKS = "INTERACTIVE_WORKS";
    private static final String WELFARE_CENTER_OPENBOX = "WELFARE_CENTER_OPENBOX";
    private static final String WELFARE_RED_PACKET = "WELFARE_RED_PACKET";
    private static final String GAME_AD_MISSION = "GAME_AD_MISSION";

    /**
     * Missions cached by loadWelfareMission, one per type (1, 10, 5, 4, 3 and 15 for the fields
     * below in order); each stays null until a successful load contains that type.
     */
    private WelfareListBean.DataBean mSignInWelfare;
    private WelfareListBean.DataBean mRedPacketWelfare;
    private WelfareListBean.DataBean mInteractiveWelfare;
    private WelfareListBean.DataBean mOpenBoxAdWelfare;
    private WelfareListBean.DataBean mCenterVideoWelfare;
    private WelfareListBean.DataBean mGameVideoAdWelfare;


    /**
     * One-shot flag set by avgOpenPayUrl; the next page whose onViewCreated sees a non-empty URL
     * and a header hides the header and progress bar and clears it.
     */
    public static boolean sPendingHideHeader = false;

    /**
     * Claims a welfare mission reward and refreshes the coin balance on success.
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
                // State code 200000 is the success code; the balance event is posted only while
                // the activity is alive, and other states show the server message as a toast.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        EventBus.getDefault().post(new UpdateQyCoinEvent());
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
     * Runs once an ad view is loaded: fetches the per-ad bonus for the mission, fills the ad
     * view's reward labels, shows it in mAdLayout and then claims the reward.
     */
    private void getMissionEcpmPoint(AdInfo info, final YQAdView adView, final int yqCoin, final String outreachType, final int taskType) {
        String ecpm = "";
        if (info != null && info.getBidPrice() != null && info.getBidFactor() != null) {
            // The eCPM sent to the server is bid price times bid factor written without exponent;
            // for decimal values 12.5 and 0.8 it is "10.00". Without both values it stays empty.
            ecpm = info.getBidPrice().multiply(info.getBidFactor()).toPlainString();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ecpm", ecpm);
        String url = "";
        // An explicit task type wins; otherwise game-ad missions use 0 and the other outreach
        // types use the type of their cached mission, which must already be loaded.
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
                    // Both labels are the amount followed by a fixed suffix: the amount passed in,
                    // and the single-ad bonus from the response.
                    map.put("last_reward", yqCoin + "\u79ef\u5206");
                    map.put("reward", response.getData().getSingleAdBonus() + "\u79ef\u5206");
                    adView.bindView(map);
                    // Views must be changed on the main thread, so dismissing the loading dialog
                    // and swapping the ad view are posted.
                    if (mAdLayout != null && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (redPacketLoadingDialog != null && redPacketLoadingDialog.isShowing()) {
                                    redPacketLoadingDialog.dismiss();
                                }
                                mAdLayout.setVisibility(View.VISIBLE);
                                mAdLayout.removeAllViews();
                                mAdLayout.addView(adView);
                            }
                        });
                    }
                    // The claim is sent as soon as the view is bound, not when the ad has been
                    // watched.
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
     * Called after shouldOverrideUrlLoading hands a URL to the app's own navigation: if that
     * happened within 500 ms of setting up the WebView, the page was only a redirect and is
     * closed. Math.abs keeps a clock set backwards from being read as a long delay.
     */
    private void doRedirect() {
        long duration = System.currentTimeMillis() - mStartTime;
        if (Math.abs(duration) < 500) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Opens the photo picker with request code 233, whose result onActivityResult treats as picked
     * photos. a_2.b_4 is reset before each launch, and passing the fragment sends the result to
     * this fragment.
     */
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
     * Claims mission 13; on success it reloads the missions, then on the main thread shows the
     * finish dialog with the coins from the response and reloads once more. Reward type 104 in
     * both reward-ad flows leads here.
     */
    private void claimLuckyBag() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(13);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(final GetWelfareResultBean response) {
                // isAdded is checked so the dialog is not built for a fragment that has left its
                // activity.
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
     * Claims mission 10 with the same success and failure handling as claimReward.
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
                        EventBus.getDefault().post(new UpdateQyCoinEvent());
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
     * Claims mission 15 with the same success and failure handling as claimReward.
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
                        EventBus.getDefault().post(new UpdateQyCoinEvent());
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
     * Created in onViewCreated and nulled in onDestroy; bridge methods that use it check for null
     * first.
     */
    private Gson mGson;
    /**
     * Position of this page in the home pager, -1 when not given; a HomeH5LoadEvent loads the page
     * only when its position matches.
     */
    private int mPagePos = -1;
    /**
     * Selects the thinner top margin for home tab pages.
     */
    private boolean mIsHomePageV2 = false;
    /**
     * Activity decor view that the coin animation layout is added to.
     */
    private ViewGroup mViewGroup;
    /**
     * Highest existing material index from uploadMaterial; uploaded images are numbered from one
     * above it.
     */
    private int mMaxIndex;
    /**
     * Height, width and byte count of the last bitmap measured, overwritten by each image in an
     * upload batch.
     */
    private int mHeight;
    private int mWidth;
    private int mSize;

    private View mYuanbaoContainer;

    private PopupWindow mSavePopView;
    /**
     * Kept so showWelfareSignDialog does not open a second sign-in dialog while one is showing.
     */
    private WelfareCenterDayActiveDialogNew dayActiveDialog;

    /**
     * Set when a share is handed to the WeChat app; onResume then reports a successful share
     * through toastShare, which clears it.
     */
    private boolean mFromWx = false;
    private boolean mLoginFromH5 = false;  //由h5打开的登录系统

    /**
     * Tells the page how a recharge ended; onResume passes the outcome taken from
     * AppConfig.sH5FromRecharge. The JavaScript call is run on the UI thread, and nothing happens
     * if the activity is finishing.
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


    /**
     * Same name the bridge is registered and removed under.
     */
    private final String HTML_TAG = "AVG_BRIDGE";
    /**
     * Share title: onPageFinished stores the document title, shareTitle can override it, and the
     * share menu falls back to a fixed text when it is empty.
     */
    private String mTitleString = "";
    /**
     * Share description reported by the page through shareDescription.
     */
    private String mShareString = "";
    /**
     * Link for the current share, chosen in the menu handler from mWebViewShareUrl or mLastUrl.
     */
    private String shareUrl;
    private String shareDescription;
    /**
     * Share image URL reported by the page; Glide loads it for the thumbnail.
     */
    private String mShareImg;
    /**
     * Share link reported by the page; it takes precedence over the last loaded URL.
     */
    private String mWebViewShareUrl;
    /**
     * Picks the full-screen layout in onCreateView, so setFullScreen must be called before the
     * view is created.
     */
    private boolean mFullScreen = false;
    /**
     * Image files written by shareImage; onDestroy deletes them on a background thread.
     */
    private List<String> mFiles = new ArrayList<>();
    /**
     * Audio items picked in the last selection, in order; UploadAudioListener reads them by index
     * to fill size, duration and name.
     */
    private List<MediaInfo> mAudioLocals = new ArrayList<>();

    /**
     * Raw JSON from uploadMaterial, echoed back as the config of the upload result.
     */
    private String mUploadMaterialParam = "";

    /**
     * Generation number for zip uploads: avgUploadGamePackage and avgCancelUploadGamePackage
     * increment it, and every copy, progress and result step compares its own value and drops its
     * work when they differ. Volatile because the copy thread and upload callbacks read it.
     */
    private volatile int mZipUploadToken = 0;

    /**
     * Real-name data cached by getRealNameAuthInfo; null until a response with a certificate
     * number arrives.
     */
    private RealNameAuthInfo.DataBean mRealNameAuthInfo;

    /**
     * Loading dialog shared by the welfare bridge calls; each call replaces it, and the ad flows
     * dismiss it when a view is shown, fails or is skipped.
     */
    private LoadingDialog redPacketLoadingDialog = null;

    /**
     * Copies the picked document into the cache directory under a timestamped .zip name and
     * returns its path. The token is checked before each chunk of up to 8192 bytes, so a newer
     * pick or a cancel stops the copy, deletes the partial file and returns null; a null stream or
     * an IOException also returns null after cleanup.
     */
    private String copyUriToTempFile(Activity context, Uri uri, int token) {
        File tmp = null;
        InputStream is = null;
        FileOutputStream out = null;
        try {
            // 临时文件 — 存放在缓存目录，不需要存储权限
            tmp = new File(context.getCacheDir(),
                    "zip_upload_" + System.currentTimeMillis() + ".zip");
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) return null;

            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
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
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
            if (tmp != null) tmp.delete();
            return null;
        }
    }

    /**
     * Finds a display name for the picked document: a content query for the display-name column
     * first, then the last path segment, and finally a generated name such as
     * game_package_<millis>.zip. Query errors are swallowed and the cursor is always closed.
     */
    private String getFileNameFromUri(Activity context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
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

    /**
     * Fetches the mission list and caches one mission per known type on the main thread; a later
     * entry with the same type replaces an earlier one. The welfare bridge calls read these fields
     * 200 ms after starting this request, so they see what the last finished load left.
     */
    private void loadWelfareMission() {
        HashMap<String, String> hashMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/mission", hashMap,

                new ResultCallback<WelfareListBean>() {
                    @Override
                    public void onResponse(final WelfareListBean response) {
                        if (mHandler != null && response != null && response.getData() != null && response.getData().getMissions() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    List<WelfareListBean.DataBean> mList = new ArrayList<>();
                                    for (int i = 0; i < response.getData().getMissions().size(); i++) {
                                        WelfareListBean.DataBean dataBean = response.getData().getMissions().get(i);
                                        if (dataBean == null) {
                                            continue;
                                        }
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
                        // The missions only feed the bridge's welfare calls: the page stays as it is.
                    }
                });
    }

    /**
     * 通知WebView显示文件上传进度（首次通知，进度0%）
     */
    private void notifyZipUploadFirstProgress(final String fileName, final long fileSize, final int token) {
        // Sends the 0% progress state with the file name and size; remainingSeconds is null
        // because no speed is known yet.
        if (mWebView == null || mHandler == null) return;
        // Backslashes are escaped before quotes so the backslashes added for quotes are not
        // doubled; a"b\c becomes a\"b\\c, which is safe inside the JSON string literal.
        final String fileNameSafe = fileName != null ? fileName.replace("\\", "\\\\").replace("\"", "\\\"") : "";
        final String json = "{\"percent\":0,\"fileName\":\"" + fileNameSafe + "\",\"fileSize\":" + fileSize
                + ",\"remainingSeconds\":null}";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, since a cancel or a new pick can arrive
                // between posting and running.
                if (token != mZipUploadToken || mWebView == null) return;
                mWebView.loadUrl("javascript:window.AVGJSBridge.avgUploadGamePackageProgress(" + json + ")");
            }
        });
    }

    /**
     * 通知WebView文件上传结果
     */
    private void notifyZipUploadResult(boolean success, String urlOrNull, String fileName, long fileSize, String errorMsg) {
        // Builds the final upload result for the page and posts it; callers decide whether the
        // upload is still current before calling. A failure with no message reports a default
        // text.
        if (mWebView == null || mHandler == null) return;
        String json;
        if (success) {
            // Same escaping order as the progress notice: backslashes first, then quotes.
            String urlSafe = urlOrNull != null ? urlOrNull.replace("\\", "\\\\").replace("\"", "\\\"") : "";
            String fileNameSafe = fileName != null ? fileName.replace("\\", "\\\\").replace("\"", "\\\"") : "";
            json = "{\"success\":true,\"url\":\"" + urlSafe + "\",\"fileName\":\"" + fileNameSafe + "\",\"fileSize\":" + fileSize + "}";
        } else {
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
    /**
     * Asks the page to reload itself through its own reloadPage function instead of reloading the
     * URL.
     */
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
        // One-element array so the ad callbacks can store the coins granted; it stays 0 until the
        // reward log answers, and onWatchedSuccess shows no dialog while it is 0.
        final int[] saveYqCoin = {0};
        // The maps are refilled on each call; requestYQRewardAdAgain reads them without refilling,
        // so it uses the entries from the call that started the chain.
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
        // Cleared so the 5 second fallback below can tell whether this request has reported a
        // fetched ad.
        mIsShowRewardVideo = false;
        // Local dialog for this request; fetch failure, abort, reward exchange or the 5 second
        // fallback dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // The timeout is posted from a posted runnable, so it starts from when the main thread
        // next runs, and only while the fragment is added.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is cleared for each request and set once the ad is
                                // fetched, so this 5 second fallback dismisses the loading dialog
                                // only if the ad has not reported back.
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

        // Network types 0 and 4 use the release placement, switched to the alternative welfare
        // placement when MainActivity.sOpenHuaweiVivoWelfareKey is on and the channel is one of
        // the three listed; any other network type uses the test placement.
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
            } else {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID;
            }
        } else {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }

        // The scenario follows the same release or test split and is chosen by reward type; types
        // outside 1 to 6, such as 104, get null.
        String scenario = "";
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            scenario = mMainScenarioMap.get(type);
        } else {
            scenario = mTestScenarioMap.get(type);
        }
        // Copied into finals so the listener's callbacks can read them.
        final String finalPlacementId = placementId;
        final String finalScenario = scenario;
        YQAdSdk.OnYQRewardAdListener rewardAdListener = new YQAdSdk.OnYQRewardAdListener() {

            // mProgressDialog is inherited from BaseFragment; the message is set after showing.
            @Override
            public void showLoading() {
                AdLog.d("【激励广告】一请showLoading");
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }

            // Dismissal is delayed 500 ms and skipped once the fragment is no longer added.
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
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】一请onFetchedSuccess");
                // Marks the ad as fetched so the 5 second fallback leaves the loading dialog
                // alone.
                mIsShowRewardVideo = true;
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】一请onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, false);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // After a watched ad, the next ad is requested while slots remain; with
            // remainSlotCount 3 the follow-up gets 2. The follow-up uses fixed "REWARDVIDEO" and
            // "10002" rather than the category and location of this call.
            @Override
            public void onWatchedSuccess(AdInfo info, boolean isClicked) {
                AdLog.d("【激励广告】一请onWatchedSuccess：" + info);
                YQAdSdk.showToastRewardInfo(true, false);
                if (remainSlotCount > 1) {
                    requestYQRewardAdAgain(remainSlotCount - 1, type, rewardSigin, "REWARDVIDEO", "10002");
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The coin amount is written by the reward-log callback in
                            // exchangeReward; if that has not answered by the time this runs, no
                            // dialog is shown and the page is not told.
                            if (saveYqCoin[0] <= 0) return;
                            final WelfareVideoRewardDialog welfareVideoRewardDialog = new WelfareVideoRewardDialog(getActivity(), saveYqCoin[0]);
                            welfareVideoRewardDialog.show();
                            mWebView.loadUrl("javascript:window.openVideoAdCallback()");
                            // The reward dialog closes itself after two seconds.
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

            // Grants the reward: type 104 also claims the lucky bag, the show is logged with the
            // eCPM, and the log callback stores the granted coins, reloads the missions, reports
            // the amount to the SDK when it is 0 or more and posts GetYcyRewardAdEvent.
            @Override
            public void exchangeReward(AdInfo info) {
                AdLog.d("【激励广告】一请exchangeReward：" + info);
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
                        price = info.getBidPrice().multiply(info.getBidFactor()).toPlainString();
                    }
                    // The log call has two forms: with bid data, ad type and source when AdInfo is
                    // present, and with zero and empty values when it is not.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, info.getAdType(), info.getAdSource() + "", finalScenario, price, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String uniquelyIdentifies) {
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                            }
                            EventBus.getDefault().post(new GetYcyRewardAdEvent());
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
                            EventBus.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                }
                // rewardSigin is true only for the sign-in dialog's rewardSigin path, which then
                // tells listeners through WelfareDayActiveSignEvent.
                if (rewardSigin) {

                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // Before the next ad, fetches mission type `type` and hands its coin amount to the SDK
            // as the next reward, then calls the page's openVideoAdCallback.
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
                                // No next amount for the SDK: the page stays as it is.
                            }
                        });
            }

            // The SDK asks for another ad: a new first-ad request starts with one slot less and
            // the same category and location.
            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】一请onPlayNextAd");
                if (remainSlotCount > 1) {
                    requestYQRewardAd(remainSlotCount - 1, type, rewardSigin, category, location);
                }
            }
        };
        // The remaining slot count is passed to the SDK along with the fixed "REWARDVIDEO" and
        // "10002" values.
        AdRewardBuilder adRewardBuilder = new AdRewardBuilder.Builder(category,
                location, "REWARDVIDEO", "10002", remainSlotCount).build();
        YQAdSdk.playRewardAdForYCY(getActivity(), adRewardBuilder, rewardAdListener);
    }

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
        // Unused beyond storing the coins; this variant reports rewards straight to the SDK and
        // the page instead of showing a dialog.
        final int[] saveYqCoin = new int[]{0};
        // Cleared so the 5 second timeout can tell whether this follow-up ad was fetched.
        mIsShowRewardVideo = false;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This variant uses the inherited progress dialog instead of a local loading
                    // dialog.
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is cleared for each request and set once the ad is
                                // fetched, so this timeout closes the dialog and asks the user to
                                // retry only if the ad has not reported back.
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                // Reaching this point means no ad was fetched within five seconds,
                                // so the dialog is closed and the user is asked to retry.
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 5000);
                    }
                }
            });
        }

        // Same placement choice as requestYQRewardAd; placement and scenario here only go to the
        // reward log.
        String mPlacementId = PlacementIdUtil.WELFARE_REWARD_ID;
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
                // Stops the 5 second timeout from closing the dialog and showing the retry toast.
                mIsShowRewardVideo = true;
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
                    if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                        ecpm = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                    }
                    // Unlike the first ad, the reward is reported to the SDK with the first
                    // argument true and the success toast is shown unconditionally, then the page
                    // is told through openVideoAdCallback.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalMPlacementId, adInfo.getAdType(), adInfo.getAdSource() + "", finalMScenarioId, ecpm, new A13LogManager.WelfareShowCallback() {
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
                } else {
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
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】二请onPlayNextAd");
                if (remainCount > 1) {
                    // The next ad goes back through requestYQRewardAd with one slot less, which
                    // refills the scenario maps and resets the timeout flag.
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
     * Saves a data-URL image into the album. The text after the first comma is base64-decoded into
     * a file under the picture directory, CommonUtil.saveToAlbum copies it with the given channel
     * (avgSaveFile passes the MIME type), and the temporary file is deleted. Empty data or name, a
     * missing comma or any exception returns false.
     */
    private boolean saveImageToPhotos(String base64, String imgName, String channel) {
        String base64IMG = base64;
        if (!TextUtils.isEmpty(base64IMG) && !TextUtils.isEmpty(imgName)) {
            OutputStream outStream = null;
            boolean saveToAlbum = false;

            boolean result;
            try {
                byte[] dataByte = Base64.decode(base64IMG.split(",")[1], 0);

                for (int i = 0; i < dataByte.length; ++i) {
                    if (dataByte[i] < 0) {
                        dataByte[i] = (byte) (dataByte[i] + 256);
                    }
                }

                File pictureDir = new File(SDCardUtil.getPictureDir(), ".").getCanonicalFile();
                File file = new File(SDCardUtil.getPictureDir(), imgName);
                // The canonical path must stay inside the picture directory, so a name such as
                // "../x.png" resolves outside it and the save is refused.
                if (!file.getCanonicalPath().startsWith(pictureDir.getPath() + File.separator)) {
                    return false;
                }
                outStream = new FileOutputStream(file);
                outStream.write(dataByte);
                outStream.flush();
                outStream.close();
                saveToAlbum = CommonUtil.saveToAlbum(getActivity(), file, channel);
                if (!file.delete()) {
                    L.error("H5PageFragment", "saveImageToPhotos delete file fail: %s", new Object[]{file.getAbsolutePath()});
                }

                // The result is that of the album copy, even if deleting the temporary file fails.
                result = saveToAlbum;
            } catch (Exception e) {
                result = false;
                return result;
            } finally {
                // Closes the stream again on every path, covering exceptions thrown before the
                // explicit close.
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
     * Requests an ad view whose result drives the reward: loading failure claims the reward
     * directly, a loaded view goes through getMissionEcpmPoint, a finished view logs the show and
     * shows the coin dialog, and any close calls the matching page callback.
     */
    private void showAdResultView(final int yqCoin, final int oldYqCoin, final String outreachType, final int taskType) {

        Log.e("TAG", "showAdResultView");

        // taskType 7 and 8 come first, then the outreach type, with "10011" as the default;
        // taskType 0 with INTERACTIVE_WORKS gives "10013", and taskType 7 gives "10005" whatever
        // the outreach type.
        String scenarioId = "10011";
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
                // Without an ad view the reward is still claimed, after the loading dialog is
                // closed.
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
                // Shows the view and claims the reward through the mission's bonus lookup.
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
                // The ad view is removed on the main thread once the reward condition is met.
                if (mAdLayout != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdLayout.removeAllViews();
                            mAdLayout.setVisibility(View.GONE);
                        }
                    });
                }
                String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
                String ecpm = "";
                if (adInfo != null && adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                    ecpm = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                }
                // The logged type: an explicit task type is kept; otherwise red packets use the
                // cached mission's type, game-ad missions 105, open-box 4 and interactive works 5,
                // and anything else stays 0.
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
                // This log always uses the release welfare placement and an empty scenario,
                // whatever the network type.
                A13LogManager.getInstance().logWelfareAdShow(3, type, placementId, 0, "", "", ecpm, new A13LogManager.WelfareShowCallback() {
                    @Override
                    public void onYqCoin(int yqCoin, String title) {
                        // The coin dialog closes itself after two seconds through the decor view's
                        // handler.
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
                // Each outreach type calls its own page function, guarded with "f && f()" so a
                // page without it ignores the call; with no outreach type a non-zero task type
                // sends the callback bean with that type, such as 7.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The reward-ad SDK is initialised with every fragment and released again at the end of
        // onDestroy.
        super.onCreate(savedInstanceState);
        //初始化广告
        YQAdSdk.initRewardAd(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (mFullScreen) {
            view = inflater.inflate(R.layout.full_screen_activity_web, container, false);
        } else {
            view = inflater.inflate(R.layout.activity_web, container, false);
        }
        return view;
    }

    /**
     * Plays the coin animation once ever: AppTokenUtil stores that it has been shown, and later
     * calls return at once. The layout is added to the activity's decor view over everything else.
     */
    private void showGoldenYuanbao() {
        if (AppTokenUtil.getShowWelfareYuanbaoAnimator()) {
            return;
        }
        AppTokenUtil.setShowWelfareYuanbaoAnimator(true);
        mInflater = LayoutInflater.from(getActivity());
        mYuanbaoContainer = mInflater.inflate(R.layout.welfare_golden_yuanbao_layout, null, false);
        final ImageView yuanbao = mYuanbaoContainer.findViewById(R.id.ic_yuanbao);
        mViewGroup = (ViewGroup) (getActivity().getWindow().getDecorView());
        mViewGroup.addView(mYuanbaoContainer);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        yuanbao.setVisibility(View.VISIBLE);
        yuanbao.setAlpha(1.0f);
        // Each animator runs 200 ms and repeats 5 times, so it plays 6 times in all, about 1200
        // ms, shrinking to 0.2 and rising by 60 dp.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(yuanbao, "scaleX", 1.0f, 0.2f);
        animatorX.setDuration(200);
        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorX.setRepeatCount(5);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(yuanbao, "scaleY", 1.0f, 0.2f);
        animatorY.setDuration(200);
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.setRepeatCount(5);

        ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(yuanbao, "translationY", 0, -UIUtils.dp2Px(60));
        animatorTransY.setDuration(200);
        animatorTransY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorTransY.setRepeatCount(5);
        animatorTransY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The animation can end after the fragment is gone; the container is then left as
                // it is.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (yuanbao != null) {
                    // The container is hidden, not removed from the decor view.
                    mYuanbaoContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY, animatorTransY);
        mAnimatorSet.start();
    }


    /**
     * Opens the sign-in dialog unless one is already showing; the eCPM passed in comes from the
     * sign-in ad request and is empty when no ad was fetched. Each dialog action maps to a
     * reward-ad request, a mission reload or a page callback.
     */
    private void showWelfareSignDialog(final String ecpm) {
        Dialog dayActiveDialog = this.dayActiveDialog;
        if ((dayActiveDialog != null) && dayActiveDialog.isShowing()) {
            return;
        }

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // dismissLoadingView is inherited from BaseFragment.
                    dismissLoadingView();
                    H5PageFragment.this.dayActiveDialog = new WelfareCenterDayActiveDialogNew(getActivity(), mSignInWelfare, ecpm,
                            new WelfareCenterDayActiveDialogNew.Callback() {
                                @Override
                                public void close() {

                                }

                                @Override
                                public void rewardSigin() {
                                    // The mission's remaining times become the ad chain's slot
                                    // count, and true makes the reward exchange post
                                    // WelfareDayActiveSignEvent.
                                    requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), true,
                                            "REWARDVIDEO", "10000");

                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWebView.loadUrl("javascript:window.openWelfareSignViewCallback()");
                                            }
                                        });
                                    }
                                    if (mHandler != null) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The coin animation starts 100 ms after the page
                                                // callback is posted.
                                                showGoldenYuanbao();
                                            }
                                        }, 100);
                                    }
                                }

                                @Override
                                public void reward() {
                                    // Same ad chain without the sign-in event; the missions are
                                    // reloaded straight away.
                                    requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), false,
                                            "REWARDVIDEO", "10000");

                                    loadWelfareMission();
                                }

                                @Override
                                public void sigin() {
                                    if (mHandler != null) {
                                        // The reload waits 200 ms after signing in.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadWelfareMission();
                                            }
                                        }, 200);
                                    }

                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWebView.loadUrl("javascript:window.openWelfareSignViewCallback()");
                                            }
                                        });
                                    }
                                    if (mHandler != null) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showGoldenYuanbao();
                                            }
                                        }, 100);
                                    }
                                }

                                @Override
                                public void scrollElementTo() {
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWebView.loadUrl("javascript:window.scrollElementTo('WelfareCenterHome')");
                                            }
                                        });
                                    }
                                }
                            });
                    H5PageFragment.this.dayActiveDialog.show();
                }
            });
        }
    }

    /**
     * Decodes a data-URL image: the part after the first comma is base64-decoded into a Bitmap.
     * Returns null when the input is null, has no comma, is not valid base64 or cannot be decoded
     * as an image.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            String[] split = string.split(",");
            byte[] decodeByte = Base64.decode(split[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reacts to a login change: a logout clears all cookies before the token cookies are written
     * again, a login only rewrites them; then the page learns the new state through
     * avgLoginStatusChange. Exceptions are swallowed.
     */
    private void toastLogin(boolean success) {
        try {
            doCookie(!success);
            if(mWebView!=null) {
                L.error("H5PageFragment", "toastLogin succ:" + success);
                if (success) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(true)");
                } else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(false)");
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Releases the editor lock the page registered through setEditorAutoUnlock, using the game id
     * in mUrl. Runs from onDestroyView and before a page reload, and does nothing for URLs outside
     * the editor or without a lock id.
     */
    private void unlockGameEditor() {
        L.info("H5PageFragment", "unlockGameEditor mUrl:" + mUrl + " sid:" + mGameEditLockId);
        if (mUrl == null || !mUrl.contains("/avg-maker/editor") || mGameEditLockId == null) {
            return;
        }
        // The marker is 16 characters long, so +17 also skips the following slash:
        // ".../avg-maker/editor/123?x=1" yields "123".
        int gameIdStartIndex = mUrl.indexOf("avg-maker/editor") + 17;
        int gameIdEndIndex = mUrl.indexOf('?');
        L.info("H5PageFragment", "unlockGameEditor gameIdStartIndex:" + gameIdStartIndex + " gameIdEndIndex:" + gameIdEndIndex);
        // A URL without '?' gives -1 here and is skipped, as is one whose '?' comes before the id.
        if (gameIdEndIndex <= gameIdStartIndex || gameIdStartIndex <= 0) {
            return;
        }
        String gameId = mUrl.substring(gameIdStartIndex, gameIdEndIndex);
        String url = String.format("http://api.example/avg-editor-api/game/%s/cooperate/lock", gameId);
        L.info("H5PageFragment", "unlockGameEditor start gameId:" + gameId);
        // The lock id is sent as the body of the DELETE request; both outcomes are only logged.
        OkHttpManager.getInstance().deleteAsyn(url, mGameEditLockId, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String failure) {
                L.info("H5PageFragment", "unlockGameEditor fail:" + failure);
            }

            @Override
            public void onResponse(BaseBean bean) {
                L.info("H5PageFragment", "unlockGameEditor response:" + bean.getState());
            }
        });
    }

    // 上传 zip 包到 FP（后台线程执行）
    private void uploadZipPackageFromUri(final Uri uri, final String fileName, final int token) {
        // Copies and uploads on a new thread, since reading the document and writing the cache
        // file must stay off the main thread. A failed copy is reported only while this token is
        // still current.
        final Activity activity = getActivity();
        if (activity == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String localPath = copyUriToTempFile(activity, uri, token);
                if (localPath == null) {
                    if (token == mZipUploadToken) {
                        notifyZipUploadResult(false, null, null, 0, "文件读取失败");
                    }
                    return;
                }
                // 已有更新的上传请求时丢弃本次拷贝的文件
                if (token != mZipUploadToken) {
                    new File(localPath).delete();
                    return;
                }
                // The page first gets a 0% notice with name and size; the listener then owns the
                // temporary file and deletes it when the upload ends.
                long fileSize = new File(localPath).length();
                notifyZipUploadFirstProgress(fileName, fileSize, token);
                List<String> paths = new ArrayList<>();
                paths.add(localPath);
                // Upload type 5 is the one the zip listener also uses when it retries.
                ImageLoadManager.getInstance().upLoadFileToFp(5, paths,
                        new UploadZipPackageListener(H5PageFragment.this, fileName, fileSize, localPath, token));
            }
        }).start();
    }

    /**
     * Back handling for the header button and the page's topBack icon. Checks run in order: a page
     * that set "0" closes; a page back at its start URL closes instead of stepping into earlier
     * history; otherwise the WebView goes back if it can, and the page closes when it cannot.
     */
    public void doBack() {
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mLastUrl)) {
            if (mLastUrl.replace("mobile/", "").equals(mUrl.replace("mobile/", ""))) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                return;
            }
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Back handling that reports whether the key was consumed, for callers that close the page
     * themselves when it was not. "1" consumes it with no action, "2" hands it to the page's
     * onPressBackCallback, and otherwise history is used unless the page is at its start URL.
     */
    public boolean doBackNew() {
        boolean isHandled = false;
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {

        }
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("1")) {
            isHandled = true;
        }
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("2")) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:window.onPressBackCallback&&window.onPressBackCallback()");
                        }
                    }
                });
            }
            isHandled = true;
        } else {
            if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mLastUrl)
                    || !mLastUrl.replace("mobile/", "").equals(mUrl.replace("mobile/", ""))) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    isHandled = true;
                }
            }
        }
        return isHandled;
    }

    /**
     * Loads a deferred page and builds the share listener; it does nothing once the page is
     * loaded, before the WebView exists or when there is no URL.
     */
    public void forceLoad() {
        try {
            if (mWebView != null && !mUrlLoaded && !TextUtils.isEmpty(mUrl)) {
                mWebView.loadUrl(mUrl);
                mUrlLoaded = true;
                initListener();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches every result this page started: zip picks (300), photos (233), audio (265), the
     * two file choosers (2 and 1), then QQ SDK results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 300: 选择 zip 包
        if (requestCode == 300) {
            if (resultCode != Activity.RESULT_OK) {
                notifyZipUploadResult(false, null, null, 0, "已取消选择文件");
                return;
            }
            if (intent == null || intent.getData() == null) {
                notifyZipUploadResult(false, null, null, 0, "文件读取失败");
                return;
            }
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == 233) {
                // 选择图片
                ArrayList<String> selectedPhotos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> paths = new ArrayList<>();
                for (String path : selectedPhotos) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding only the bounds reads the image size without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // Photos wider or taller than 2400 px, or of 2097152 bytes (2 × 1024 × 1024)
                    // or more, are skipped with a toast while the others are still uploaded.
                    if (outWidth > 2400) {
                        ToastUtil.getInstance().toast("请选择宽度不超过2400像素");
                        continue;
                    }
                    if (outHeight > 2400) {
                        ToastUtil.getInstance().toast("请选择高度不超过2400像素");
                        continue;
                    }
                    if (new File(path).length() >= 2097152L) {
                        ToastUtil.getInstance().toast("上传素材不可超过2M");
                        continue;
                    }
                    paths.add(path);
                }
                // The upload is started even when every photo was rejected, with an empty list.
                ImageLoadManager.updateFromType(12);
                ImageLoadManager.getInstance().upLoadFileToFp(3, paths, new UploadImageListener(this));
                // With exactly one photo, the first selection is also measured, whether or not it
                // passed the checks.
                if (selectedPhotos.size() == 1) {
                    mCovePath = selectedPhotos.get(0);
                    GlideApp.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(mCovePath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                @Nullable Transition<? super Bitmap> transition) {
                            L.error("H5PageFragment", "0sdds" + bitmap.getWidth() + bitmap.getHeight());
                            mHeight = bitmap.getHeight();
                            mWidth = bitmap.getWidth();
                            mSize = bitmap.getByteCount();
                        }
                    });
                }
            } else if (requestCode == 265) {
                // 选择音频
                ArrayList<MediaInfo> pickedMedia = intent.getParcelableArrayListExtra("EXTRA_picked_media_list");
                List<String> paths = new ArrayList<>();
                // The list is cleared first so UploadAudioListener's index matches this selection.
                mAudioLocals.clear();
                for (MediaInfo info : pickedMedia) {
                    paths.add(info.a0());
                    mAudioLocals.add(info);
                }
                ImageLoadManager.getInstance().upLoadFileToFp(2, paths, new UploadAudioListener(this));
            } else if (requestCode == 300) {
                Uri data = intent.getData();
                if (data != null) {
                    FragmentActivity activity = getActivity();
                    // The current token is passed as is, so a later pick or cancel makes this
                    // upload stale.
                    uploadZipPackageFromUri(data,
                            activity != null ? getFileNameFromUri(activity, data) : "game_package.zip", mZipUploadToken);
                } else {
                    notifyZipUploadResult(false, null, null, 0, "文件读取失败");
                }
            }
        }
        // WebView 文件选择回调
        if (requestCode == 2) {
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else if (requestCode == 1) {
            if (mUploadMessage == null) {
                return;
            }
            // The older chooser receives null unless the pick succeeded.
            Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // Every result is offered to the Tencent SDK so QQ share callbacks reach this fragment's
        // IUiListener methods; the chooser branches return before this when their callback is
        // null.
        Tencent.onActivityResultData(requestCode, resultCode, intent, this);
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(intent, this);
        }
    }

    /**
     * Deletes shared image files, rechecks the login, tears down the WebView and clears fields so
     * queued callbacks find nulls. The file list is captured before mFiles is nulled, so the
     * background thread still has it.
     */
    @Override
    public void onDestroy() {
        try {
            final List<String> files = mFiles;
            if (mFiles.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (files != null) {
                                for (String s : files) {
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

            // Only pages with mTagFrom 0 recheck the login when closing.
            if (mTagFrom == 0 && AppTokenUtil.hasLogin()) {
                loadUserInfo();
            }
        } catch (Exception e) {

        }
        CommonUtil.shareHandler = null;
        try {
            // The WebView is stopped, stripped of its bridge and clients and destroyed, then
            // detached from its parent; errors are swallowed and super.onDestroy still runs.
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
        // Pairs with the initRewardAd call in onCreate.
        YQAdSdk.destroyRewardAd();
    }

    @Override
    public void onDestroyView() {
        // Paired with onViewCreated: the EventBus registration made there ends here, and clearing
        // mUrlLoaded makes a recreated view load the page again.
        super.onDestroyView();
        mLoginFromH5 = false;
        mUrlLoaded = false;
        EventBus.getDefault().unregister(this);
        unlockGameEditor();
    }

    /**
     * Home tab pages start loading once preloading reaches 2. Each event runs initData again, so
     * under any load rule other than 1 the URL is loaded again.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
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

    /**
     * Under load rule 1 a home tab page loads only when the event is for its own position and it
     * has not loaded yet; this path does not build the share listener.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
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


    /**
     * Reports what happened while the page was in the background: a WeChat share, a recharge
     * outcome, a game exit and a login started from the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            toastShare(true);
        }
        // 1 means success and -1 failure; the flag is reset afterwards so the result is reported
        // once.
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
        // A login started by avgShowLogin that left no channel session is reported to the page as
        // logged out.
        if (mLoginFromH5) {
            String channelSessionId = AppTokenUtil.getChannelSessionId();
            if (TextUtils.isEmpty(channelSessionId)) {
                toastLogin(false);
            }
            mLoginFromH5 = false;
        }
    }

    /**
     * onStart and onStop tell the page through windowAppear and windowDisappear when it becomes
     * visible or hidden.
     */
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

    /**
     * Builds the page: header views, margins, the WebView with its bridge and clients, cookies,
     * the Handler, then the load and the welfare data. The cookies are written before initData so
     * the first request carries them, and the Handler exists before anything that posts.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        try {
            mAppVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        // mViewPageGray is inherited; 1 turns the whole page grey.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(rootView, 0);
        }
        // Reset so a value left from an earlier page is not reported by the first onResume.
        AppConfig.sH5FromRecharge = 0;
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        AVG.sLoginTimes = 0;
        mOpenTime = System.currentTimeMillis();
        mLayout = rootView.findViewById(R.id.web_layout);
        mSeekBar = rootView.findViewById(R.id.web_sbr);
        mTitle = rootView.findViewById(R.id.title_text);
        mIcMore = rootView.findViewById(R.id.ic_more);
        mStoragePermissionLayout = rootView.findViewById(R.id.photo_storage_permission);
        // The close button always closes the page, skipping web history.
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
        // A URL containing "a13htb=1" or a pending flag from avgOpenPayUrl hides the header and
        // progress bar.
        if (null != headerLayout && !TextUtils.isEmpty(mUrl) && (mUrl.contains("a13htb=1") || sPendingHideHeader)) {
            sPendingHideHeader = false;
            headerLayout.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
        }
        // mStatusBar and mHeaderLayout are inherited; home tab pages hide both and move the
        // content up to a fixed margin, thinner for the second home layout.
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

        // Converts dp to pixels with rounding; 10 dp at density 3.0 gives (int)(30 + 0.5) = 30 px.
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

        // Asks the page for its share fields, then opens the share menu with a dimmed background;
        // the fields may arrive after the menu opens, and the menu reads them only when an item is
        // tapped.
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
        // Remote debugging of web contents is enabled only when the app is debuggable.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebView.getSettings().setJavaScriptEnabled(true);

        String ua = mWebView.getSettings().getUserAgentString();
        // Appends ";AvgAndroid" to the default user agent.
        mWebView.getSettings().setUserAgentString(ua + ";AvgAndroid");

        // Mixed content is allowed in compatibility mode whenever AppConfig.sUseH5Cache is 0 or
        // more.
        if (AppConfig.sUseH5Cache >= 0) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Only URLs that CommonUtil.isSelfPage accepts get the bridge; on other pages the scripts
        // that call window.AVG_BRIDGE fail inside the page.
        if (CommonUtil.isSelfPage(mUrl)) {
            mWebView.addJavascriptInterface(new AvgBridge(), "AVG_BRIDGE");
        }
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

            // Routes navigations in order: empty URLs stay in the WebView; payment and app schemes
            // open external apps; the app's own schemes open MainActivity; URLs the app's
            // navigation accepts are handed over; other app-scheme URLs outside http, https and
            // ftp open as intents; the rest load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // "weixin" already covers the pay prefix; a failed start, such as when no app
                // handles the scheme, shows the not-installed toast.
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
                // Returning true keeps the WebView from loading the URL; doRedirect then closes
                // this page if the handover happened right after setup.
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

        // Not logged in clears all cookies first.
        doCookie(!AppTokenUtil.hasLogin());
        mHandler = new Handler();
        // The URL is given to Html5WebView before initData decides whether to load it.
        mWebView.setUrl(mUrl);
        initData();
        // Missions and real-name data are only fetched for a logged-in user.
        if (AppTokenUtil.hasLogin()) {
            loadWelfareMission();
            getRealNameAuthInfo();
        }
        // The ad layout is found after the page load has started; ad callbacks check it for null.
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

    /**
     * Reports the share result to the page and always clears mFromWx, so a WeChat return is
     * reported once.
     */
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

    /**
     * Only results with ad type -102, the type avgPlayAdVideo requests, are passed to the page.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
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

    /**
     * Releases the editor lock before asking the page to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(H5ReloadPageEvent event) {
        if (event != null) {
            unlockGameEditor();
            reloadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(H5FetchSceneTreeEvent event) {
        if (event != null) {
            fetchSceneTree();
        }
    }

    /**
     * Returns the coupon picked in the coupon page as JSON to the page's openCouponPickerCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(H5PickCouponEvent event) {
        if (event != null) {
            H5CouponPickerCallbackBean bean = new H5CouponPickerCallbackBean();
            bean.setCoupon(event.mCoupon);
            final String param = new Gson().toJson(bean);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.openCouponPickerCallback(" + param + ")");
                    }
                });
            }
        }
    }

    /**
     * Converts an editor collect change into the page's material list update. Example:
     * {"like":1,"material":{...}} becomes {"type":"add","data":[{...}]}, and like 0 becomes
     * "remove".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorCollectEvent event) {
        if (event != null) {
            Map<String, Object> paramsMap = new Gson().fromJson(event.param, new TypeToken<Map<String, Object>>() {}.getType());
            Map<String, Object> repMap = new HashMap<>();
            // Gson reads JSON numbers in an Object map as Double, hence the cast before taking the
            // int.
            int like = ((Double) paramsMap.get("like")).intValue();
            List<Object> data = new ArrayList<>();
            data.add((Map<String, Object>) paramsMap.get("material"));
            if (like == 0) {
                repMap.put("type", "remove");
                repMap.put("data", data);
            } else {
                repMap.put("type", "add");
                repMap.put("data", data);
            }
            final String param = new Gson().toJson(repMap);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.updateMaterialList(" + param + ")");
                    }
                });
            }
        }
    }

    /**
     * The event's param is inserted into the script as written, so it must be a valid JavaScript
     * argument such as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorRedeemEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.openTemplatesCb(" + event.param + ")");
                    }
                });
            }
        }
    }

    /**
     * Refreshes the material list and then the catalog list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorUpdateFullScaleEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.updateMaterialListByFullScale()");
                        mWebView.loadUrl("javascript:window.updateCatalogListByFullScale()");
                    }
                });
            }
        }
    }

    /**
     * Posted by avgPersonInfoCollect codes 9 to 11; pages hosted outside MainActivity close in
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpPersonInfoCollectEvent event) {
        if (event != null && !(getActivity() instanceof MainActivity)) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(LoginChangeEvent event) {
        if (event != null) {
            toastLogin(event.mLogin);
        }
    }

    /**
     * Sets the URL, source type and whether this is a normal page rather than a home tab page.
     */
    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, int type, boolean isNormal) {
        mUrl = url;
        mTagFrom = type;
        mIsNormalPage = isNormal;
    }

    /**
     * Sets the URL and whether the more and close buttons are hidden; the source type stays 0 and
     * the page counts as normal.
     */
    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, boolean hideTags) {
        mUrl = url;
        mHideTags = hideTags;
    }

    /**
     * Like the three-argument form, plus the home pager position that HomeH5LoadEvent is matched
     * against.
     */
    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, int type, boolean isNormal, int pagePos) {
        mUrl = url;
        mTagFrom = type;
        mIsNormalPage = isNormal;
        mPagePos = pagePos;
    }

    /**
     * Like the four-argument form, plus the flag that selects the thinner home page margin.
     */
    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, int type, boolean isNormal, int pagePos, boolean isHomePageV2) {
        mUrl = url;
        mTagFrom = type;
        mIsNormalPage = isNormal;
        mPagePos = pagePos;
        mIsHomePageV2 = isHomePageV2;
    }

    /**
     * Builds the share menu handler. Each tap sets the pending-share flag, fills a default title,
     * and picks the link: the page-reported share URL, else the last loaded URL, with mUrl as the
     * final fallback in each branch.
     */
    private void initListener() {
        mShareListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShareInfo shareInfo = new ShareInfo();
                share = true;
                if (TextUtils.isEmpty(mTitleString)) {
                    mTitleString = "来自示例星阅的分享";
                }
                shareDescription = mShareString;
                shareUrl = mLastUrl;
                if (!TextUtils.isEmpty(mWebViewShareUrl)) {
                    shareUrl = mWebViewShareUrl;
                }
                // On one APP_CHANNEL value, with AppConfig.sOpenBaiDuShare 0 and
                // AppConfig.sBaiDuVerify 1, every item except refresh does nothing.
                if ("baidu".equals(AppConfig.APP_CHANNEL)) {
                    if (AppConfig.sOpenBaiDuShare == 0) {
                        if (view.getId() != R.id.refresh) {
                            if (AppConfig.sBaiDuVerify == 1) {
                                return;
                            }
                        }
                    }
                }
                switch (view.getId()) {
                    // Channel 101: the share image is loaded through Glide first and either
                    // callback shares, with a built default thumbnail when the load fails; mFromWx
                    // makes onResume report the result.
                    case R.id.wx:
                        Glide.with(getActivity()).asBitmap().load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        // buildWxBitmap is applied to the chosen bitmap before it
                                        // becomes the thumbnail.
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = resource;
                                        if (resource == null) {
                                            bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }
                                });
                        break;
                    // Channel 102 with the same image handling as channel 101.
                    case R.id.wxp:
                        Glide.with(getActivity()).asBitmap().load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = resource;
                                        if (resource == null) {
                                            bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }
                                });
                        break;
                    // Channel 100: a failed image load shares text only, a loaded image is saved
                    // as html5_share.PNG in the share directory first; the text is the title, a
                    // line break, the description and the link.
                    case R.id.wb:
                        Glide.with(getActivity()).asBitmap().load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        shareInfo.setShareChannel(100);
                                        StringBuilder text = new StringBuilder();
                                        text.append("赶紧来围观 " + mTitleString + "\n");
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            text.append(mShareString + " 传送门：" + shareUrl + " 来自#示例星阅#");
                                        } else {
                                            text.append(mShareString + " 传送门：" + mUrl + " 来自#示例星阅#");
                                        }
                                        shareInfo.setText(text.toString());
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage("");
                                        shareInfo.setShareThumb(null);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWbInstall(getActivity())) {
                                            CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微博客户端");
                                            share = false;
                                        }

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = resource;
                                        if (resource == null) {
                                            bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        String savePath = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                                        SDCardUtil.saveToSdCard(bitmap, savePath);
                                        shareInfo.setShareChannel(100);
                                        StringBuilder text = new StringBuilder();
                                        text.append("" + mTitleString + "\n");
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            text.append(mShareString + " 传送门：" + shareUrl + " 来自#示例星阅#");
                                        } else {
                                            text.append(mShareString + " 传送门：" + mUrl + " 来自#示例星阅#");
                                        }
                                        shareInfo.setText(text.toString());
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage(savePath);
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWbInstall(getActivity())) {
                                            CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微博客户端");
                                            share = false;
                                        }

                                    }
                                });
                        break;
                    // Channel 105 passes an image URL, using a fixed image when the page reported
                    // none; the result returns through this fragment's IUiListener methods.
                    case R.id.qqhy:
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(mTitleString);
                        if (TextUtils.isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(getActivity(), shareInfo, H5PageFragment.this);
                        share = false;
                        break;
                    // Channel 106 is built like channel 105.
                    case R.id.qqzn:
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(mTitleString);
                        if (TextUtils.isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(getActivity(), shareInfo, H5PageFragment.this);
                        share = false;
                        break;
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        break;
                    // Opens the share link or mUrl in an external app; if no app can open it the
                    // error is swallowed and the menu stays open.
                    case R.id.open_other:
                        Uri uri = Uri.parse(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            uri = Uri.parse(shareUrl);
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            mSharePopView.dismiss();
                        } catch (Exception e) {

                        }
                        break;
                    // The clipboard ends up with the share link when there is one and mUrl
                    // otherwise.
                    case R.id.copy:
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            cmb.setText(shareUrl);
                        }
                        ToastUtil.getInstance().toast("已复制到粘贴板");
                        mSharePopView.dismiss();
                        break;
                    // Reloads the URL currently shown, not the one the page was opened with.
                    case R.id.refresh:
                        if (mWebView != null) {
                            mWebView.loadUrl(mWebView.getUrl());
                        }
                        mSharePopView.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Must be called before the view is created; onCreateView reads it.
     */
    public void setFullScreen(boolean pFullScreen) {
        mFullScreen = pFullScreen;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    // QQ分享结果回调
    @Override
    public void onComplete(Object o) {
        toastShare(true);
    }

    @Override
    public void onError(UiError uiError) {
        toastShare(false);
    }

    @Override
    public void onCancel() {
        toastShare(false);
    }

    @Override
    public void onWarning(int wainCode) {

    }

    /**
     * Returns this for chaining; it takes effect only if set before onViewCreated.
     */
    public H5PageFragment setExtraTopMarginDp(int pExtraTopMarginDp) {
        mExtraTopMarginDp = pExtraTopMarginDp;
        return this;
    }

    /*
     * JavaScript bridge that the embedded web page calls into.
     */
    public final class AvgBridge {
        /**
         * Opens the picker for the requested material type: 1 opens the photo picker, 2 opens an
         * audio picker limited to the page's threshold, and other types do nothing.
         */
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

        /**
         * Opens the native page the web page asks for by code. Parsing happens on the calling
         * thread and navigation on the UI thread; unknown codes do nothing and errors are
         * swallowed.
         */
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
                                        // Code 2 opens account binding on four channels and the
                                        // user center elsewhere.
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
                                            // Code 3 opens the real-name info when it is cached,
                                            // else the auth dialog, whose result refreshes the
                                            // cache.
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
                                            // Code 4: a negative AppTokenUtil.getOpenQiYu value
                                            // opens the in-app service page; otherwise a login is
                                            // ensured first, then 0 opens CommonUtil.openQiYu and
                                            // any other value opens a page by path.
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
                                            // Code 5 needs a loaded user, since the focus list is
                                            // keyed by the user id.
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
                                            // Code 8 opens the coin page with the balance, 0 when
                                            // no user is loaded.
                                            int n = AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0;
                                            A13FragmentManager.getInstance().startShareActivity(H5PageFragment.this.getContext(),
                                                    new MyCoinFragment(n).setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
                                            break;
                                        }
                                        case 9: {
                                            // Codes 9 to 11 only post an event, which closes this
                                            // page when it is not hosted in MainActivity.
                                            EventBus.getDefault().post(new JumpPersonInfoCollectEvent(9));
                                            break;
                                        }
                                        case 10: {
                                            EventBus.getDefault().post(new JumpPersonInfoCollectEvent(10));
                                            break;
                                        }
                                        case 11: {
                                            EventBus.getDefault().post(new JumpPersonInfoCollectEvent(11));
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

        /**
         * Opens the recharge page for the goods id in the JSON; when logged out the login runs
         * first and opens it afterwards.
         */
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
                                            // The current coin balance is passed along, 0 without
                                            // a loaded user.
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

        /**
         * Opens the detail page of the game in the JSON and sets mFromGamePlay so onResume tells
         * the page avgGamePlayExit.
         */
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

        /**
         * Starts the game directly with the page's payload instead of opening its detail page.
         */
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

        /**
         * Lets the page trigger the native header icons: "topBack" runs doBack and "topMore" opens
         * the share menu, both on the UI thread; other values are ignored.
         */
        @JavascriptInterface
        public void avgClickNativeIcon(String string) {
            switch (string) {
                case "topBack": {
                    Activity backActivity = H5PageFragment.this.getActivity();
                    if (backActivity != null) {
                        backActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                H5PageFragment.this.doBack();
                            }
                        });
                    }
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

        /**
         * Only normal pages close on request; home tab pages stay.
         */
        @JavascriptInterface
        public void avgPageFinish() {
            if (H5PageFragment.this.mIsNormalPage) {
                A13FragmentManager.getInstance().popTopFragment(H5PageFragment.this.getActivity());
            }
        }

        /**
         * Sets the header title from the page's JSON on the UI thread.
         */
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

        /**
         * Opens the URL from the JSON in a new page; its "ori" query parameter picks the
         * horizontal opener, and a missing or non-numeric value leaves 0.
         */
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

        /**
         * Saves a base64 image from the page and reports true or false through avgSaveFileResult.
         * Only MIME types containing "image" are saved; anything else reports false.
         */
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
            // Runs now only when CommonUtil.isGrantExternalRW returns true; otherwise the runnable
            // is handed to it.
            if (CommonUtil.isGrantExternalRW(H5PageFragment.this.getActivity(), runnable)) {
                runnable.run();
            }
        }

        /**
         * Saves the image at the page's URL to the album and always reports success as suc 1 to
         * downloadPicCb.
         */
        @JavascriptInterface
        public void avgDownloadPic(String originUrl) {
            H5DownloadPicBean picBean = H5PageFragment.this.mGson.fromJson(originUrl, H5DownloadPicBean.class);
            CommonUtil.saveToAlbum(H5PageFragment.this.getActivity(), picBean.getUrl(), true);
            if (H5PageFragment.this.mWebView != null) {
                H5DownloadPicResultBean downloadPicResultBean = new H5DownloadPicResultBean();
                downloadPicResultBean.setSuc(1);
                final String result = new Gson().toJson(downloadPicResultBean);
                if (H5PageFragment.this.mHandler != null) {
                    H5PageFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (H5PageFragment.this.mWebView != null) {
                                H5PageFragment.this.mWebView.loadUrl("javascript:window.downloadPicCb(" + result + ")");
                            }
                        }
                    });
                }
                L.error("H5PageFragment", "mWebView.loadUrl(\"javascript:window.downloadPicCb(" + result + ")\")");
            }
        }

        @JavascriptInterface
        public void avgShowFeedbackView() {
            A13FragmentManager.getInstance().startActivity(H5PageFragment.this.getActivity(),
                    new FeedbackFragment().setFromPageParamInfo(H5PageFragment.this.mPageParamBean));
        }

        /**
         * Opens the pay URL through the app's navigation and marks the next page to open without a
         * header.
         */
        @JavascriptInterface
        public void avgOpenPayUrl(String url) {
            H5OpenPayUrlBean openPayUrlBean = new Gson().fromJson(url, H5OpenPayUrlBean.class);
            if (openPayUrlBean != null && !TextUtils.isEmpty(openPayUrlBean.getUrl())) {
                sPendingHideHeader = true;
                CommonUtil.gotoUrl(H5PageFragment.this.getActivity(), openPayUrlBean.getUrl(), 0, null, CommonUtil.ACTIVITY_ORIENTATION_VERTICAL, false);
            }
        }

        /**
         * Starts a login and marks it as page-started, so onResume can report a login that left no
         * session.
         */
        @JavascriptInterface
        public void avgShowLogin() {
            H5PageFragment.this.mLoginFromH5 = true;
            LoginManager.getInstance().loginIn(H5PageFragment.this.getActivity(), null);
        }

        /**
         * Returns app details synchronously as JSON: version, device id, channel and client info,
         * plus the fixed device id when NTAvg.isBadDeviceId does not reject it.
         */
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

        /**
         * Opens the editor income page on the main thread.
         */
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

        /**
         * Forwards a tracking event from the page: the JSON is read as a string map, "eventId" is
         * taken out as the event key and the rest are parameters. {"eventId":"e1","a":"b"} tracks
         * "e1" with {a=b}; without eventId the key is empty.
         */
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

        /**
         * Starts a zip pick. Incrementing the token first makes any copy or upload still running
         * stale; the picker then opens on the main thread with request code 300, and a device
         * without a document picker reports a failure.
         */
        @JavascriptInterface
        public void avgUploadGamePackage(String capacityReserved) {
            // 每次请求调用 +1
            mZipUploadToken += 1;

            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                        try {
                            startActivityForResult(intent, 300);
                        } catch (ActivityNotFoundException e) {
                            notifyZipUploadResult(false, null, null, 0L, "未找到文件管理器");
                        }

                    }
                });

            }
        }

        @JavascriptInterface
        public void avgUpdateRealNameInfo() {
            // 更新一下用户实名制信息
            EventBus.getDefault().post(new H5UpdateRealNameInfoEvent());

            // 退出本Fragment
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }

        /**
         * Shares what the page passes to the chosen channel. Image channels load imgUrl with Glide
         * on the UI thread and share from the callback; QQ channels only fill shareInfo here and
         * share after the switch; a missing app shows a toast and returns.
         */
        @JavascriptInterface
        public void avgShowSharePanel(String recv, final String title, final String desc, final String url, final String imgUrl) {

            final ShareInfo shareInfo = new ShareInfo();
            // Checked and cleared by the Glide callbacks, so one call shares once.
            share = true;

            // 判断接受的分享渠道
            switch (recv) {
                case "Weibo":

                    if (CommonUtil.isWbInstall(getActivity())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = resource;
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        String sdCardDir = SDCardUtil.getSharePictureDir();
                                        String fileName = sdCardDir + "html5_share.PNG";
                                        // The image is saved as html5_share.PNG in the share
                                        // directory before sharing; the text is the description
                                        // followed by the URL when one is given.
                                        SDCardUtil.saveToSdCard(thumb, fileName);
                                        shareInfo.setTitle("");
                                        shareInfo.setShareChannel(100);
                                        if (TextUtils.isEmpty(url)) {
                                            shareInfo.setText(desc);
                                        } else {
                                            shareInfo.setText(desc + url);
                                        }
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage(fileName);
                                        shareInfo.setShareThumb(thumb);
                                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                        // Only a built default thumbnail is recycled here; the
                                        // bitmap Glide delivered is left alone.
                                        if (thumb != null && thumb != resource) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        shareInfo.setTitle("");
                                        shareInfo.setShareChannel(100);
                                        if (TextUtils.isEmpty(url)) {
                                            shareInfo.setText(desc);
                                        } else {
                                            shareInfo.setText(desc + url);
                                        }
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage("");
                                        shareInfo.setShareThumb(null);
                                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                        share = false;
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    break;
                case "WechatTimeLine":
                    if (CommonUtil.isWxInstall(getActivity())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = resource;
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        // The thumbnail is passed through buildWxBitmap before it
                                        // is set on channel 102.
                                        thumb = CommonUtil.buildWxBitmap(thumb);

                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        thumb = CommonUtil.buildWxBitmap(thumb);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    break;
                case "QQFriend":
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle(title);
                    shareInfo.setText(desc);
                    shareInfo.setDesc("");
                    shareInfo.setImage(imgUrl);
                    shareInfo.setLink(url);
                    shareInfo.setShareThumb(null);
                    break;
                case "QQZone":
                    shareInfo.setShareChannel(106);
                    shareInfo.setTitle(title);
                    shareInfo.setText(desc);
                    shareInfo.setDesc("");
                    shareInfo.setImage(imgUrl);
                    shareInfo.setLink(url);
                    shareInfo.setShareThumb(null);
                    break;
                case "WechatSingleLine":
                    if (CommonUtil.isWxInstall(getActivity())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        thumb = CommonUtil.buildWxBitmap(thumb);
                                        // The single-chat share uses channel 101 and otherwise
                                        // matches the timeline share.
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = resource;
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        thumb = CommonUtil.buildWxBitmap(thumb);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Only the two QQ channels reach this call; the other channels have already shared or
            // returned.
            if (!recv.equals("Weibo") && (recv.equals("QQZone") || recv.equals("QQFriend"))) {
                CommonUtil.shareQQ(getActivity(), shareInfo, H5PageFragment.this);
            }
        }

        /**
         * Opens the gift page for a numeric game id, logging in first when needed; a non-numeric
         * id in the logged-in path is swallowed by the catch.
         */
        @JavascriptInterface
        public void avgShowSendGiftView(final String gameId){
            try{
                if(!TextUtils.isEmpty(gameId)){
                    if(AppTokenUtil.hasLogin()){
                        int gameIdI = Integer.parseInt(gameId);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new SendGifFragment(gameIdI));
                    }else{
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                int gameIdI = Integer.parseInt(gameId);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), new SendGifFragment(gameIdI));
                            }
                        });

                    }
                }
            }catch (Exception e){

            }
        }

        /**
         * Per shareImage's parameter order, the first argument is the destination and the second
         * the base64 image, with no Weibo text.
         */
        @JavascriptInterface
        public void avgShowShareImagePanel(String imgUrl, final String title) {
            shareImage(imgUrl, title, "");
        }

        /**
         * Returns the clipboard text as JSON, empty when the clipboard is empty.
         */
        @JavascriptInterface
        public String getClipBoardText() {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String text = "";
            if (clipboard != null && !TextUtils.isEmpty(clipboard.getText())) {
                text = clipboard.getText().toString();
            }
            // 构造返回的对象
            H5ClipTextResultBean resultBean = new H5ClipTextResultBean();
            resultBean.setText(text);

            Gson gson = new Gson();
            return gson.toJson(resultBean);
        }

        /**
         * Claims the game-ad mission through an ad view. The missions are reloaded and 200 ms
         * later the cached mission is read: the coins of the first bar with status 1 are shown, 0
         * when none has it; without the mission or its bars the dialog is simply closed.
         */
        @JavascriptInterface
        public void onTapGameAdMissionReceive() {
            redPacketLoadingDialog = new LoadingDialog(getActivity());
            redPacketLoadingDialog.show();
            loadWelfareMission();
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int yqCionCount = 0;
                        if (mGameVideoAdWelfare != null && mGameVideoAdWelfare.getBar() != null) {
                            for (int i = 0; i < mGameVideoAdWelfare.getBar().size(); i++) {
                                WelfareListBean.Bar bar = mGameVideoAdWelfare.getBar().get(i);
                                if (bar.getStatus() == 1) {
                                    yqCionCount = bar.getYqCoin();
                                    break;
                                }
                            }
                            // Example: bars with statuses 2, 1, 0 and coins 10, 20, 30 give 20.
                            showAdResultView(yqCionCount, mRedPacketWelfare != null ? mRedPacketWelfare.getSingleAdBonus() : 0, "GAME_AD_MISSION", 0);
                        } else {
                            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                            // 当前正在载入的载入框消失
                            if (null != redPacketLoadingDialog && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    }
                }, 200);
            }

        }

        /**
         * Starts a reward-ad chain for the page's mission type, with as many slots as the cached
         * type 3 mission has left, or 2 when that mission is not loaded.
         */
        @JavascriptInterface
        public void openVideoAd(String msg) {
            H5VideoAdOpenReqBean reqBean = new Gson().fromJson(msg, H5VideoAdOpenReqBean.class);
            if (mCenterVideoWelfare != null) {
                requestYQRewardAd(mCenterVideoWelfare.getLeftTimes(), reqBean.getMissionType(), false, "REWARDVIDEO", "10001");
            } else {
                requestYQRewardAd(2, reqBean.getMissionType(), false, "REWARDVIDEO", "10001");
            }
        }

        /**
         * Opens the coupon page; without a request part, pay type and threshold are 0. The pick
         * returns through H5PickCouponEvent.
         */
        @JavascriptInterface
        public void openCouponPicker(String info) {
            try {
                if (!TextUtils.isEmpty(info) && null != mGson) {
                    final H5CouponPickerBean bean = mGson.fromJson(info, H5CouponPickerBean.class);
                    final Activity activity = getActivity();
                    if (null != bean && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != bean.getReq()) {
                                        A13FragmentManager.getInstance().startActivity(getContext(), new GuardCouponFragment(bean.getReq().getPayType(),
                                                bean.getReq().getThreshold(), bean.getSelectId()));
                                    } else {
                                        A13FragmentManager.getInstance().startActivity(getContext(), new GuardCouponFragment(0,
                                                0, bean.getSelectId()));
                                    }

                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * Opens the honor title page for the role id in the JSON.
         */
        @JavascriptInterface
        public void openMyTitlePage(String info) {
            try {
                if (!TextUtils.isEmpty(info) && null != mGson) {
                    final H5MyTitleBean bean = mGson.fromJson(info, H5MyTitleBean.class);
                    final Activity activity = getActivity();
                    if (null != bean && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), new MyHonorTitleFragment(bean.getRoleId()));
                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * Opens the material shop with the parsed JSON.
         */
        @JavascriptInterface
        public void openMaterialShop(String info) {
            L.info("H5PageFragment", "openMaterialShop info:" + info);
            Gson gson = new Gson();
            FlutterMaterialShopBean materialShopBean = gson.fromJson(info, FlutterMaterialShopBean.class);
            A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameMaterialShopFlutterFragment(materialShopBean));
        }

        /**
         * Opens material management with the same bean type as the shop.
         */
        @JavascriptInterface
        public void openMaterialManage(String info) {
            L.info("H5PageFragment", "openMaterialManage info:" + info);
            Gson gson = new Gson();
            FlutterMaterialShopBean materialManageBean = gson.fromJson(info, FlutterMaterialShopBean.class);
            A13FragmentManager.getInstance().startActivity(getActivity(), new GameMateriaManageFlutterFragment(materialManageBean));
        }

        /**
         * Opens the UI template page with the whole parsed bean.
         */
        @JavascriptInterface
        public void openTemplates(String info) {
            L.info("H5PageFragment", "openTemplates info:" + info);
            Gson gson = new Gson();
            FlutterUiModelChangeBean changeBean = gson.fromJson(info, FlutterUiModelChangeBean.class);
            A13FragmentManager.getInstance().startActivity(getActivity(), new GameUIHomelFlutterFragment(changeBean));
        }
        
        /**
         * Opens the UI template page with only the orientation and game id from the JSON.
         */
        @JavascriptInterface
        public void openUiModel(String info) {
            L.info("H5PageFragment", "openUiModel info:" + info);
            Gson gson = new Gson();
            FlutterUiModelChangeBean changeBean = gson.fromJson(info, FlutterUiModelChangeBean.class);
            A13FragmentManager.getInstance().startActivity(getActivity(), new GameUIHomelFlutterFragment(changeBean.getOrientation(), changeBean.getGameId()));
        }

        /**
         * The parsed bean is handed over through a static field on MaterialDynamicHomeFragment
         * before the page opens.
         */
        @JavascriptInterface
        public void openShareMaterialHome(String info) {
            L.info("H5PageFragment", "openShareMaterialHome info:" + info);
            Gson gson = new Gson();
            MaterialDynamicHomeFragment.sOpenShareMaterialBean = gson.fromJson(info, OpenShareMaterialBean.class);
            MaterialDynamicHomeFragment materialDynamicHomeFragment = new MaterialDynamicHomeFragment(1);
            materialDynamicHomeFragment.setFromPageParamInfo(mXParentPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), materialDynamicHomeFragment);
        }


        /**
         * Opens the editor's game detail for the game, chapter and name in the JSON.
         */
        @JavascriptInterface
        public void openEditorGameDetail(String info) {
            L.info("H5PageFragment", "openMaterialManage info:" + info);
            Gson gson = new Gson();
            OpenEditorGameDetailBean bean = gson.fromJson(info, OpenEditorGameDetailBean.class);
            GameEditorDetailFlutterFragment gameMateriaManageFlutterFragment = new GameEditorDetailFlutterFragment(bean.getGameId(), bean.getChapterId(), bean.getGameName());
            gameMateriaManageFlutterFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), gameMateriaManageFlutterFragment);
        }

        /**
         * Shows the page's message as a native toast.
         */
        @JavascriptInterface
        public void toast(String info) {
            H5GameEditoToastBean toastBean = new Gson().fromJson(info, H5GameEditoToastBean.class);
            if (toastBean != null) {
                ToastUtil.getInstance().toast(toastBean.getMsg());
            }
        }

        /**
         * Fetches the game's editor info and then opens the publish dialog on the main thread; on
         * failure the dialog opens without game info. The loading dialog closes in both cases.
         */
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

        /**
         * The four setters below store share values the page reports; empty values are ignored, so
         * the previous value stays.
         */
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

        /**
         * Claims the open-box mission through an ad view. 200 ms after reloading the missions, a
         * cached mission with status 0 shows its coins and single-ad bonus; otherwise the dialog
         * is closed.
         */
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

        /**
         * Opens the sign-in dialog on the main thread. A mission with status 0 first requests a
         * sign-in ad, whose eCPM goes to the dialog, or an empty value if the ad fails; any other
         * state opens the dialog without an ad.
         */
        @JavascriptInterface
        public void openWelfareSignView(String info) {
            if (mHandler!=null){
                mHandler.post(() -> {
                    LoadingDialog loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.show();
                    // 异常情况下需要保护
                    if (mSignInWelfare != null && mSignInWelfare.getStatus() == 0) {
                        // This branch already requires status 0, so the slot id is always "10000".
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

        /**
         * Claims the red packet mission through an ad view; 200 ms after reloading, a cached
         * mission with status 0 shows its coins and bonus, otherwise the dialog is closed.
         */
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
            // Claims the interactive-works mission: the coins of the first bar with status 1 are
            // shown, with the red packet mission's bonus as the second value.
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
                            showAdResultView(issueAmount, mRedPacketWelfare != null ? mRedPacketWelfare.getSingleAdBonus() : 0,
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

        /**
         * Starts a material upload: the raw JSON, maximum index and name prefix are stored for the
         * result, a hint shows for three seconds when storage permission is missing, and the
         * picker for the file type opens either way.
         */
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

        /**
         * A null id keeps the previous lock id.
         */
        @JavascriptInterface
        public void setEditorAutoUnlock(String info) {
            L.info("H5PageFragment", "setEditorAutoUnlock info:" + info);
            if (info != null) {
                mGameEditLockId = info;
            }
        }

        /**
         * Opens the image viewer with the single image URL from the JSON.
         */
        @JavascriptInterface
        public void viewPic(String info) {
            H5GameBigViewBean bigViewBean = new Gson().fromJson(info, H5GameBigViewBean.class);
            List<BigCardBean> bigCardBeanList = new ArrayList<>();
            BigCardBean bigCardBean = new BigCardBean();
            bigCardBean.setCardUrl(bigViewBean.getUrl());
            bigCardBeanList.add(bigCardBean);
            A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), mWebView, bigCardBeanList, 0, false);
        }

        /**
         * Claims a task reward for the page's type and coin amount through an ad view; the empty
         * outreach type makes the ad flow use the task type throughout.
         */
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

        /**
         * Posts the new role guard type to native listeners.
         */
        @JavascriptInterface
        public void roleGuardConfigChanged(String info) {
            L.info("H5PageFragment", "roleGuardConfigChanged info:" + info);
            H5RoleGuardConfigBean configBean = new Gson().fromJson(info, H5RoleGuardConfigBean.class);
            if (configBean != null) {
                EventBus.getDefault().post(new H5RoleGuardConfigChange(configBean.getType()));
            }
        }

        /**
         * Opens the add-widget page; a null argument becomes an empty string.
         */
        @JavascriptInterface
        public void roleGuardOpenAddWidget(String info) {
            if (info == null) {
                info = "";
            }
            BaseFragment baseFragment = new AddWidgetsFlutterFragment(info);
            baseFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
        }

        /**
         * Shares a base64 image to the destination in the JSON, with its description as Weibo
         * text; parse errors are swallowed.
         */
        @JavascriptInterface
        public void avgShowShareImagePanel(String info) {
            try {
                H5ShareImageInfo imageInfo = mGson.fromJson(info, H5ShareImageInfo.class);
                if (imageInfo != null)
                    shareImage(imageInfo.getDestination(), imageInfo.getImage(),imageInfo.getDescription());
            } catch (Exception e) {

            }
        }
        /**
         * 分享图片
         *
         * @param type   分享平台
         * @param base64 图片的 base64 字符串
         * @param text   微博分享文案
         */
        private void shareImage(String type, String base64, String text) {
            // Writes the image as a JPEG at quality 100 under a timestamped name in the share
            // directory, records it for deletion in onDestroy, then shares the file. A write error
            // is printed and the share still goes ahead.
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            Bitmap bitmap = stringToBitmap(base64);
            if (bitmap == null) {
                return;
            }
            File cacheDir = new File(SDCardUtil.getH5ShareDir());
            File file = new File(cacheDir, "pic"
                    + System.currentTimeMillis() + ".jpg");
            mFileName = file.getPath();
            if (!mFiles.contains(mFileName)) {
                mFiles.add(mFileName);
            }
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ShareInfo info = new ShareInfo();
            // Weibo gets the text and bitmap, the QQ channels the bitmap as thumbnail, and the
            // WeChat channels only the file; a missing WeChat app returns after the file is
            // written.
            switch (type) {
                case "WechatSingleLine":
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    } else {
                        mFromWx = true;
                        info.setShareChannel(101);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        info.setImage(mFileName);
                    }
                    break;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    } else {
                        mFromWx = true;
                        info.setShareChannel(102);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        info.setImage(mFileName);
                    }
                    break;
                case "QQFriend":
                    info.setShareChannel(105);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setShareThumb(bitmap);
                    info.setImage(mFileName);
                    break;
                case "QQZone":
                    info.setShareChannel(106);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setShareThumb(bitmap);
                    info.setImage(mFileName);
                    break;
                case "Weibo":
                    info.setShareChannel(100);
                    info.setTitle("");
                    info.setText(text);
                    info.setDesc("");
                    info.setImage(mFileName);
                    info.setShareBitmap(bitmap);
                    break;
            }
            // Dispatch: Weibo and QQ have their own calls, and every other type, including ones
            // matching no case, goes to the WeChat call.
            if (type.equals("Weibo")) {
                try {
                    CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                } catch (Exception e) {

                }
            } else if (type.equals("QQZone") || type.equals("QQFriend")) {
                if (!CommonUtil.isQqInstall(getActivity())) {
                    ToastUtil.getInstance().toast("未安装QQ客户端");
                    return;
                }
                CommonUtil.shareQQ1(getActivity(), info, H5PageFragment.this);
            } else {
                CommonUtil.shareWx(2, getActivity(), info);
            }
        }

        @JavascriptInterface
        public void getTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
        }

        @JavascriptInterface
        public void avgCanGoBack(String canGoBack) {
            // Stores the page's back mode for doBack and doBackNew.
            mCanGoBack = canGoBack;
        }

        @JavascriptInterface
        public void avgPlayAdVideo() {
            // Type -102 is the one the PlayVideoFinishEvent handler reports back to the page.
            AvgSdkUtils.showRewardVideoAdResult(getActivity(), "", 0, -102);
        }

        /**
         * 取消当前上传，并使回调 token 失效，后续回调在 fragment 内被丢弃
         */
        @JavascriptInterface
        public void avgCancelUploadGamePackage() {
            // Work already running notices the new token at its next check; the copy loop or the
            // listener then deletes its temporary file.
            mZipUploadToken++;
        }
    
    }

    /**
     * Tracks progress and the last URL, and opens file choosers for the page.
     */
    public class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                // Every progress callback with a URL updates mLastUrl, so redirects update it
                // while the page loads.
                mLastUrl = webView.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(i);
                if (i == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    // Partial progress shows the bar only after the first 800 ms of the view.
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The older chooser forms ask for images, except the two-argument form, which accepts any
         * type; the result comes back as request code 1.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        // For 5.0+
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A pending chooser is cancelled with null first, since the WebView waits for an
            // answer to each chooser.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // The page's accepted types are passed to the picker as MIME types.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                // With no activity to pick files the callback is dropped and true is still
                // returned.
                uploadMessage = null;
                return true;
            }
            return true;
        }
    }

    /**
     * Measures each uploaded image and reports the batch to the page's uploadMaterialCb. Static
     * with a weak reference, so an upload does not keep a closed page alive.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<H5PageFragment> fragment;

        public UploadImageListener(H5PageFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int percent) {
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            // Code 503003 shows the server's message; other failures show a generic text.
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void success(List<String> list) {
            H5PageFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            GameEditorUploadFileRespBean resp = new GameEditorUploadFileRespBean();
            // A thread-safe list, since the Glide callbacks add to it.
            List<GameEditorUploadFileRespBean.DataBean> data = new CopyOnWriteArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                final String path = list.get(i);
                int finalI = i;
                GlideApp.with(f)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                f.failCount++;
                                ToastUtil.getInstance().toast("失败");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                f.mHeight = resource.getHeight();
                                f.mWidth = resource.getWidth();
                                f.mSize = resource.getByteCount();
                                GameEditorUploadFileRespBean.DataBean bean = new GameEditorUploadFileRespBean.DataBean();
                                bean.setUrl(path);
                                bean.setFileType("jpeg");
                                bean.setHeight(f.mHeight);
                                bean.setWidth(f.mWidth);
                                bean.setSize(f.mSize);
                                // Names continue after the page's highest index: prefix "bg",
                                // index 4 and three images give bg_5, bg_6 and bg_7.
                                bean.setName(f.mNamePrefix + "_" + (f.mMaxIndex + finalI + 1));
                                data.add(bean);
                                // The batch is reported once loaded and failed images add up to
                                // the number uploaded; if every image fails, nothing is reported.
                                if (data.size() + f.failCount == list.size()) {
                                    resp.setData(data);
                                    resp.setConfig(f.mUploadMaterialParam);
                                    String param = new Gson().toJson(resp);
                                    if (f.mHandler != null) {
                                        f.mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The failure count is reset when the report runs,
                                                // ready for the next batch.
                                                f.failCount = 0;
                                                f.mWebView.loadUrl("javascript:window.uploadMaterialCb(" + param + ")");
                                            }
                                        });
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Reports uploaded audio to uploadMaterialCb, taking size, duration and name from mAudioLocals
     * at the same index when present.
     */
    public class UploadAudioListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<H5PageFragment> fragment;

        public UploadAudioListener(H5PageFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int percent) {
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void success(List<String> list) {
            GameEditorUploadFileRespBean resp = new GameEditorUploadFileRespBean();
            List<GameEditorUploadFileRespBean.DataBean> data = new CopyOnWriteArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                GameEditorUploadFileRespBean.DataBean bean = new GameEditorUploadFileRespBean.DataBean();
                bean.setUrl(path);
                bean.setFileType("mp3");
                if (mAudioLocals.size() > i) {
                    // Math.toIntExact throws if a size does not fit in an int.
                    bean.setSize(Math.toIntExact(mAudioLocals.get(i).c0()));
                    bean.setDuration(mAudioLocals.get(i).Z());
                    bean.setName(mAudioLocals.get(i).f0());
                }
                data.add(bean);

            }
            resp.setData(data);
            resp.setConfig(mUploadMaterialParam);
            String param = new Gson().toJson(resp);
            mWebView.loadUrl("javascript:window.uploadMaterialCb(" + param + ")");
        }
    }

    /**
     * 游戏 zip 包上传监听器。
     *
     * 上传结束后删除临时文件 {@link #tempPath}；向 JS 回传上传进度与剩余时间；
     * 上传 token 失效（已取消）后，回调被丢弃。
     */
    public class UploadZipPackageListener implements ImageLoadManager.UploadImageListener {
        /**
         * Weak reference to the page that started the upload.
         */
        public WeakReference<H5PageFragment> fragment;
        public final String fileName;
        public final long fileSize;
        /**
         * Temporary copy being uploaded; deleted on success, on final failure and when the upload
         * has gone stale.
         */
        public String tempPath;
        /**
         * Token captured when the upload started; the upload is stale once mZipUploadToken moves
         * past it.
         */
        private final int uploadToken;
        /**
         * Time of the first progress callback, 0 until then; remaining time is measured from this.
         */
        private long uploadStartMs = 0L;
        /**
         * Upload speed in percent per millisecond, fixed once and negative until set.
         */
        private double lockedSpeedPpm = -1.0;  // 预热期过后锁定一次
        private static final long REMAIN_WARMUP_MS = 1_000L;
        /**
         * SSL certificate failures are retried once; this counts retries over the listener's life.
         */
        private int retryCount = 0;

        /**
         * Matches a certificate-path or handshake failure by text in the message.
         */
        private boolean isSslCertError(String msg) {
            return msg != null && (msg.contains("CertPathValidatorException")
                    || msg.contains("Trust anchor")
                    || msg.contains("SSLHandshakeException"));
        }

        public UploadZipPackageListener(H5PageFragment fragment, String fileName, long fileSize, String tempPath, int uploadToken) {
            this.fragment = new WeakReference<>(fragment);
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.tempPath = tempPath;
            this.uploadToken = uploadToken;
        }

        private boolean isStale() {
            return uploadToken != mZipUploadToken;
        }

        /**
         * Sends percent and estimated remaining seconds; 100% gives 0, and before one second or
         * before any non-zero progress the page gets the string "--".
         */
        @Override
        public void progress(int percent) {
            // token 作废或没有 Handler 时不再回传进度
            if (isStale() || mHandler == null) return;
            long nowMs = System.currentTimeMillis();
            if (uploadStartMs == 0L) {
                uploadStartMs = nowMs;
            }
            long elapsedMs = nowMs - uploadStartMs;

            String remainStr;
            if (percent >= 100) {
                remainStr = "0";
            } else if (elapsedMs >= REMAIN_WARMUP_MS) {
                // 预热期过后第一次拿到非零进度时锁定速度，之后只用锁定速度，不随实时变化
                if (lockedSpeedPpm < 0 && percent > 0) {
                    // Speed is fixed at the first non-zero progress after one second: 30% at 1500
                    // ms gives 0.02, so 70% remaining is 3500 ms, sent as 3 seconds; at 60% it
                    // becomes 2.
                    lockedSpeedPpm = (double) percent / (double) elapsedMs;
                }
                if (lockedSpeedPpm > 0) {
                    // 计算剩余未上传量 / 速度（比例 0-100，直接 /1000 就是秒）
                    long remainMs = (long) ((100 - percent) / lockedSpeedPpm);
                    // remainStr goes into the JSON as written, so numbers stay numeric while "--"
                    // is sent quoted.
                    remainStr = String.valueOf(Math.max(0L, remainMs / 1000));
                } else {
                    // 无法计算，传字符串让 JS 识别显示"--"
                    remainStr = "\"--\"";
                }
            } else {
                // 预热期内无法计算，传字符串"--"
                remainStr = "\"--\"";
            }

            String js = "javascript:window.AVGJSBridge.avgUploadGamePackageProgress(" +
                    "{\"percent\":" + percent +
                    ",\"remainingSeconds\":" + remainStr + "}" +
                    ")";
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 投递后上传可能已被取消，再检查一次
                    if (isStale()) return;
                    if (mWebView != null) {
                        mWebView.loadUrl(js);
                    }
                }
            });
        }

        @Override
        public void fail(int code, String msg) {
            // A stale upload only removes its file; the page is not told.
            if (isStale()) {
                if (tempPath != null) {
                    new File(tempPath).delete();
                }
                return;
            }
            // One retry of the same file with this same listener, so the counter stops a second
            // retry.
            if (retryCount < 1 && isSslCertError(msg) && tempPath != null) {
                retryCount++;
                List<String> paths = new ArrayList<>();
                paths.add(tempPath);
                ImageLoadManager.getInstance().upLoadFileToFp(5, paths, UploadZipPackageListener.this);
                return;
            }
            if (tempPath != null) {
                new File(tempPath).delete();
            }
            // The page gets the server message, or a default text when it is empty.
            String failMsg = TextUtils.isEmpty(msg) ? "上传失败" : msg;
            notifyZipUploadResult(false, null, null, 0, failMsg);
        }

        @Override
        public void success(List<String> list) {
            // The file is removed before the staleness check, since it is no longer needed either
            // way.
            if (tempPath != null) {
                new File(tempPath).delete();
            }

            if (isStale()) return;

            // The first uploaded URL is reported, or an empty string when the list is empty.
            String url = (list == null || list.isEmpty()) ? "" : list.get(0);
            notifyZipUploadResult(true, url, fileName, fileSize, null);
        }
    }

    /**
     * Same progress and older-chooser handling as Html5WebChromeClient, without the
     * onShowFileChooser override.
     */
    public class Html5WebChromeClientX5 extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                mLastUrl = webView.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(i);
                if (i == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }
    }

}
