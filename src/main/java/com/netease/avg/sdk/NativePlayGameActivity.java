/*
 * Hosts one game session on the Cocos engine. It reads the game id, orientation and version from
 * the launching intent, points the engine at its resource and save folders, and initializes the
 * engine with device and channel data. It then reacts to engine requests that arrive as EventBus
 * events. Around the engine it adds a platform menu overlay, share flows through the Tencent and
 * Weibo SDKs, anti-addiction and real-name dialogs, a rewarded video for purchases, and a timed
 * mid-roll ad cycle with an ad-free task. One main-thread Handler, created in initPlayInfo, runs
 * the periodic jobs and is nulled on destroy, so callbacks that check it stop posting work.
 */
package com.netease.avg.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.sdk.bean.AdSkipDelayBean;
import com.netease.avg.sdk.bean.AdSwitchInfoBean;
import com.netease.avg.sdk.bean.AvgDynamicBean;
import com.netease.avg.sdk.bean.AvgPaySuccessBean;
import com.netease.avg.sdk.bean.AvgResultBean;
import com.netease.avg.sdk.bean.ChargeMethodBean;
import com.netease.avg.sdk.bean.EngineRewardDialogConfigBean;
import com.netease.avg.sdk.bean.EngineWelfareListBean;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.bean.InitEngineBean;
import com.netease.avg.sdk.bean.MallVideoAdConfigBean;
import com.netease.avg.sdk.bean.PayMethodBean;
import com.netease.avg.sdk.bean.ShareInfoBean;
import com.netease.avg.sdk.bean.ShareResultBean;
import com.netease.avg.sdk.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.AvgBuyGoodsEvent;
import com.netease.avg.sdk.event.ChargeEvent;
import com.netease.avg.sdk.event.EngineAdVipEvent;
import com.netease.avg.sdk.event.EngineExitGameEvent;
import com.netease.avg.sdk.event.EngineFailDialogEvent;
import com.netease.avg.sdk.event.EngineFinishRewardVideoEvent;
import com.netease.avg.sdk.event.EngineLoadFinishedEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.event.GameAdTrackerEvent;
import com.netease.avg.sdk.event.GameInsertAdReportEvent;
import com.netease.avg.sdk.event.GamePlayFinishEvent;
import com.netease.avg.sdk.event.GameRewardAuthorExitConfirmEvent;
import com.netease.avg.sdk.event.GameRewardAuthorExitEvent;
import com.netease.avg.sdk.event.GameRewardAuthorInitEvent;
import com.netease.avg.sdk.event.HistoryChangeEvent;
import com.netease.avg.sdk.event.OpenNativeAppEvent;
import com.netease.avg.sdk.event.RechargeSuccessEvent;
import com.netease.avg.sdk.event.SdkShowPlatformMenuEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.event.ShareImgEvent;
import com.netease.avg.sdk.event.ShowRealNameAuthEvent;
import com.netease.avg.sdk.event.ShowYouthDialogEvent;
import com.netease.avg.sdk.inteface.OnDataOperateListener;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.avg.sdk.view.AdVidecoLoadingDialog;
import com.netease.avg.sdk.view.BottomShareView;
import com.netease.avg.sdk.view.EngineFailDialog;
import com.netease.avg.sdk.view.ForbidChargeInfoDialog;
import com.netease.avg.sdk.view.GameInfoView;
import com.netease.avg.sdk.view.GamePreAdView;
import com.netease.avg.sdk.view.MakeSureDialog;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.avg.sdk.view.SavingProfileDialog;
import com.netease.avg.sdk.view.ServiceUnavailableDialog;
import com.netease.avg.sdk.view.YouthAuthDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.view.common.YQAdView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.AvgEngineActivity;
import org.cocos2dx.lib.AvgEngineApi;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NativePlayGameActivity extends AvgEngineActivity implements IUiListener, WbShareCallback {

    /**
     * Intent extra keys a launcher must use. A missing or zero GAME_ID makes onCreate finish the
     * activity before the engine is initialized.
     */
    public static String GAME_ID = "game_id";
    public static String GAME_MODE = "game_orientation_mode";
    public static String GAME_EDIT_MODE = "game_edit_mode";
    public static String GAME_VERSION = "game_version";
    private static final String TAG = "NativePlayGameActivity";
    /**
     * Game id from the GAME_ID extra, read in onCreate and again in initPlayInfo, and reset to 0
     * at the end of onDestroy. Most network requests and log calls in this class embed it.
     */
    int mGameId;
    public boolean canBack;
    public float x1;
    public float x2;
    public float y1;
    public float y2;
    /**
     * mDoAPPMemoRunnable reschedules itself every 3 s from the moment initPlayInfo posts it.
     * mPauseRunnable clears the app-playing flag NTAvg.sPauseDelay ms after onPause unless
     * onResume removes it first. mHeartHeatRunnable is posted only by onResume and reschedules
     * itself every 2 minutes.
     */
    private Runnable mDoAPPMemoRunnable;
    private Runnable mPauseRunnable;
    private Runnable mHeartHeatRunnable;
    private LinearLayout mGameInfoLayout = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Time of the last heartbeat log. onPause reports only the time since this value, capped at 2
     * minutes, and then moves it forward so no time is counted twice.
     */
    private long mLogTime = 0L;
    /**
     * Set right before initPlayInfo requests landscape, so the resulting configuration change can
     * be recognised and the flag cleared in onConfigurationChanged.
     */
    private boolean mConfigurationChangedFromOnCreate = false;
    /**
     * Creation time taken at the start of initPlayInfo. onConfigurationChanged compares against it
     * with a 3000 ms window.
     */
    private long mCreteTime;
    private ImageView mGameImageView;
    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    /**
     * -1 while no share is pending. The share panel sets 0 to 4 according to the button pressed,
     * and shareSuccess logs this value and resets it to -1.
     */
    private int mShareType = -1;
    private String mShareSession = "";
    /**
     * Thumbnail rendered from mGameImageView for the wx, wxp and Weibo buttons. It is recycled in
     * onDestroy.
     */
    private Bitmap bitmap = null;
    /**
     * Mirrors the last onWindowFocusChanged value. The exit confirm dialog reads it before closing
     * the engine.
     */
    private boolean mWindowFocused;
    /**
     * Set when a wx or wxp share starts from the panel. The next onResume counts the share as done
     * through shareSuccess and clears the flag.
     */
    private boolean mFromWx = false;
    private ForbidChargeInfoDialog mForbidChargeInfoDialog;
    private YouthAuthDialog mYouthAuthDialog;
    private RealNameAuthDialog mRealNameAuthDialog;
    /**
     * Orientation mode from the GAME_MODE extra. 2 requests portrait and every other value
     * requests landscape. Only 1 selects the wide info dialog, the landscape confirm dialog and
     * the landscape ad layout and video.
     */
    public int mGameMode = 1;
    /**
     * Edit mode from the GAME_EDIT_MODE extra, default 3. It is passed unchanged to GameInfoView.
     */
    private int mGameEditMode = 3;

    private GameInfoView mGameInfoDialog;
    /**
     * Request id of the last ShareImgEvent. While it is non-empty, Tencent and Weibo callbacks
     * answer the engine with 1 or 0 instead of calling shareSuccess. A QQ share started from the
     * share panel clears it.
     */
    private String mShareRequestId;
    private Handler mHandler;
    public long mLastTime;
    private AudioManager mAudioManager;
    /**
     * Counts back-key releases. dispatchKeyEvent resets it to 0 each time it calls onBackPressed.
     */
    private int mBackClickNum = 0;
    private ServiceUnavailableDialog mServiceUnavailableDialog;
    /**
     * Cleared on every resume. No code in this class sets it to true.
     */
    public boolean mFromCharge;
    private Runnable mAdPreLoadRunnable;
    private FrameLayout mAdContainer = null;
    private GamePreAdView mGamePreAdView;
    /**
     * mAdPollStarted turns true when the first delayed mid-roll from getAdSwitchInfo fires, and
     * only then can the poll show ads. Each poll tick adds mAdPollDuration (60000 ms) of read
     * time. mAdCycleDuration starts at 30 minutes and is replaced by NTAvg.sAdRewardTime * 1000
     * once the ad switch response arrives, or by the longer reward time after an ad-free task.
     */
    private boolean mAdPollStarted = false;
    private long mAdPollDuration = 60 * 1000;
    private long mAdCycleDuration = 30 * 60 * 1000;
    private Runnable mPollShowMidInsertRunnable;
    /**
     * Author reward popup settings from fetchRewardConfig. While open is 1 and type is 2 outside
     * preview mode, an unconfirmed exit is handed to the reward flow instead of showing the exit
     * dialog.
     */
    private EngineRewardDialogConfigBean.DataBean mAuthorRewardConfig;
    private GameInfoBean mGameInfoBean;
    /**
     * Source id and type from the ad switch response, sent with every GameInsertAdReportEvent.
     * Both stay 0 until that response enables ads.
     */
    private int mGameInsertAdSrcId = 0;
    private int mGameInsertAdSrcType = 0;
    private AdSwitchInfoBean mAdSwitchInfoBean;
    /**
     * Server skip delay, or -1 while not loaded or when the server sends a negative value. With
     * -1, no mid_ad_reward_skip_second entry is passed to the mid-roll ad.
     */
    private int mAdSkipDelay = -1;
    /**
     * mAdRewardGet and mFreeTaskYqAdView form a handshake between the mid-roll ad and the ad-free
     * task ad. Whichever of two events happens second puts the task ad on screen: the mid-roll
     * closing or rewarding, or the task ad finishing loading.
     */
    private boolean mAdRewardGet = false;
    private YQAdView mFreeTaskYqAdView;
    /**
     * True between onPause and onResume. Anti-addiction dialogs, forbid dialogs and new mid-roll
     * ads are suppressed while it is set.
     */
    private boolean mIsPaused;
    /**
     * Result of loadVideoAdInfo. It is passed to GameInfoView only when the info dialog is first
     * created.
     */
    private boolean mHasGameInfoAd = false;
    /**
     * Set by onAdPrefetch when the task ad was preloaded during the mid-roll. It tells the close
     * and reward handlers to show mFreeTaskYqAdView rather than request the task ad again.
     */
    private boolean mHasAdPrefetch = false;
    /**
     * Guards against overlapping mid-roll flows. It is set in showMidInsertAd and cleared on fetch
     * failure, close, reward, recharge success and at the daily limit.
     */
    private boolean mMidInsertRunning = false;
    /**
     * Time of the last onResume. dispatchKeyEvent uses it for its 800 ms back-press guard.
     */
    private long mOnResumeTime;
    /**
     * Both flags are written from background threads in clickGameBack and read on the main thread,
     * hence volatile.
     */
    private volatile boolean mIsSavingProfile;
    private volatile boolean mHadShowBackDialog;
    private Runnable mShowBackDialogRunnable;
    /**
     * The welfare mission of type 15 from loadWelfareMission. Its bars give the points shown on
     * the mid-roll ad and in the reward toast.
     */
    private EngineWelfareListBean.DataBean mGameVideoAdWelfare;

    /**
     * Static so other code can reach it. It is replaced with a new dialog on every onCreate.
     */
    public static AdVidecoLoadingDialog mAdVideoLoadingDialog;
    /**
     * Reset to 0 in onResume and onDestroy. It is not set anywhere in this class.
     */
    public static int sPayType;
    /**
     * Static game version from the GAME_VERSION extra. It is passed to the engine and AvgSdkUtils
     * and reset to 0 in onDestroy.
     */
    public static int mGameVersion = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: a release 300 ms after resume makes the count 1 and is swallowed, and
                // the next release makes it 2 and calls onBackPressed. A release 5 s after resume,
                // with no pending share, makes the count 1 but fails the time test and calls
                // onBackPressed at once. In both cases the count is then reset to 0.
                mBackClickNum++;
                // right after resume or a WeChat share, a single back press is ignored
                if ((Math.abs(System.currentTimeMillis() - mOnResumeTime) <= 800 || AvgSdkUtils.sShareGameWX) && mBackClickNum < 2) {

                } else {
                    onBackPressed();
                    mBackClickNum = 0;
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!mConfigurationChangedFromOnCreate && Math.abs(System.currentTimeMillis() - mCreteTime) >= 3000) {

        } else {
            mConfigurationChangedFromOnCreate = false;
        }
    }

    @Override
    public void init() {
        super.init();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mGameInfoLayout = new LinearLayout(this);
        mGameInfoLayout.setLayoutParams(params);
        mGameInfoLayout.setGravity(Gravity.CENTER);
        mGameInfoLayout.setOrientation(LinearLayout.VERTICAL);
        mGameInfoLayout.setVisibility(View.GONE);
        // An empty click listener makes the layout clickable, so taps on the visible info overlay
        // are consumed instead of reaching the engine view below.
        mGameInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mGameImageView = new ImageView(this);
        // Cover image of 121 x 68 sp, kept hidden or invisible. loadGameInfo fills it, and the
        // share buttons render thumbnails from it.
        FrameLayout.LayoutParams imageviewParams = new FrameLayout.LayoutParams(
                CommonUtil.sp2px(this, 121f),
                CommonUtil.sp2px(this, 68f));
        mGameImageView.setLayoutParams(imageviewParams);
        mGameImageView.setVisibility(View.GONE);
        mFrameLayout.addView(mGameImageView);
        mFrameLayout.addView(mGameInfoLayout);

        // Full-screen container for mid-roll and ad-free task ads. The ad callbacks add and remove
        // their views here and toggle its visibility.
        FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mAdContainer = new FrameLayout(this);
        mAdContainer.setLayoutParams(adContainerParams);
        mAdContainer.setVisibility(View.GONE);
        mFrameLayout.addView(mAdContainer);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle arg0) {
        // Window features must be requested before any content is added, so this call precedes
        // super.onCreate.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        // If the stored normal-start flag is already 1, the whole process is killed and nothing
        // below runs. Otherwise the flag is set to 1 for this session.
        if (TextInfoUtil.getEngineNormalStart() == 1) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        TextInfoUtil.setEngineNormalStart(1);
        AvgSdkUtils.doCrash = false;
        EventBus.getDefault().register(this);
        TextInfoUtil.setLastPlayEngineType(1);
        Config.IS_PLAYING = true;
        NTAvg.IS_PLAYING = true;
        Intent intent = getIntent();
        // The id is read again inside initPlayInfo. This early read lets SDCardUtil and the guard
        // below use it.
        if (intent != null) {
            mGameId = getIntent().getIntExtra(GAME_ID, 0);
        }

        SDCardUtil.initFile(mGameId);
        AvgSdkUtils.setLeftSlideExitGame(1);
        // A zero game id or missing external files folder ends the activity here, before the
        // engine gets a path or init data.
        File saveDir = getExternalFilesDir(null);
        if (saveDir == null || mGameId == 0) {
            finish();
            return;
        }
        // The local and save folders live under the app's external files folder and are created on
        // demand. Both are appended to the engine path list below.
        String localDir = saveDir.getPath() + File.separator + "local";
        String saveDirStr = saveDir.getPath() + File.separator + "save";
        File localFile = new File(localDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }

        File saveFile = new File(saveDirStr);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        String path = SDCardUtil.getRealEngineDir();
        // The engine directory's last character is dropped, so the path must be non-empty.
        // Example: "/x/engine/" becomes "/x/engine", followed by four more entries joined with ';'
        // in the order done-resources, special resources, local, save.
        StringBuilder builder = new StringBuilder(path.substring(0, path.length() - 1));
        builder.append(";");
        builder.append(SDCardUtil.GAME_RESOURCE_DONE);
        builder.append(";");
        builder.append(SDCardUtil.getGameResourceSpecial());
        builder.append(";");
        builder.append(localDir);
        builder.append(";");
        builder.append(saveDirStr);
        String allPath = builder.toString();

        AvgEngineApi.setupCocosEnginePath(allPath);
        if (intent != null) {
            mGameVersion = getIntent().getIntExtra(GAME_VERSION, 0);
        }

        NTAvg.initDeviceIds();
        // All device, channel and server data goes to the engine as one JSON string built by Gson
        // from this bean.
        InitEngineBean initEngineBean = new InitEngineBean();
        initEngineBean.setAppChannel(NTAvg.mAppChannel);
        initEngineBean.setServerType(CommonUtil.buildEngineServerType(NTAvg.sServerType));
        initEngineBean.setAppVersion(NTAvg.mVersionCode);
        initEngineBean.setDeviceId(NTAvg.sDeviceId);
        initEngineBean.setUniqueCheckId(NTAvg.sUniqueCheckId);
        initEngineBean.setPlayOnline(NTAvg.sPlayOnline);
        initEngineBean.setGameVersion(mGameVersion);
        initEngineBean.setDeviceIds(PreferenceUtil.getDeviceIds());
        // The fixed device id is included only when NTAvg does not mark it as bad, so the engine
        // may receive the bean without it.
        if (!NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
            initEngineBean.setFixedDeviceId(NTAvg.sFixDeviceId);
        }
        initEngineBean.setPreviewParams(NTAvg.sPreviewParams);

        Log.e("WWWWWWW", new Gson().toJson(initEngineBean));

        AvgEngineApi.initCocosEngine(new Gson().toJson(initEngineBean));
        // initPlayInfo reads the same intent again, applies orientation and starts the
        // Handler-based jobs. The share listener is built afterwards, and it reads mGameInfoBean
        // at click time.
        initPlayInfo(intent);
        initEngineSdk();
        initShareListener();

        AvgEngineApi.setCocosEngineLogPrint(true);
        TextInfoUtil.setHadEngineEngineType(1);
        // Tells the host app that play has started, with -1 as the argument, and lets an optional
        // pay listener bind to this activity.
        if (NTAvg.mOnGamePlayListener != null) {
            NTAvg.mOnGamePlayListener.playStart(-1);
        }
        if (NTAvg.mOnA13PayListener != null) {
            NTAvg.mOnA13PayListener.init(this);
        }

        mAdVideoLoadingDialog = new AdVidecoLoadingDialog(this);

        // Both requests are asynchronous. Their results only change fields read later by the info
        // dialog and the mid-roll ad.
        loadVideoAdInfo();

        loadWelfareMission();
    }

    /**
     * Prepares the session on the main thread. It records the creation time, creates mHandler,
     * applies orientation, creates the wake lock, takes audio focus and starts memory sampling. It
     * also fires off the game info, charge method, ad switch, skip delay and reward config
     * requests. The heartbeat and the mid-roll poll are only defined here. onResume and
     * getAdSwitchInfo post them.
     */
    private void initPlayInfo(Intent intent) {
        mCreteTime = System.currentTimeMillis();
        mHandler = new Handler();
        if (intent != null) {
            mGameId = intent.getIntExtra(GAME_ID, 0);
            mGameMode = intent.getIntExtra(GAME_MODE, 1);
            mGameEditMode = intent.getIntExtra(GAME_EDIT_MODE, 3);
        }
        Log.e("play", "Native_gameMode:" + mGameMode);
        AvgSdkUtils.initGameInfo(mGameId, mGameVersion);
        // Mode 2 is portrait. Any other value is landscape, and for landscape the flag is set
        // before the request so the configuration change that follows can be matched.
        if (mGameMode == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mConfigurationChangedFromOnCreate = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A FULL_WAKE_LOCK keeps the screen on. It is acquired in onResume and released in
        // onPause, not here.
        powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My App:My Lock");
        // Requests transient audio focus for the music stream. onDestroy abandons it with
        // stopAudio(false).
        stopAudio(true);
        // This open log is written only when the old activity log mode (0) is configured.
        if (NTAvg.sUseNewActivityLog == 0) {
            A13SdkLogManager.getInstance().openLog(0, 5005059, "," + mGameId + "," + mGameMode);
        }
        if (UserInfo.isIsLogin()) {
            EventBus.getDefault().post(new HistoryChangeEvent());
        }
        loadGameInfo(false);
        getChargeMethod();
        // Posted with a delay in onPause and removed in onResume, so the app-playing flag only
        // drops after a pause lasting NTAvg.sPauseDelay ms.
        mPauseRunnable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setAppIsPlaying(false);
            }
        };
        // records the app memory every 3 seconds
        mDoAPPMemoRunnable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setLastAppMemo(CommonUtil.getAppMemory());
                if (mHandler != null && mDoAPPMemoRunnable != null) {
                    mHandler.postDelayed(mDoAPPMemoRunnable, 3000);
                }
            }
        };
        // Removing before posting keeps a single self-rescheduling chain, even if initPlayInfo
        // runs again.
        mHandler.removeCallbacks(mDoAPPMemoRunnable);
        mHandler.post(mDoAPPMemoRunnable);
        // The posted interval and the logged duration are both 2 * 60 * 1000 ms, so each tick
        // reports a full 2 minutes of play.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                A13SdkLogManager.getInstance().heartHeat(1, mGameId, "page_playing", 2 * 60 * 1000L, "", "", 0);
                mLogTime = System.currentTimeMillis();
                if (mHandler != null && mHeartHeatRunnable != null) {
                    mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
                }
            }
        };
        // Marks the game as played in the host's config. Example: status 2, hasNew 0, hasPlay 0
        // passes both tests and becomes hasNew 0, hasPlay 1. Status 2, hasNew 0, hasPlay 1 fails
        // the second test and is left alone. Errors from the listener are swallowed.
        OnDataOperateListener dataOperateListener = NTAvg.mOnDataOperateListener;
        if (dataOperateListener != null) {
            try {
                GameConfigBean gameConfigBean = dataOperateListener.getGameConfigBean(mGameId);
                if (gameConfigBean != null && (gameConfigBean.status == 2 || gameConfigBean.hasNew == 1)
                        && (gameConfigBean.hasPlay == 0 || gameConfigBean.hasNew == 1)) {
                    gameConfigBean.hasNew = 0;
                    gameConfigBean.hasPlay = 1;
                    NTAvg.mOnDataOperateListener.updateGameConfigBean(gameConfigBean);
                }
            } catch (Exception e) {

            }
        }
        // adds the poll interval to the local read duration and shows a mid-roll ad once a cycle is full
        mPollShowMidInsertRunnable = new Runnable() {
            @Override
            public void run() {
                // Read time is stored per game and user, so only logged-in users (uid > 0)
                // accumulate it. Example: cycle 1800000 ms and stored 1740000 ms; this tick stores
                // 1800000, which reaches the cycle and calls showMidInsertAd. The value keeps
                // growing until an ad reward or prefetch resets it to 0, so each later tick tries
                // again, and showMidInsertAd returns early while a flow is running.
                int userId = UserInfo.getUId();
                if (userId > 0) {
                    long readDuration = PreferenceUtil.getLocalGameReadDuration(mGameId, userId);
                    PreferenceUtil.setLocalGameReadDuration(mGameId, userId, readDuration + mAdPollDuration);
                    if (PreferenceUtil.getLocalGameReadDuration(mGameId, userId) >= mAdCycleDuration && mAdPollStarted) {
                        showMidInsertAd();
                    }
                }
                // The poll reschedules itself whether or not the user is logged in. It stops only
                // when mHandler is null or the callback is removed.
                if (mHandler != null) {
                    mHandler.postDelayed(mPollShowMidInsertRunnable, mAdPollDuration);
                }
            }
        };
        getAdSwitchInfo();
        loadAdSkipDelay();
        fetchRewardConfig();
        // Lets the reward subsystem prepare for this game. Its exit answer later returns as
        // GameRewardAuthorExitConfirmEvent.
        EventBus.getDefault().post(new GameRewardAuthorInitEvent(this, mGameId));
    }

    /**
     * Passes the session to the engine only when the user is logged in, the CSRF token is
     * non-empty and the uid is positive. Either way, a log entry is written when
     * NTAvg.sUpdateTokenLog is above -13, and in that entry a non-empty token is replaced by
     * "***".
     */
    private void initEngineSdk() {
        boolean isLogin = UserInfo.isIsLogin();
        String csrfToken = UserInfo.getCsrfToken();
        int uId = UserInfo.getUId();
        if (isLogin && !TextUtils.isEmpty(csrfToken) && uId > 0) {
            AvgEngineApi.setUserInfo(csrfToken, uId);
            if (NTAvg.sUpdateTokenLog > -13) {
                A13SdkLogManager.getInstance().openLog(0, 512305, uId + "_" + (TextUtils.isEmpty(csrfToken) ? "" : "***"));
            }
        } else if (NTAvg.sUpdateTokenLog > -13) {
            A13SdkLogManager.getInstance().openLog(0, 512303, uId + "_" + (TextUtils.isEmpty(csrfToken) ? "" : "***"));
        }
        Log.e("avg_token", (TextUtils.isEmpty(csrfToken) ? "" : "***") + "_" + uId);
        // The game id is mirrored into AvgSdkUtils, the engine and TextInfoUtil, so later engine
        // callbacks and restarts can find it.
        AvgSdkUtils.mGameId = mGameId;
        AvgEngineApi.setGameId(mGameId);
        TextInfoUtil.setLastGameId(mGameId);
    }

    @Override
    public void onDestroy() {
        sPayType = 0;
        mGameVersion = 0;
        AvgSdkUtils.sCrashReportGameId = 0;
        // Reports the end of play to the host with 0 as the second argument.
        NTAvg.playFinish(mGameId, 0);
        Config.IS_PLAYING = false;
        NTAvg.IS_PLAYING = false;
        EventBus.getDefault().unregister(this);
        // A pending crash report is sent only when some network is available. Without a network,
        // doCrash keeps its value.
        if (NetWorkUtils.getNetWorkType(this) != NetWorkUtils.NetWorkType.NONE) {
            try {
                if (AvgSdkUtils.doCrash) {
                    A13SdkLogManager.getInstance().doCrashReport();
                }
                AvgSdkUtils.doCrash = false;
            } catch (Exception e) {

            }
        }
        TextInfoUtil.setAppIsPlaying(false);

        if (mHandler != null && mDoAPPMemoRunnable != null) {
            mHandler.removeCallbacks(mDoAPPMemoRunnable);
        }
        if (mHandler != null && mShowBackDialogRunnable != null) {
            mHandler.removeCallbacks(mShowBackDialogRunnable);
        }
        if (mHandler != null && mAdPreLoadRunnable != null) {
            mHandler.removeCallbacks(mAdPreLoadRunnable);
        }

        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        if (mHandler != null && mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }
        if (mHandler != null && mPollShowMidInsertRunnable != null) {
            mHandler.removeCallbacks(mPollShowMidInsertRunnable);
        }
        // Gives back the audio focus taken in initPlayInfo. The manager is obtained again if
        // needed before the field is cleared.
        stopAudio(false);
        if (mAudioManager != null) {
            mAudioManager = null;
        }
        try {
            if (mGameInfoDialog != null) {
                mGameInfoDialog = null;
            }
            if (mYouthAuthDialog != null && mYouthAuthDialog.isShowing()) {
                mYouthAuthDialog.dismiss();
            }
            if (mYouthAuthDialog != null) {
                mYouthAuthDialog = null;
            }
            if (powerManager != null) {
                powerManager = null;
            }
            // The wake lock is released here as well as in onPause. It was made
            // non-reference-counted in onPause, so one release frees it however many times
            // onResume acquired it.
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            if (mSharePopView != null) {
                mSharePopView.dismiss();
            }

            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            if (mGameInfoLayout != null) {
                mGameInfoLayout.removeAllViews();
                mGameInfoLayout = null;
            }

            if (mGameImageView != null) {
                mGameImageView = null;
            }

            // Clears the remaining references, including mHandler. Exceptions from the teardown
            // are caught and logged so super.onDestroy still runs.
            releaseMemory();

            if (mRealNameAuthDialog != null) {
                if (mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog.dismiss();
                }
                mRealNameAuthDialog = null;
            }

            if (mForbidChargeInfoDialog != null) {
                if (mForbidChargeInfoDialog.isShowing()) {
                    mForbidChargeInfoDialog.dismiss();
                }
                mForbidChargeInfoDialog = null;
            }

        } catch (Exception e) {
            Log.e("WWWW", e.toString());
        }
        mGameId = 0;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPaused = true;
        // With reference counting off, this single release frees the lock even if onResume
        // acquired it several times.
        wakeLock.setReferenceCounted(false);
        wakeLock.release();
        // Remove-then-post keeps only one pending pause runnable, even across repeated pauses.
        if (mHandler != null && mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }
        if (mHandler != null && mPauseRunnable != null) {
            mHandler.postDelayed(mPauseRunnable, NTAvg.sPauseDelay);
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        // Example: a pause 50 s after the last heartbeat logs 50000 ms. A pause 5 minutes after it
        // logs 120000 ms, because of the cap.
        int use = (int) Math.abs(System.currentTimeMillis() - mLogTime);
        if (use >= 2 * 60 * 1000) {
            use = 2 * 60 * 1000;
        }
        A13SdkLogManager.getInstance().heartHeat(1, mGameId, "page_playing", use, "", "", 0);
        mLogTime = System.currentTimeMillis();
        if(mGamePreAdView != null){
            mGamePreAdView.stopTiktok();
        }
    }

    @Override
    public void onResume() {
        mIsPaused = false;
        super.onResume();
        mOnResumeTime = System.currentTimeMillis();
        mFromCharge = false;
        // A wx share started from the share panel is counted as done when the user returns.
        // shareSuccess ignores calls within 1 s of the previous one.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        // A wx share started by the engine is answered with result 1 on return, using the request
        // id from the last ShareImgEvent.
        if (AvgSdkUtils.sShareGameWX) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
            AvgSdkUtils.sShareGameWX = false;
        }
        wakeLock.acquire();
        if (mHandler != null && mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }
        TextInfoUtil.setAppIsPlaying(true);
        mLogTime = System.currentTimeMillis();
        // The heartbeat is restarted so the first tick comes 2 minutes after resume, matching
        // mLogTime set just above.
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
            mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
        }
        sPayType = 0;
        if(mGamePreAdView != null){
            mGamePreAdView.startTikeTok();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NTAvg.mOnA13PayListener != null) {
            NTAvg.mOnA13PayListener.onActivityResult(requestCode, resultCode, data);
        }

        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // Only request code 10100 with result code 10103, 10104 or 11103 is also passed to
        // Tencent.handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }

    }

    /**
     * true requests transient focus on the music stream, false abandons it. Each returns whether
     * the audio manager granted the request, and false when no AudioManager could be obtained.
     */
    private boolean stopAudio(boolean bool) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            if (bool) {
                int res = mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            } else {
                int res = mAudioManager.abandonAudioFocus(null);
                return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        }
        return false;
    }

    /**
     * Chooses between two exit dialogs. isSavingProfile comes from the engine via clickGameBack.
     * In both dialogs the exit path closes the engine, clears the stored last game id and switches
     * the activity to portrait.
     */
    private void showBackDialog(boolean isSavingProfile) {
        if (isSavingProfile) {
            // While a profile save is running, only the cancel action closes the engine. ok leaves
            // the game running.
            SavingProfileDialog savingProfileDialog = new SavingProfileDialog(this, new SavingProfileDialog.Listener() {
                @Override
                public void ok() {

                }

                @Override
                public void cancel() {
                    AvgEngineApi.closeCocosEngine();
                    TextInfoUtil.setLastGameId(0);
                    try {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {

                    }
                }
            });
            savingProfileDialog.show();
        } else {
            MakeSureDialog makeSureDialog;
            // The last argument picks the landscape layout for mode 1.
            makeSureDialog = new MakeSureDialog(this, "确定退出作品？", new MakeSureDialog.Listener() {
                @Override
                public void ok() {
                    // If the window is not focused, onWindowFocusChanged(true) is called by hand
                    // before the engine is closed, which also sets mWindowFocused to true.
                    if (!mWindowFocused) {
                        Log.e("onWindow", "onWindowFocusChanged");
                        onWindowFocusChanged(true);
                    }
                    AvgEngineApi.closeCocosEngine();
                    TextInfoUtil.setLastGameId(0);
                    try {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void cancel() {

                }
            }, "退出", "#FF7CC0", mGameMode == 1);
            makeSureDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            if (mGameInfoLayout != null && mGameInfoLayout.getVisibility() == View.VISIBLE) {
                boolean result = false;
                if (mGameInfoDialog != null) {
                    result = mGameInfoDialog.doBack();
                }
                if (!result) {
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameInfoLayout.removeAllViews();
                    mGameImageView.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
                return;
            }

            // AvgSdkUtils.sDialog is shared static state. A press that dismisses it does not also
            // start the exit flow.
            if (AvgSdkUtils.sDialog != null && AvgSdkUtils.sDialog.isShowing()) {
                AvgSdkUtils.sDialog.dismiss();
                return;
            }
            clickGameBack(false);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the exit flow. confirm is true only when the reward flow sends back
     * GameRewardAuthorExitConfirmEvent. The engine is asked whether a profile save is in progress,
     * on the thread chosen by NTAvg.sGameExitThread. The dialog is then shown on the main thread,
     * and a 3 s delayed post is a fallback.
     */
    private void clickGameBack(boolean confirm) {
        // Outside preview mode, with the author reward popup open and of type 2, the first exit
        // attempt is diverted to the reward flow. Calling with confirm true skips this check.
        if (!confirm && (mAuthorRewardConfig != null && mAuthorRewardConfig.getOpen() == 1 && mAuthorRewardConfig.getType() == 2 && TextUtils.isEmpty(NTAvg.sPreviewParams))) {
            EventBus.getDefault().post(new GameRewardAuthorExitEvent(this, mGameId));
            return;
        }
        // Both flags are reset before any thread can write mIsSavingProfile, so each exit attempt
        // starts with no dialog shown and no save assumed.
        mHadShowBackDialog = false;
        mIsSavingProfile = false;
        // Created once and reused, so the fallback post and the check's post are the same object,
        // and onDestroy can remove both with one call.
        if (mShowBackDialogRunnable == null) {
            mShowBackDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    // The check's post and the 3 s fallback both run this. The first run shows the
                    // dialog and sets the flag, and the later one only sets it again. If the
                    // fallback wins, mIsSavingProfile is still false, so the plain confirm dialog
                    // appears.
                    if (!mHadShowBackDialog) {
                        try {
                            showBackDialog(mIsSavingProfile);
                        } catch (Exception e) {

                        }
                    }
                    mHadShowBackDialog = true;
                }
            };
        }
        // 0 runs the engine check on the calling thread, 1 on AvgSdkUtils.pool if it exists, and
        // any other value on a new thread. With mode 1 and no pool, only the 3 s fallback shows
        // the dialog.
        if (NTAvg.sGameExitThread == 0) {
            mIsSavingProfile = AvgEngineApi.isSavingProfile();
            if (mHandler != null && mShowBackDialogRunnable != null) {
                mHandler.post(mShowBackDialogRunnable);
            }
        } else if (NTAvg.sGameExitThread == 1) {
            if (AvgSdkUtils.pool != null) {
                AvgSdkUtils.pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        mIsSavingProfile = AvgEngineApi.isSavingProfile();
                        if (mHandler != null && mShowBackDialogRunnable != null) {
                            mHandler.post(mShowBackDialogRunnable);
                        }
                    }
                }, 0);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mIsSavingProfile = AvgEngineApi.isSavingProfile();
                    if (mHandler != null && mShowBackDialogRunnable != null) {
                        mHandler.post(mShowBackDialogRunnable);
                    }
                }
            }).start();
        }
        // fallback in case the saving-profile check does not return in time
        if (mHandler != null && mShowBackDialogRunnable != null) {
            mHandler.postDelayed(mShowBackDialogRunnable, 3000);
        }
    }

    /**
     * Drops object references at the end of onDestroy. After mHandler becomes null, every callback
     * that checks it skips its work, including late network and ad responses.
     */
    private void releaseMemory() {
        mGameInfoLayout = null;
        powerManager = null;
        wakeLock = null;
        mGameInfoDialog = null;
        mHandler = null;
        mAudioManager = null;
        mDoAPPMemoRunnable = null;
        mPauseRunnable = null;
        mHeartHeatRunnable = null;
        mGameInfoBean = null;
        mSharePopView = null;
        mShareListener = null;
        mShareSession = null;
        bitmap = null;
        mGameImageView = null;
        mShareRequestId = null;
        mAdPreLoadRunnable = null;
        mServiceUnavailableDialog = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mWindowFocused = hasFocus;
    }

    /**
     * Opens the platform menu from cached game info. Without it, loadGameInfo(true) fetches the
     * info and opens the dialog when the response arrives. Display goes through runOnUiThread, so
     * callers on any thread can use this.
     */
    public void avgGamePlayerShowPlatformMenu() {
        if (mGameInfoBean != null && mGameInfoBean.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        showGameInfoDialog();
                    } catch (Exception e) {

                    }
                }
            });
            return;
        }
        loadGameInfo(true);
    }

    /**
     * Reuses the existing GameInfoView if one is alive, otherwise creates one with the current
     * mode, edit mode and ad flag. It is placed in the info overlay with listeners that close the
     * overlay, open the share panel or start the exit flow.
     */
    private void showGameInfoDialog() {
        boolean result = mGameMode == 1;
        if (mGameInfoDialog == null) {
            mGameInfoDialog = new GameInfoView(NativePlayGameActivity.this, mGameInfoBean, result, mGameEditMode, mHasGameInfoAd);
        }
        mGameInfoLayout.removeAllViews();
        mGameInfoLayout.addView(mGameInfoDialog);
        mGameInfoLayout.setVisibility(View.VISIBLE);
        mGameImageView.setVisibility(View.INVISIBLE);
        // Landscape width is 162/192 of the display width, capped at 540 sp. Example: a 1920 px
        // display gives 1620 px, which is then capped if 540 sp is smaller. Portrait always uses
        // 275 sp.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 162 / 192f) ;
        if(width >= CommonUtil.sp2px(this, 540f)){
            width = CommonUtil.sp2px(this, 540f);
        }
        if(!result){
            width = CommonUtil.sp2px(this, 275f);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGameInfoDialog.getLayoutParams();
        if (params != null) {
            params.width = width;
            mGameInfoDialog.setLayoutParams(params);
        }
        // Asks the engine to jump past a stuck scene, then tears the overlay down. Nulling
        // mGameInfoDialog makes the next menu open build a fresh view.
        mGameInfoDialog.setGoToSceneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvgSdkUtils.callBackToNative("avgStuckJumpScene", "", "");
                if (mGameInfoLayout != null && mGameInfoDialog != null) {
                    mGameInfoLayout.removeAllViews();
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameImageView.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
            }
        });
        // The share panel is built lazily, once, around mShareListener. The window background is
        // dimmed to 0.3 alpha while it shows at the bottom.
        mGameInfoDialog.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePopView == null) {
                    BottomShareView shareView = new BottomShareView(NativePlayGameActivity.this, mShareListener);
                    mSharePopView = CommonUtil.getSharePopupView(NativePlayGameActivity.this, shareView);
                }
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(NativePlayGameActivity.this, 0.3f);
                    mSharePopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // Uses the same exit flow as the back key, including the author reward diversion.
        mGameInfoDialog.setExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickGameBack(false);
            }
        });
        // Closes the overlay without touching the engine, like the back key when doBack returns
        // false.
        mGameInfoDialog.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoLayout != null && mGameInfoDialog != null) {
                    mGameInfoLayout.removeAllViews();
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameImageView.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
            }
        });
    }

    @Override
    public void onCancel() {
        // With a request id from ShareImgEvent the outcome goes back to the engine, 0 for failure
        // or cancel and 1 for success. A QQ share from the panel clears mShareRequestId first.
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onError(UiError arg0) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onComplete(Object o) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
        } else {
            shareSuccess();
        }
    }

    /**
     * Logs a completed share with the pending mShareType, then resets it to -1. Calls within 1000
     * ms of the last one are dropped, since both a share callback and the next onResume can report
     * the same share.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 1000) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        // The fifth log argument is 1 for a logged-in user and 0 otherwise. The fourth is 1 here
        // and 0 in the start log written by the share panel.
        if (!UserInfo.isIsLogin()) {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
            mShareType = -1;
        } else {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
            mShareType = -1;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (CommonUtil.shareHandler != null) {
            CommonUtil.shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("wwww", "1123");
        AvgSdkUtils.callBackToNative("avgMemoryWarning", "", AvgSdkUtils.buildSimpleResponse(""));
    }

    /**
     * Engine exit requests take the same path as the hardware back key.
     */
    public void avgExitGame() {
        onBackPressed();
    }

    /**
     * Reached through EngineLoadFinishedEvent. It takes no action here.
     */
    public void avgGameLoadFinished() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AntiAddictionEvent event) {
        if (event != null && !mIsPaused) {
            if (event.mCode == 529004) {
                if (mRealNameAuthDialog == null || !mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog = new RealNameAuthDialog(this, 4, "", null);
                    mRealNameAuthDialog.show();
                }
            } else if (event.mCode == 529003) {
                if (mForbidChargeInfoDialog == null || !mForbidChargeInfoDialog.isShowing()) {
                    mForbidChargeInfoDialog = new ForbidChargeInfoDialog(this, 3, event.mMessage, null);
                    mForbidChargeInfoDialog.show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SdkShowPlatformMenuEvent event) {
        if (event != null) {
            avgGamePlayerShowPlatformMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AvgBuyGoodsEvent event) {
        if (event != null && event.mParam != null) {
            // Mode 1 (landscape) looks for videos with orientation 2. Every other mode looks for
            // orientation 1.
            final boolean isH = mGameMode == 1;
            HashMap<String, String> params;
            params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/game/mall/video/ad/config", params,
                    new ResultCallback<MallVideoAdConfigBean>() {

                        // Captured when the callback is created, so the answer goes to this
                        // event's request even if later events arrive.
                        private final String mRequestId = event.mReqId;

                        @Override
                        public void onResponse(MallVideoAdConfigBean response) {
                            MallVideoAdConfigBean.DataBean dataBean = null;
                            // A missing body or data refuses right away.
                            if (response == null || response.getData() == null) {
                                AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                AvgResultBean resultBean = new AvgResultBean();
                                AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                resultBean.setDynamic(dynamicBean);
                                avgPaySuccessBean.setResult(resultBean);
                                AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                        AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                return;
                            }
                            dataBean = response.getData();
                            // Only open == 0 lets the purchase go on to the video checks.
                            if (dataBean.getOpen() != 0) {
                                AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                AvgResultBean resultBean = new AvgResultBean();
                                AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                resultBean.setDynamic(dynamicBean);
                                avgPaySuccessBean.setResult(resultBean);
                                AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                        AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                return;
                            }
                            // pick the video that matches the game orientation
                            MallVideoAdConfigBean.DataBean orientationDataBean = null;
                            if (dataBean.getVideos() != null) {
                                // The last matching video wins, because the loop keeps going after
                                // a match. Its id is written into the shared dataBean through
                                // setVideoId.
                                for (MallVideoAdConfigBean.DataBean.Video video : dataBean.getVideos()) {
                                    if (isH) {
                                        if (video.getOrientation() == 2) {
                                            orientationDataBean = dataBean;
                                            orientationDataBean.setVideoId(video.getVideoId());
                                        }
                                        continue;
                                    }
                                    if (video.getOrientation() == 1) {
                                        orientationDataBean = dataBean;
                                        orientationDataBean.setVideoId(video.getVideoId());
                                    }
                                }
                            }
                            dataBean = orientationDataBean;
                            int uId = UserInfo.getUId();
                            // No matching video, or no logged-in user, refuses the request.
                            if (dataBean == null || uId <= 0) {
                                AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                AvgResultBean resultBean = new AvgResultBean();
                                AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                resultBean.setDynamic(dynamicBean);
                                avgPaySuccessBean.setResult(resultBean);
                                AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                        AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                return;
                            }
                            long gameRewardTodayTime = PreferenceUtil.getPayRewardTodayTime(uId);
                            int gameRewardTodayNum = PreferenceUtil.getPayRewardTodayNum(uId);
                            // The daily counter belongs to a 24-hour window that starts at the
                            // saved time. Example: a window opened 10 hours ago is checked against
                            // the limits. One opened 30 hours ago goes to the else branch, which
                            // starts a new window at count 0.
                            if (Math.abs(System.currentTimeMillis() - gameRewardTodayTime) <= 24 * 60 * 60 * 1000) {
                                // A limit of -1 means unlimited. Any other limit of 0 or less
                                // refuses at once.
                                if (dataBean.getViewTimesLimit() != -1 && dataBean.getViewTimesLimit() <= 0) {
                                    AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                    AvgResultBean resultBean = new AvgResultBean();
                                    AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                    resultBean.setDynamic(dynamicBean);
                                    avgPaySuccessBean.setResult(resultBean);
                                    AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                            AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                    return;
                                }
                                // Example: limit 3 with 3 videos already counted in this window
                                // refuses, and 2 counted lets the request continue.
                                if (dataBean.getViewTimesLimit() != -1 && gameRewardTodayNum >= dataBean.getViewTimesLimit()) {
                                    AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                    AvgResultBean resultBean = new AvgResultBean();
                                    AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                    resultBean.setDynamic(dynamicBean);
                                    avgPaySuccessBean.setResult(resultBean);
                                    AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                            AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                    return;
                                }
                                // Strategy 1 enforces a minimum gap in minutes since the last
                                // reward video for this game. Example: interval 10 and a video 4
                                // minutes ago refuses.
                                if (dataBean.getViewAdTimeStrategy() == 1) {
                                    long lastPayRewardVideoPlayTime = PreferenceUtil.getLastPayRewardVideoPlayTime(uId, mGameId);
                                    if (Math.abs(System.currentTimeMillis() - lastPayRewardVideoPlayTime) < dataBean.getViewAdTimeInterval() * 60 * 1000) {
                                        AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                        AvgResultBean resultBean = new AvgResultBean();
                                        AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                        resultBean.setDynamic(dynamicBean);
                                        avgPaySuccessBean.setResult(resultBean);
                                        AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                                AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                        return;
                                    }
                                }
                                // Strategy 5 caps videos per game per day. The per-day count is
                                // zeroed when the last video is more than 24 hours old.
                                if (dataBean.getViewAdTimeStrategy() == 5) {
                                    int playTimeByDay = PreferenceUtil.getPayRewardVideoTimesByDay(uId, mGameId);
                                    long lastPayRewardVideoPlayTime = PreferenceUtil.getLastPayRewardVideoPlayTime(uId, mGameId);
                                    if (Math.abs(System.currentTimeMillis() - lastPayRewardVideoPlayTime) > 24 * 60 * 60 * 1000) {
                                        playTimeByDay = 0;
                                        PreferenceUtil.setPayRewardVideoTimesByDay(uId, mGameId, playTimeByDay);
                                    }
                                    if (playTimeByDay >= dataBean.getViewAdDayTimes()) {
                                        AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                        AvgResultBean resultBean = new AvgResultBean();
                                        AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                        resultBean.setDynamic(dynamicBean);
                                        avgPaySuccessBean.setResult(resultBean);
                                        AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                                AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                        return;
                                    }
                                }
                                // Limit strategy 5 allows videos only within getViewAdDay days of
                                // the first one for this game. Example: 7 days allowed and a first
                                // video 8 days ago refuses.
                                if (dataBean.getViewAdLimitTimesStrategy() == 5) {
                                    long payRewardFirstVideoPlayTime = PreferenceUtil.getPayRewardFirstVideoPlayTime(uId, mGameId);
                                    if (Math.abs(System.currentTimeMillis() - payRewardFirstVideoPlayTime) > dataBean.getViewAdDay() * 24 * 60 * 60 * 1000) {
                                        AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                        AvgResultBean resultBean = new AvgResultBean();
                                        AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                        resultBean.setDynamic(dynamicBean);
                                        avgPaySuccessBean.setResult(resultBean);
                                        AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                                AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                        return;
                                    }
                                }
                            } else {
                                // Outside the window, the counter and window start are reset here
                                // and the limit checks above are skipped for this request.
                                PreferenceUtil.savePayRewardTodayNum(uId, 0);
                                PreferenceUtil.savePayRewardTodayTime(uId, System.currentTimeMillis());
                                gameRewardTodayNum = 0;
                            }
                            if (mHandler != null) {
                                MallVideoAdConfigBean.DataBean finalDataBean = dataBean;
                                int finalGameRewardTodayNum = gameRewardTodayNum;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null video id still refuses, even after every check
                                        // has passed.
                                        if (finalDataBean.getVideoId() == null) {
                                            AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                                            AvgResultBean resultBean = new AvgResultBean();
                                            AvgDynamicBean dynamicBean = new AvgDynamicBean();
                                            resultBean.setDynamic(dynamicBean);
                                            avgPaySuccessBean.setResult(resultBean);
                                            AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                                    AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                                            return;
                                        }
                                        Intent intent = new Intent(NativePlayGameActivity.this, VideoAdActivity.class);
                                        intent.putExtra("videoId", finalDataBean.getVideoId());
                                        intent.putExtra("empty_model", true);
                                        // The last-play time and daily count are updated before
                                        // the video starts, so a video that is not finished still
                                        // counts toward the limits.
                                        PreferenceUtil.setLastPayVideoPlayTime(uId, mGameId);
                                        PreferenceUtil.savePayRewardTodayNum(uId, finalGameRewardTodayNum + 1);
                                        intent.putExtra("gameId", mGameId);
                                        startActivity(intent);
                                        // The request id is kept in
                                        // AvgSdkUtils.sPayRewardVideoAdRequestId after the video
                                        // activity has been started.
                                        AvgSdkUtils.sPayRewardVideoAdRequestId = mRequestId;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.getInstance().toast(msg);
                            AvgPaySuccessBean avgPaySuccessBean = new AvgPaySuccessBean();
                            AvgResultBean resultBean = new AvgResultBean();
                            AvgDynamicBean dynamicBean = new AvgDynamicBean();
                            resultBean.setDynamic(dynamicBean);
                            avgPaySuccessBean.setResult(resultBean);
                            AvgSdkUtils.callBackToNative("avgShoppingResult", mRequestId,
                                    AvgSdkUtils.buildSimpleResponse(new Gson().toJson(avgPaySuccessBean)));
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowRealNameAuthEvent event) {
        if (event != null) {
            if (mRealNameAuthDialog != null && mRealNameAuthDialog.isShowing()) {
                return;
            }
            mRealNameAuthDialog = new RealNameAuthDialog(this, event.mType, event.mRequestId, null);
            mRealNameAuthDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShowYouthDialogEvent event) {
        if (event != null) {
            if (mYouthAuthDialog != null && mYouthAuthDialog.isShowing()) {
                return;
            }
            mYouthAuthDialog = new YouthAuthDialog(this, event.mType, event.mTip, new YouthAuthDialog.Listener() {
                @Override
                public void findPassword() {
                    if (NTAvg.mOnGamePlayListener != null) {
                        NTAvg.mOnGamePlayListener.openAppPage(0, NativePlayGameActivity.this);
                    }
                }

                @Override
                public void result(int result) {
                    AvgSdkUtils.callBackToNative("avgYouthRestrictionDialog", event.mRequestId,
                            AvgSdkUtils.buildSimpleResponse(result));
                }
            });
            mYouthAuthDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeEvent event) {
        if (event != null) {
            AvgSdkUtils.avgStartCharge(event.mCyb, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineFailDialogEvent event) {
        if (event != null) {
            EngineFailDialog dialog = new EngineFailDialog(this);
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceUnavailableEvent event) {
        if (event != null && event.mDataBean != null) {
            if (event.mDataBean.getIsStop() == 1) {
                if (NTAvg.mOnGamePlayListener != null) {
                    NTAvg.mOnGamePlayListener.showServiceUnavailable(this, event.mDataBean);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ForbidDialogEvent event) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event != null && !mIsPaused) {
                        AvgSdkUtils.showForbidDialog(NativePlayGameActivity.this, event.mShow, event.mCode, event.mMessage, event.mUserId);
                    }
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenNativeAppEvent event) {
        if (event != null) {
            AvgSdkUtils.openNativeAppStore(this, event.url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineExitGameEvent event) {
        if (event != null) {
            avgExitGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineLoadFinishedEvent event) {
        if (event != null) {
            avgGameLoadFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareImgEvent event) {
        if (event != null && !TextUtils.isEmpty(event.mImg)) {
            AvgSdkUtils.shareGameImg(this, mGameInfoLayout, mGameId, NTAvg.sGameName, event.mImg, event.mRequestId);
            mShareRequestId = event.mRequestId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GamePlayFinishEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineFinishRewardVideoEvent event) {
        if (event != null) {
            ShareResultBean shareResultBean = new ShareResultBean();
            shareResultBean.setResult(1);
            AvgSdkUtils.callBackToNative("avgStartAD", event.mRequestId, AvgSdkUtils.buildSimpleResponse(new Gson().toJson(shareResultBean)));
        }
    }

    /**
     * Builds the click handler for the share panel. Each button sets mShareType (0 to 4), fills a
     * ShareInfoBean from mGameInfoBean and dismisses the panel. A session id is then created, the
     * start of the share is logged, and the share goes to the matching SDK. A click before game
     * info has loaded does nothing.
     */
    private void initShareListener() {
        mShareListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGameInfoBean == null) {
                    return;
                }
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                // The wx and wxp buttons need the client installed. They render a thumbnail from
                // the cover image view and set mFromWx, so onResume counts the share.
                if (v.getId() == R.id.wx) {
                    if (CommonUtil.isWxInstall(NativePlayGameActivity.this.getApplicationContext())) {
                        mShareType = 0;
                        bitmap = CommonUtil.buildWxBitmap(NativePlayGameActivity.this, mGameImageView);
                        shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_FRIEND);
                        shareInfoBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》| 示例阅读：互动阅读平台");
                        shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                        shareInfoBean.setDesc("");
                        shareInfoBean.setLink(CommonUtil.checkUrl("http://api.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WX_TAG));
                        shareInfoBean.setShareThumb(bitmap);
                        mSharePopView.dismiss();
                        mFromWx = true;
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }

                } else if (v.getId() == R.id.wxp) {
                    if (CommonUtil.isWxInstall(NativePlayGameActivity.this.getApplicationContext())) {
                        mShareType = 1;
                        bitmap = CommonUtil.buildWxBitmap(NativePlayGameActivity.this, mGameImageView);
                        shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_TIMELINE);
                        shareInfoBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》| 示例阅读：互动阅读平台");
                        shareInfoBean.setText("");
                        shareInfoBean.setDesc("");
                        shareInfoBean.setLink(CommonUtil.checkUrl("http://api.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WXP_TAG));
                        shareInfoBean.setShareThumb(bitmap);
                        mSharePopView.dismiss();
                        mFromWx = true;
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }

                } else if (v.getId() == R.id.qqhy) {
                    // The QQ buttons send the cover URL as the image and no thumbnail.
                    // Installation is checked only after the start log has been written.
                    mShareType = 2;
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QQ);
                    shareInfoBean.setTitle("《"
                            + mGameInfoBean.getData().getGameName()
                            + "》这么好的作品，不能只有我一个人入坑!");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setImage(mGameInfoBean.getData().getCover());
                    shareInfoBean.setLink(CommonUtil.checkUrl("http://api.example/game/detail/" + mGameInfoBean.getData().getId() + Config.QQ_TAG));
                    shareInfoBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.qqzn) {
                    mShareType = 3;
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QZONE);
                    shareInfoBean.setTitle("《"
                            + mGameInfoBean.getData().getGameName()
                            + "》这么好的作品，不能只有我一个人入坑!");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setImage(mGameInfoBean.getData().getCover());
                    shareInfoBean.setLink(CommonUtil.checkUrl("http://api.example/game/detail/" + mGameInfoBean.getData().getId() + Config.QQP_TAG));
                    shareInfoBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.wb) {
                    // Weibo puts the link inside the text and sends the rendered thumbnail. Its
                    // installation is also checked after logging.
                    mShareType = 4;
                    bitmap = CommonUtil.buildSinaBitmap(NativePlayGameActivity.this, mGameImageView);
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIBO);
                    shareInfoBean.setText("不管别人的故事多精彩，这次我要做主角！来 "
                            + "#"
                            + "示例阅读"
                            + "#"
                            + " 体验《" + mGameInfoBean.getData().getGameName() + "》吧! 传送门:"
                            + CommonUtil.checkUrl("http://api.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WB_TAG));
                    shareInfoBean.setTitle("");
                    shareInfoBean.setDesc("");
                    shareInfoBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                } else {
                    // Any other id, including cancel_share, returns without logging. Only
                    // cancel_share dismisses the panel.
                    if (v.getId() == R.id.cancel_share) {
                        mSharePopView.dismiss();
                    }
                    return;
                }

                // A new session id per share links the start log here to the completion log in
                // shareSuccess.
                mShareSession = CommonUtil.getShareSession();
                if (UserInfo.isIsLogin()) {
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                } else {
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                }
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(NativePlayGameActivity.this, shareInfoBean.getText(), shareInfoBean.getShareThumb());
                    return;
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    if (!CommonUtil.isQqInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装qq客户端");
                        return;
                    }
                    // Clearing the engine request id routes the Tencent callbacks to shareSuccess
                    // for this panel share.
                    mShareRequestId = null;
                    CommonUtil.shareQQ(NativePlayGameActivity.this, shareInfoBean, NativePlayGameActivity.this);
                } else {
                    // Every button that reaches this branch is wx or wxp. Their channel is already
                    // set in shareInfoBean.
                    CommonUtil.shareWx(1, NativePlayGameActivity.this, shareInfoBean);
                }

            }
        };

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RechargeSuccessEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMidInsertRunning = false;
                        mAdContainer.removeAllViews();
                        mHandler.removeCallbacks(mPollShowMidInsertRunnable);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameRewardAuthorExitConfirmEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        clickGameBack(true);
                    }
                });
            }
        }
    }

    /**
     * Accepts only a non-negative delay. Failures and negative values keep -1, which leaves the
     * skip-second entry out of the mid-roll request.
     */
    private void loadAdSkipDelay() {
        HashMap<String, String> params;
        params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/advertisement/skipDelay", params,
                new ResultCallback<AdSkipDelayBean>() {
                    @Override
                    public void onResponse(AdSkipDelayBean response) {
                        if (response != null && response.getData() != null && response.getData() >= 0) {
                            mAdSkipDelay = response.getData();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Replaces AvgSdkUtils' pay methods with the server list, copying id, name and method. Nothing
     * changes for the two excluded channel names, on failure, or when the list is empty.
     */
    private void getChargeMethod() {
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("osName", "android");
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/charge/method", params,
                new ResultCallback<ChargeMethodBean>() {
                    @Override
                    public void onResponse(ChargeMethodBean response) {
                        if (response != null && response.getData() != null
                                && !"baidu".equals(NTAvg.mAppChannel)
                                && !"360_assistant".equals(NTAvg.mAppChannel)) {
                            List<ChargeMethodBean.DataBean> data = response.getData();
                            List<PayMethodBean.DataBean> dataBeans = new ArrayList<>();
                            for (ChargeMethodBean.DataBean dataBean : data) {
                                PayMethodBean.DataBean payDataBean = new PayMethodBean.DataBean();
                                payDataBean.setId(dataBean.getId());
                                payDataBean.setName(dataBean.getName());
                                payDataBean.setMethod(dataBean.getMethod());
                                dataBeans.add(payDataBean);
                            }
                            if (data.size() > 0) {
                                AvgSdkUtils.mPayMethodBean.setData(dataBeans);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Fetches platform menu data for the current game. On success it caches the bean, loads the
     * cover into mGameImageView on the UI thread, and opens the info dialog when show is true. A
     * response without data is ignored, and failures only show a toast.
     */
    private void loadGameInfo(final boolean show) {
        int gameId = this.mGameId;
        HashMap<String, String> params;
        params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + gameId + "/platform-menu", params,
                new ResultCallback<GameInfoBean>() {
                    @Override
                    public void onResponse(GameInfoBean response) {
                        if (response == null || response.getData() == null) {

                        } else {
                            mGameInfoBean = response;
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (NTAvg.mOnImageLoadListener != null) {
                                                NTAvg.mOnImageLoadListener.displayImage(NativePlayGameActivity.this, mGameImageView, mGameInfoBean.getData().getCover());
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            } catch (Exception e) {

                            }

                            if (show) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                showGameInfoDialog();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                } catch (Exception e) {

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * Loads the ad settings for this game. When ads are enabled and the game is not in preview, it
     * copies the timings into NTAvg statics, sets the cycle length and schedules the first
     * mid-roll. It also starts the 60 s poll. Without mHandler nothing is scheduled.
     */
    private void getAdSwitchInfo() {
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/view/advertisement", params,
                new ResultCallback<AdSwitchInfoBean>() {
                    @Override
                    public void onResponse(AdSwitchInfoBean response) {
                        if (response != null && response.getData() != null) {
                            mAdSwitchInfoBean = response;
                            if (mAdSwitchInfoBean.getData().isView()
                                    && mHandler != null && TextUtils.isEmpty(NTAvg.sPreviewParams)) {
                                NTAvg.sFreePlayTime = mAdSwitchInfoBean.getData().getFreePlaytime();
                                NTAvg.sAdRewardTimeCombo = mAdSwitchInfoBean.getData().getAdRewardTimeCombo();
                                NTAvg.sAdRewardTime = mAdSwitchInfoBean.getData().getAdRewardTime();
                                NTAvg.sVideoLimit = mAdSwitchInfoBean.getData().getVideoLimit();
                                NTAvg.sAdFreeInterval = mAdSwitchInfoBean.getData().getAdFreeInterval();
                                mGameInsertAdSrcId = mAdSwitchInfoBean.getData().getSrcId();
                                mGameInsertAdSrcType = mAdSwitchInfoBean.getData().getSrcType();
                                // The server times are in seconds. Example: sAdRewardTime 1800
                                // gives a 1800000 ms cycle.
                                mAdCycleDuration = NTAvg.sAdRewardTime * 1000;
                                // the first mid-roll ad waits at least 80 seconds, the remaining ad-free time
                                // and the rest of the current read cycle
                                final long adPollDelay = 80 * 1000;
                                long fixedDelay = System.currentTimeMillis();
                                int userId = UserInfo.getUId();
                                // Example: sAdRewardTimeCombo 600 and an ad-free stamp 200 s old
                                // leave 400000 ms, above the 80000 ms floor. With a 1800000 ms
                                // cycle and 1200000 ms already read, read is 600000 ms, larger
                                // than left, so the first ad comes after 600000 ms. Without a
                                // logged-in user, left is NTAvg.sFreePlayTime used directly as
                                // milliseconds.
                                long left = NTAvg.sFreePlayTime;
                                if (userId > 0) {
                                    long adStamp = PreferenceUtil.getGameAdFreeTimeStamp(userId);
                                    left = NTAvg.sAdRewardTimeCombo * 1000L - (fixedDelay - adStamp);
                                }
                                if (left < 0) {
                                    left = 0;
                                }
                                if (left < adPollDelay) {
                                    left = adPollDelay;
                                }

                                long read = 0;
                                read = mAdCycleDuration - PreferenceUtil.getLocalGameReadDuration(mGameId, userId);
                                if (read < 0) {
                                    read = 0;
                                }

                                if (left > read) {
                                    read = left;
                                }
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdPollStarted = true;
                                        showMidInsertAd();
                                    }
                                }, read);
                                // The poll starts at the same time but only shows ads once the
                                // delayed first call has set mAdPollStarted.
                                mHandler.post(mPollShowMidInsertRunnable);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    private void showMidInsertAd() {
        // Paused activities show nothing. mMidInsertRunning keeps one mid-roll flow at a time. It
        // is cleared on fetch failure, close, reward, recharge success and at the daily limit.
        if (mIsPaused) {
            return;
        }

        if (mMidInsertRunning) {
            return;
        }

        mMidInsertRunning = true;

        // Midnight of the current day in the device's time zone. A stored start time before it
        // counts as a new day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long todayStartTime = cal.getTimeInMillis();
        final int userId = UserInfo.getUId();
        final long now = System.currentTimeMillis();
        long startTime = PreferenceUtil.getGameStartAdTodayTime(userId);
        // a new day resets the count of watched ads
        if (startTime < todayStartTime) {
            PreferenceUtil.setGameStartAdTodayTime(now, userId);
            PreferenceUtil.setGameWatchAdCycleNum(0, userId);
        }

        // Example: sVideoLimit 3 and 3 ads already counted today ends the flow and clears the
        // running flag.
        int adNum = PreferenceUtil.getGameWatchAdCycleNum(userId);

        if (adNum >= NTAvg.sVideoLimit) {
            mMidInsertRunning = false;
            return;
        }

        // The per-flow state is reset, and any real-name dialog is closed so it cannot cover the
        // ad. Welfare data is then refreshed for the reward text, and exposure tracking is posted.
        if (mHandler != null) {
            mAdCycleDuration = NTAvg.sAdRewardTime * 1000;
            mFreeTaskYqAdView = null;
            mAdRewardGet = false;
            mHasAdPrefetch = false;

            if (mRealNameAuthDialog != null) {
                if (mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog.dismiss();
                }
                mRealNameAuthDialog = null;
            }

            loadWelfareMission();

            EventBus.getDefault().post(new GameAdTrackerEvent(mGameId, "gamead-chargefree-exp"));
            EventBus.getDefault().post(new GameAdTrackerEvent(mGameId, "gamead-exit-exp"));

            // The ad request starts 100 ms later on the main thread with scene GAMEREWARD and
            // position 20001. The last builder argument is 1 for landscape and 0 for portrait.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdStyle adStyle = AdStyle.ContentMidRoll;
                    boolean isH = (mGameMode == 1);
                    int mid_ad_reward = 0;
                    HashMap<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("customTips", "看广告支持作者更好地创作");
                    extraInfo.put("vipTips", "充值免广告");
                    // The reward shown is for the next ad, matched by bar. Example:
                    // currentViewAdNum 2 looks for a bar that requires 3 views. A bar giving 20
                    // points changes the skip button text to offer 20 points. Without a match, the
                    // plain skip text is used.
                    if (mGameVideoAdWelfare != null && mGameVideoAdWelfare.getBar() != null) {
                        int reward = 0;
                        int adNum = mGameVideoAdWelfare.getCurrentViewAdNum() + 1;
                        for (int i = 0; i < mGameVideoAdWelfare.getBar().size(); i++) {
                            EngineWelfareListBean.Bar bar = mGameVideoAdWelfare.getBar().get(i);
                            if (bar.getRequireViewAdNum() == adNum) {
                                reward = bar.getYqCoin();
                            }
                        }
                        mid_ad_reward = reward;
                    }
                    if (mid_ad_reward > 0) {
                        extraInfo.put("mid_ad_reward", "立即跳过并领取" + mid_ad_reward + "积分");
                    } else {
                        extraInfo.put("mid_ad_reward", "立即跳过");
                    }
                    if (mAdSkipDelay >= 0) {
                        extraInfo.put("mid_ad_reward_skip_second", String.valueOf(mAdSkipDelay));
                    }
                    try {
                        JSONObject ext = new JSONObject();
                        ext.put("itemId", "" + mGameId);
                        extraInfo.put("trackingExtData", ext.toString());
                    } catch (Exception e) {
                        Log.d("TAG", e.getMessage() + "");
                    }
                    AdSceneBuilder builder = new AdSceneBuilder.Builder(
                            "GAMEREWARD",
                            "20001",
                            adStyle, (isH ? 1 : 0)
                    ).setExtra(extraInfo).build();

                    YQAdSdk.requestAndGetAdView(NativePlayGameActivity.this, builder, new YQAdSdk.OnGetAdViewListener() {
                        @Override
                        public void onFetchedFailure(String error) {
                            // On failure the flag is cleared and the container emptied, so the
                            // next poll tick can try again.
                            mMidInsertRunning = false;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdContainer.removeAllViews();
                                        mAdContainer.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFetchedSuccess(AdInfo info) {

                        }

                        @Override
                        public void onAdLoaded(AdInfo info, final YQAdView adView) {
                            loadWelfareMission();

                            // The daily ad count goes up as soon as an ad loads, not when it
                            // completes.
                            PreferenceUtil.setGameWatchAdCycleNum(PreferenceUtil.getGameWatchAdCycleNum(userId) + 1, userId);

                            // A GamePreAdView countdown is shown first. When it finishes, the ad
                            // view is bound with the reward text and replaces it. Example:
                            // sAdRewardTime 1800 shows 30 minutes.
                            mGamePreAdView = new GamePreAdView(NativePlayGameActivity.this, mGameId, true, 5, new GamePreAdView.TiktokFinishCallback() {
                                @Override
                                public void onFinish() {
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                HashMap extraInfo = new HashMap<>();
                                                extraInfo.put("reward", "免 " + NTAvg.sAdRewardTime / 60 + " 分钟广告");
                                                adView.bindView(extraInfo);
                                                mAdContainer.removeAllViews();
                                                mAdContainer.setVisibility(View.VISIBLE);
                                                mAdContainer.addView(adView);
                                            }
                                        });
                                    }
                                }
                            });
                            mAdContainer.removeAllViews();
                            mAdContainer.setVisibility(View.VISIBLE);
                            mAdContainer.addView(mGamePreAdView);
                        }

                        @Override
                        public void onAdQuery(AdInfo info) {

                        }

                        @Override
                        public void onAdClick(AdInfo info) {

                        }

                        @Override
                        public void onAdClickClose(AdInfo info, int type) {
                            mMidInsertRunning = false;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdContainer.setVisibility(View.GONE);
                                        mAdContainer.removeAllViews();

                                        mAdRewardGet = true;

                                        if (!mHasAdPrefetch) {
                                            showFreeTaskAd();
                                        }

                                        if (mHandler != null && mHasAdPrefetch) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAdContainer.setVisibility(View.GONE);
                                                    mAdContainer.removeAllViews();

                                                    if (mFreeTaskYqAdView != null) {
                                                        HashMap extraInfo = new HashMap<>();
                                                        extraInfo.put("reward", "免 " + NTAvg.sAdRewardTimeCombo / 60 + " 分钟广告");
                                                        mFreeTaskYqAdView.bindView(extraInfo);
                                                        mAdContainer.removeAllViews();
                                                        mAdContainer.setVisibility(View.VISIBLE);
                                                        mAdContainer.addView(mFreeTaskYqAdView);

                                                        mAdRewardGet = false;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }

                            if (type == 1) {
                                String srcPrice = "";
                                // The reported price is bid price times bid factor, as plain text.
                                // For example, 2.5 and 0.8 give "2.00". It stays empty when either
                                // value is missing.
                                if (info != null && info.getBidPrice() != null && info.getBidFactor() != null) {
                                    srcPrice = info.getBidPrice().multiply(info.getBidFactor()).toPlainString();
                                }
                                EventBus.getDefault().post(new GameInsertAdReportEvent(mGameInsertAdSrcId, mGameInsertAdSrcType, srcPrice));
                            }
                        }

                        @Override
                        public void onAdForceExit(AdInfo info) {
                            EventBus.getDefault().post(new GameAdTrackerEvent(mGameId, "gamead-exit-click"));
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        clickGameBack(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdVipClick(AdInfo info) {
                            EventBus.getDefault().post(new GameAdTrackerEvent(mGameId, "gamead-chargefree-click"));
                            EventBus.getDefault().post(new EngineAdVipEvent());
                        }

                        @Override
                        public void onAdClickSkip(AdInfo info) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdContainer.setVisibility(View.GONE);
                                        mAdContainer.removeAllViews();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdPrefetch() {
                            int adCycle = PreferenceUtil.getGameWatchAdCycleNum(userId);
                            if (adCycle <= 0) {
                                return;
                            }
                            if (adCycle % NTAvg.sAdFreeInterval == 0) {
                                int userId = UserInfo.getUId();
                                PreferenceUtil.setLocalGameReadDuration(mGameId, userId, 0);
                                mHasAdPrefetch = true;
                                showFreeTaskAd();
                            }
                        }

                        @Override
                        public void onAdReward(AdInfo info) {
                            mMidInsertRunning = false;
                            int userId = UserInfo.getUId();
                            PreferenceUtil.setLocalGameReadDuration(mGameId, userId, 0);
                            mAdRewardGet = true;

                            if (!mHasAdPrefetch) {
                                showFreeTaskAd();
                            }
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdContainer.setVisibility(View.GONE);
                                        mAdContainer.removeAllViews();
                                    }
                                });
                            }

                            if (mGameVideoAdWelfare != null && mGameVideoAdWelfare.getBar() != null) {
                                int reward = 0;
                                int adNum = mGameVideoAdWelfare.getCurrentViewAdNum() + 1;
                                for (int i = 0; i < mGameVideoAdWelfare.getBar().size(); i++) {
                                    EngineWelfareListBean.Bar bar = mGameVideoAdWelfare.getBar().get(i);
                                    if (bar.getRequireViewAdNum() == adNum) {
                                        reward = bar.getYqCoin();
                                    }
                                }
                                if (reward > 0) {
                                    ToastUtil.getInstance().toast("+" + reward + "福利中心积分，去兑换次元币");
                                }
                            }

                            String srcPrice = "";
                            if (info != null && info.getBidPrice() != null && info.getBidFactor() != null) {
                                srcPrice = info.getBidPrice().multiply(info.getBidFactor()).toPlainString();
                            }
                            EventBus.getDefault().post(new GameInsertAdReportEvent(mGameInsertAdSrcId, mGameInsertAdSrcType, srcPrice));
                            if (mHandler != null && mHasAdPrefetch) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mFreeTaskYqAdView != null) {
                                            HashMap extraInfo = new HashMap<>();
                                            extraInfo.put("reward", "免 " + NTAvg.sAdRewardTimeCombo / 60 + " 分钟广告");
                                            mFreeTaskYqAdView.bindView(extraInfo);
                                            mAdContainer.removeAllViews();
                                            mAdContainer.setVisibility(View.VISIBLE);
                                            mAdContainer.addView(mFreeTaskYqAdView);

                                            mAdRewardGet = false;
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }, 100);
        }
    }

    private void showFreeTaskAd() {
        // Drops the countdown view, so onPause and onResume no longer pause or resume its
        // countdown.
        mGamePreAdView = null;

        final int userId = UserInfo.getUId();
        int adNum = PreferenceUtil.getGameWatchAdCycleNum(userId);
        if (adNum <= 0) {
            return;
        }
        // the ad-free task is only offered after every sAdFreeInterval watched ads
        if (!((adNum >= 1) && (adNum % NTAvg.sAdFreeInterval == 0))) {
            return;
        }
        // Welfare data is refreshed before the task ad request, which starts 100 ms later on the
        // main thread, with scene GAMEREWARD and position 20002.
        loadWelfareMission();

        if (mHandler == null) {
            return;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealNameAuthDialog != null) {
                    if (mRealNameAuthDialog.isShowing()) {
                        mRealNameAuthDialog.dismiss();
                    }
                    mRealNameAuthDialog = null;
                }

                AdStyle adStyle = AdStyle.AdFreeTask;
                boolean isH = (mGameMode == 1);
                HashMap<String, String> extraInfo = new HashMap<>();
                extraInfo.put("customTips", "看广告支持作者更好地创作");
                extraInfo.put("vipTips", "充值免广告");
                try {
                    JSONObject ext = new JSONObject();
                    ext.put("itemId", "" + mGameId);
                    extraInfo.put("trackingExtData", ext.toString());
                } catch (Exception e) {
                    Log.d("TAG", e.getMessage() + "");
                }
                AdSceneBuilder builder = new AdSceneBuilder.Builder(
                        "GAMEREWARD",
                        "20002",
                        adStyle, (isH ? 1 : 0)
                ).setExtra(extraInfo).build();

                YQAdSdk.requestAndGetAdView(NativePlayGameActivity.this, builder, new YQAdSdk.OnGetAdViewListener() {
                    @Override
                    public void onFetchedFailure(String error) {
                    }

                    @Override
                    public void onFetchedSuccess(AdInfo info) {

                    }

                    @Override
                    public void onAdLoaded(AdInfo info, final YQAdView adView) {
                        // The loaded view is always stored. It is shown right away only if the
                        // mid-roll has already finished, which mAdRewardGet signals. Otherwise the
                        // mid-roll's close or reward handler shows it.
                        mFreeTaskYqAdView = adView;
                        loadWelfareMission();
                        if (mHandler != null && mAdRewardGet) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap extraInfo = new HashMap<>();
                                    extraInfo.put("reward", "免" + NTAvg.sAdRewardTimeCombo / 60 + "分钟广告");
                                    adView.bindView(extraInfo);
                                    mAdContainer.removeAllViews();
                                    mAdContainer.setVisibility(View.VISIBLE);
                                    mAdContainer.addView(adView);
                                    mAdRewardGet = false;
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdQuery(AdInfo info) {

                    }

                    @Override
                    public void onAdClick(AdInfo info) {
                    }

                    @Override
                    public void onAdClickClose(AdInfo info, int type) {
                        mFreeTaskYqAdView = null;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdContainer.setVisibility(View.GONE);
                                    mAdContainer.removeAllViews();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdForceExit(AdInfo info) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    clickGameBack(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdVipClick(AdInfo info) {
                        EventBus.getDefault().post(new EngineAdVipEvent());
                    }

                    @Override
                    public void onAdClickSkip(AdInfo info) {
                    }

                    @Override
                    public void onAdPrefetch() {

                    }

                    @Override
                    public void onAdReward(AdInfo info) {
                        mAdCycleDuration = Math.max(NTAvg.sAdRewardTimeCombo * 1000, NTAvg.sAdRewardTime * 1000);
                        mFreeTaskYqAdView = null;
                        int userId = UserInfo.getUId();
                        long now = System.currentTimeMillis();
                        if (userId > 0) {
                            PreferenceUtil.setGameAdFreeTimeStamp(now, userId);
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdContainer.setVisibility(View.GONE);
                                    mAdContainer.removeAllViews();
                                    int freeTime = NTAvg.sAdRewardTimeCombo / 60;
                                    ToastUtil.getInstance().toast("已免" + freeTime + "分钟广告");
                                }
                            });
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Sets mHasGameInfoAd to whether the personal center video ad config has data. Failures keep
     * the previous value.
     */
    private void loadVideoAdInfo() {
        HashMap<String, String> params;
        params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/personal/center/videoAd/config", params,
                new ResultCallback<UserCenterVideoAdInfoBean>() {
                    @Override
                    public void onResponse(UserCenterVideoAdInfoBean response) {
                        try {
                            if (response != null && response.getData() != null) {
                                mHasGameInfoAd = true;
                            } else {
                                mHasGameInfoAd = false;
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Refreshes the welfare missions and keeps the type-15 mission on the main thread. With
     * several of that type, the last one wins. A response without missions leaves the old value.
     */
    private void loadWelfareMission() {
        HashMap<String, String> params;
        params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/mission", params,
                new ResultCallback<EngineWelfareListBean>() {
                    @Override
                    public void onResponse(final EngineWelfareListBean response) {
                        if (mHandler != null && response != null &&
                                response.getData() != null && response.getData().getMissions() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    List<EngineWelfareListBean.DataBean> list = new ArrayList<>();
                                    for (EngineWelfareListBean.DataBean dataBean : response.getData().getMissions()) {
                                        if (dataBean == null) {
                                            continue;
                                        }
                                        if (dataBean.getType() == 15) {
                                            mGameVideoAdWelfare = dataBean;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Stores the author reward popup config on the main thread. A response without data keeps the
     * previous config, and a missing mHandler drops it.
     */
    private void fetchRewardConfig() {
        final int gameId = mGameId;
        HashMap<String, String> params;
        params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + gameId + "/donate/auto/popup/cfg", params,
                new ResultCallback<EngineRewardDialogConfigBean>() {
                    @Override
                    public void onResponse(final EngineRewardDialogConfigBean response) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (response == null || response.getData() == null) {
                                    return;
                                }
                                mAuthorRewardConfig = response.getData();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onComplete() {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
        } else {
            shareSuccess();
        }
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onWarning(int i) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
