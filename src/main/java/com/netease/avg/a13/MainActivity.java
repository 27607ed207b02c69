package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.event.A13SdkLoginEvent;
import com.netease.avg.a13.event.KillAppEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        // The login flows report to the callback that init registers.
        LoginManager.init(this);
        // Toasts show over this screen; a login kept from the last launch is restored.
        ToastUtil.init(this);
        UserInfo.init(this);
        if (sInit == -1) {
            // Reached from the agreement dialog, so the user has just accepted it.
            PreferenceUtil.setHadAgreeAgreement(true);
        }
        sInit = 1;
        // The app config (switches, ad places, rank pages) is loaded once a start.
        CommonUtil.loadConfigApp(0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
}
