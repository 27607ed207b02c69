package com.netease.avg.a13;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.bean.BannerBeanV2;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.bean.PushBean;
import com.netease.avg.a13.event.A13SdkLoginEvent;
import com.netease.avg.a13.event.HomePageInitedEvent;
import com.netease.avg.a13.event.KillAppEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NewLoginChangeEvent;
import com.netease.avg.a13.event.QiYuPushEvent;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.fragment.DiscountCouponFragment;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.UnableServiceFragment;
import com.netease.avg.a13.fragment.usercenter.AppUpgradeFragment;
import com.netease.avg.a13.fragment.usercenter.CustomerServiceFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.ResourceIdManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.RewardDialogUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.db.GameSaveUtils;
import com.netease.avg.sdk.db.LocalStorageFileUtils;
import com.netease.avg.sdk.event.AvgSelectCouponEvent;
import com.netease.avg.sdk.event.EngineRewardAuthorEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.event.GameRewardAuthorExitConfirmEvent;
import com.netease.avg.sdk.event.GameRewardAuthorExitEvent;
import com.netease.avg.sdk.event.GameRewardAuthorInitEvent;
import com.netease.avg.sdk.event.LoginFailEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.event.UserGiftUpdateAppVersionEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * The main screen opened by AgreeProtocolActivity. On the first launch it shows the intro pages
 * (FirstOpenFragment, which then replaces itself with MainFragment); afterwards MainFragment with
 * its five tabs is shown at once.
 */
public class MainActivity extends BaseActivity {
    /**
     * The server environment chosen in the settings; 0 and 4 are the release servers, any other
     * value selects the test placements and scenarios.
     */
    public static int mNetType = 0;
    /**
     * Whether the Huawei/Vivo welfare placements are used on those channels.
     */
    public static boolean sOpenHuaweiVivoWelfareKey = false;
    /**
     * Main-thread handler, alive while this screen exists; null before and after.
     */
    public static Handler mHandler;
    /**
     * 1 when open-screen ads are on; 0 skips them.
     */
    public static int sAdFlag = 0;
    private static final String OPEN_ADS_URL = "http://api.example/avg-portal-api/slideshow/location/2/v2";
    /**
     * Set once the ad SDK has started, so buffered ad tracking data may be sent.
     */
    public static boolean canUploadAdTrackData = false;
    /**
     * -1 while the agreement is still pending, 1 once this screen has been created.
     */
    public static int sInit = 0;
    public static boolean mHaveNewVersion = false;
    /**
     * Run once after the next successful login, then cleared.
     */
    public static Runnable mDoAfterLoginRunnable;

