package com.netease.avg.a13;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.netease.a14.AVG;
import com.netease.avg.a13.common.dialog.HomeActivityDialog;
import com.netease.avg.a13.common.dialog.SpecialActivityDialog;
import com.netease.avg.a13.common.dialog.SpecifyUserStartupDialog;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.sdk.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The start command of the README (`mvn -B -q test-compile exec:exec`): starts the app in Robolectric, its
 * host here, the way Android starts it — the launcher SplashActivity, then AgreeProtocolActivity with the
 * agreement accepted, then MainActivity — and prints what the main screen shows. Exits 0 when it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println(describe(startToMain()));
    }

    /** Launches the app as the launcher does, accepts the agreement and returns the main screen. */
    public static MainActivity startToMain() throws InterruptedException {
        newProcess();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AgreeProtocolActivity agree = Robolectric.buildActivity(AgreeProtocolActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The agreement is checked on a thread of its own, which posts back to the main thread.
        Intent toMain = null;
        for (int i = 0; i < 400 && toMain == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.findViewById(R.id.agree).performClick();
            }
            toMain = shadowOf(agree).getNextStartedActivity();
            if (toMain == null) {
                Thread.sleep(25);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The intro pages show on the first open only; skip leaves them for the main screen.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container1);
        if (shown instanceof FirstOpenFragment) {
            shown.getView().findViewById(R.id.skip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /**
     * A launch starts a new process: the app's process-wide flags that earlier tests in this JVM left behind are
     * set as a new process has them (the start-up dialog queue and shown-flags the home page's red-packet rain
     * waits on, a login begun but not finished or an earlier test's user and its in-memory login (which hasLogin reads), the play button's double-tap guard and the login's (with its count of logins), the community data kept from
     * an earlier load, ButterKnife's click guard whose re-enabling post an earlier test's end dropped, the photo picker's last picked pictures, CommonUtil's quick-tap
     * and quick-send times, read on the test clock that each test starts afresh), and the screens of earlier
     * launches, never destroyed here, no longer hear the app's events (a new event bus).
     */
    public static void newProcess() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field loaded = PreloadUtils.class.getDeclaredField("sHadLoadDataList");
            loaded.setAccessible(true);
            ((List<?>) loaded.get(null)).clear();
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            for (String token : new String[] {"sA13Token", "sCsrfToken", "sToken"}) {
                Field kept = UserInfo.class.getDeclaredField(token);
                kept.setAccessible(true);
                kept.set(null, null);
            }
            Field gameOpened = com.netease.avg.a13.util.GameDetailHelper.class.getDeclaredField("mLastClick");
            gameOpened.setAccessible(true);
            gameOpened.set(null, 0L); // a game opened within the last second, on the wall clock, refuses the next opening
            for (String time : new String[] {"sLastClickTime", "sLastSendTime", "sLastUrlOpenTime"}) {
                Field last = CommonUtil.class.getDeclaredField(time);
                last.setAccessible(true);
                last.set(null, -1_000_000_000L); // long before the test clock starts, as in a new process
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        OpenDialogUtils.sDialogList.clear();
        OpenDialogUtils.showDialog(null, null, 0); // no queued dialog on screen
        OpenDialogUtils.mExclusiveCreatorNum = 0;
        MainHomePageFragment.mDialogShowing = 0;
        // The main screen's tab (with the banner type and first rank opening that go with it), the home and community
        // pagers' tab-change counters (at 2 an earlier test's page selects post no tab-change event, which moves when the
        // home tab's pages load against the delayed initial select) and the game detail's tab (which hides a new
        // detail's bottom bar when not 0), as a new process has them.
        MainFragment.sPosition = MainFragment.HOME_PAGE_INDEX;
        MainFragment.mCurrentTabIndex = MainFragment.HOME_PAGE_INDEX;
        AppConfig.sShowBannerType = 0; // the banners of the main tab shown auto-play
        AppConfig.sFirstOpenRank = true;
        AppConfig.HAD_SHOW_ERROR = false; // the ban page shows once a process
        MainHomePageFragment.mNeedPagePreload = 0;
        DynamicHomeMainFragment.mNeedPagePreload = 0;
        DynamicHomeMainFragment.sPosition = 1;
        GameDetailFragment.sPosition = 0;
        HomeActivityDialog.sHasShow = true;
        SpecialActivityDialog.sHasShow = true;
        SpecifyUserStartupDialog.sHasShow = true;
        AppConfig.FROM_USER_LOGIN = false;
        AppConfig.sUserBean = null;
        UserInfo.setIsLogin(false); // MainActivity signs in again from the stored login, as in a new process
        UserInfo.setUId(0);
        UserInfo.setHeaderToken();
        A13FragmentManager.getInstance().mLastClickTime = 0;
        A13FragmentManager.setCurrentFragment(null); // else a check of the screen opened passes on an earlier test's
        LoginManager.sLastLoginTime = 0; // read on the wall clock: an earlier test's login refused a login within 2 s after it
        AVG.sLoginTimes = 0;
        AVG.sIsSuperManager = 0; // an earlier test's site manager, signed in without signing out
        PreloadUtils.sCommunityNavigationBean = null;
        PreloadUtils.sFoucsUserListBean = null;
        PreloadUtils.sGameDeatilBannerBean = null;
        me.iwf.photopicker.PhotoPicker.c = null; // an earlier test's picked pictures, which the feedback page attaches
    }

    /** Leaves the app signed in, as a login keeps it (its login flag and session cookies); CommonUtil.loginOut() undoes it. */
    public static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean(AppTokenUtil.HAS_LOGIN, true).putString(AppTokenUtil.A13_TOKEN, "NTES_A13=session-1")
                .putString(AppTokenUtil.TOKEN, "NTES_CSRF=csrf-1; Path=/").commit();
    }

    /** The activity, its fragments and the visible texts of its view tree. */
    static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ", sb);
        }
        sb.append("Texts:\n");
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void fragments(FragmentManager manager, String indent, StringBuilder sb) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                sb.append(indent).append("Fragment: ").append(fragment.getClass().getName())
                        .append(fragment.isVisible() ? "" : " (hidden)").append('\n');
                fragments(fragment.getChildFragmentManager(), indent + "  ", sb);
            }
        }
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            sb.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