    private long mLastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mHandler = new Handler(Looper.getMainLooper());
        mNetType = AppTokenUtil.getNetType();
        // The upload client of this network type's servers (every upload goes through it).
        ImageLoadManager.init(mNetType);
        // The login flows report to the callback that init registers.
        LoginManager.init(this);
        // Toasts show over this screen; a login kept from the last launch is restored.
        ToastUtil.init(this);
        // So do those of the sign-in SDKs' pages, the withdrawal pages and the story player.
        com.netease.a13.util.ToastUtil.init(this);
        com.netease.a14.util.ToastUtil.init(this);
        com.netease.avg.sdk.util.ToastUtil.init(this);
        UserInfo.init(this);
        AppConfig.initUserInfo();
        // The window's size and the app's version, which every report and the feeds' top buttons read.
        A13LogManager.init(this);
        A13SdkLogManager.init(this);
        // The voice player of the role and material pages.
        A13AudioPlayManager.init(this);
        // An H5 game's saves and local storage, under the app's own files folder.
        GameSaveUtils.init(this);
        LocalStorageFileUtils.init(this);
        // The resource ids of the cache delete, then the game configs kept, from the app's database.
        ResourceIdManager.init(this);
        DBCacheManager.init(this);
        // The browse counts of the guide words, reset each day, and the community preloads' handler.
        GuideWordsUtil.init();
        PreloadUtils.init();
        if (sInit == -1) {
            // Reached from the agreement dialog, so the user has just accepted it.
            PreferenceUtil.setHadAgreeAgreement(true);
        }
        sInit = 1;
        // The app config (switches, ad places, rank pages) is loaded once a start.
        CommonUtil.loadConfigApp(0);
        // A login kept from the last launch loads its user, as a sign-in does (the stored id and name alone until then).
        CommonUtil.loadUserInfo();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadAdFlag();
        if (savedInstanceState == null) {
            if (AppTokenUtil.getShowFirst()) {
                // The intro is shown only once per install.
                AppTokenUtil.setShowFirst(false);
                A13FragmentManager.getInstance().addFragment(R.id.container1, new FirstOpenFragment(), false);
            } else {
                A13FragmentManager.getInstance().addFragment(R.id.container1, new MainFragment(), false);
            }
        }
    }

    /** The open-screen slideshow carries the server's ad switch (adFlag), which sAdFlag keeps. */
    private void loadAdFlag() {
        OkHttpManager.getInstance().getAsyn(OPEN_ADS_URL, new HashMap<String, String>(), new ResultCallback<BannerBeanV2>() {
            @Override
            public void onResponse(BannerBeanV2 response) {
                if (response != null && response.getData() != null) {
                    sAdFlag = response.getData().getAdFlag();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getMainFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * MainFragment handles the press first (red-packet rain, the current tab); otherwise a second
     * press within two seconds leaves the app.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getMainFragment();
        if (fragment instanceof MainFragment && ((MainFragment) fragment).doBack()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - mLastBackTime > 2000) {
            mLastBackTime = now;
            ToastUtil.getInstance().toast("再按一次退出");
            return;
        }
        finish();
    }

    private Fragment getMainFragment() {
        if (getSupportFragmentManager().getFragments().size() > 0) {
            return getSupportFragmentManager().findFragmentById(R.id.container1);
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // The signed-in user is loaded for the screens that read AppConfig.sUserBean.
        if (event != null && event.mLogin) {
            CommonUtil.loadUserInfo();
        }
        if (event != null && mDoAfterLoginRunnable != null) {
            Runnable runnable = mDoAfterLoginRunnable;
            mDoAfterLoginRunnable = null;
            runnable.run();
        }
    }

    /** The sign-in SDK's login finished; on success the app signs in to its own server with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(A13SdkLoginEvent event) {
        if (event != null && event.mCode == 0) {
            LoginManager.getInstance().login(this, null, 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KillAppEvent event) {
        if (event != null) {
            finishAffinity();
        }
    }

    /**
     * The server refused the login (code 590001): its message shows once, 50 ms after this when a
     * screen is in front (Application.sActivity), else 50 ms after the next screen resumes
     * (Application posts AVG.sLoginFailRunnable on each resume, as when a login page closes).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginFailEvent event) {
        if (event != null && event.mCode == 4) {
            AVG.sLoginFailRunnable = new Runnable() {
                @Override
                public void run() {
                    AVG.sLoginFailRunnable = null;
                    ToastUtil.getInstance().toast(event.mMessage);
                }
            };
            if (Application.sActivity != null) {
                mHandler.postDelayed(AVG.sLoginFailRunnable, 50);
            }
        }
    }

    /** The same account signed in again: the login is handled as a login change of this screen only. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewLoginChangeEvent event) {
        if (event != null) {
            onEventMainThread(new LoginChangeEvent(true));
        }
    }

    /** A ban code from any request: the ban notice over the screen in front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForbidDialogEvent event) {
        if (event != null) {
            AvgSdkUtils.showForbidDialog(AppConfig.sActivity != null ? AppConfig.sActivity : this, event.mShow,
                    event.mCode, event.mMessage, event.mUserId);
        }
    }

    /** The service is paused: the downtime page, once, over the screen in front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceUnavailableEvent event) {
        if (event != null && event.mDataBean != null && event.mDataBean.getIsStop() == 1
                && !(A13FragmentManager.getCurrentFragment() instanceof UnableServiceFragment)) {
            A13FragmentManager.getInstance().startActivity(AppConfig.sActivity != null ? AppConfig.sActivity : this,
                    new UnableServiceFragment(event.mDataBean.getData()));
        }
    }

    /** Opened from a customer-service notification: the customer-service page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QiYuPushEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().startActivity(this, new CustomerServiceFragment());
        }
    }

    /** Once the home page is up, the link of the push that opened the app is followed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageInitedEvent event) {
        if (event != null && AppConfig.sMsg != null) {
            PushBean pushBean = null;
            try {
                pushBean = new Gson().fromJson(AppConfig.sMsg.getExt(), PushBean.class);
            } catch (Exception e) {
            }
            AppConfig.sMsg = null;
            if (pushBean != null && !TextUtils.isEmpty(pushBean.getUrl())) {
                CommonUtil.openUrl(this, pushBean.getUrl(), null);
            }
        }
    }

    /** Teen mode was opened (1) or closed (2): the tabs and ads follow the new status. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenClosePageEvent event) {
        if (event != null && (event.mType == 1 || event.mType == 2)) {
            AVG.setTeenStatus(event.mType == 1 ? 1 : 0, AVG.sTeenLockTip, event.mType);
        }
    }

    /** A story starts: the author-reward dialog pops up on the game's own schedule (its popup config). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameRewardAuthorInitEvent event) {
        if (event != null) {
            RewardDialogUtil.initTrigger(event.mActivity, event.mGameId, "game_play", isLandscape(event.mActivity), sRewardExitListener);
        }
    }

    /** The player leaves a story: the exit reward dialog shows first when its config allows, else the player exits. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameRewardAuthorExitEvent event) {
        if (event != null && !RewardDialogUtil.onUserExit(event.mActivity, event.mGameId, "game_play",
                isLandscape(event.mActivity), sRewardExitListener)) {
            EventBus.getDefault().post(new GameRewardAuthorExitConfirmEvent());
        }
    }

    /** The reward button of the game's info panel: the reward dialog on the player's request. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineRewardAuthorEvent event) {
        if (event != null) {
            RewardDialogUtil.showManualRewardDialog(event.mActivity, event.mGameId, "game_play", isLandscape(event.mActivity), null);
        }
    }

    /** The coupon row of the story player's charge dialog: the coupons that fit, the one chosen going back to the dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvgSelectCouponEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().startActivity(this, new DiscountCouponFragment(event.mCouponThreshold, event.mCouponId));
        }
    }

    /** The exit button of a reward dialog lets the player go on leaving the story. */
    private static final RewardDialogUtil.OnRewardDialogListener sRewardExitListener = new RewardDialogUtil.OnRewardDialogListener() {
        @Override
        public void onDismiss(boolean hadReward) {
        }

        @Override
        public void onExitClick() {
            EventBus.getDefault().post(new GameRewardAuthorExitConfirmEvent());
        }
    };

    private static boolean isLandscape(Activity activity) {
        return activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /** A gift needs a newer app (the coupon pages' update dialog was confirmed): the upgrade page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserGiftUpdateAppVersionEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().startActivity(AppConfig.sActivity != null ? AppConfig.sActivity : this,
                    new AppUpgradeFragment());
        }
    }
}
