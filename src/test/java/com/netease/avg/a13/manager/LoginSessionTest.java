/*
 * Robolectric tests of how the app's server answers a sign-in from the SDK, run against a local
 * TestServer. signIn starts the app signed out, sets the SDK's token, id and session, and fires
 * the SDK's login callback. The first test then opens the settings and checks the bound phone and
 * the account request's session parameters. The second checks that a refusal is shown as a toast
 * and sent only once. The third drives the login and one-tap activities through their lifecycles
 * by hand, then checks that the refusal toast is shown and is not shown again when the main screen
 * resumes.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.usercenter.SettingFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The sign-in SDK's login as the app's server answers it: its session in the settings, or the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    private static final String SIGNIN = "/avg-portal-api/session/signin";

    @After
    public void tearDown() {
        // The login state is process-wide, so each test ends signed out.
        CommonUtil.loginOut();
    }

    @Test
    public void theSettingsAskForTheAccountOfTheLoginsSession() throws Exception {
        String user = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}";
        // The sign-in and the user info share one body. The account endpoint answers with the
        // masked phone that the settings are expected to show.
        try (TestServer server = new TestServer().answer(SIGNIN, user).answer("/avg-portal-api/user/info", user)
                .answer("/a13-sdk-api/account", "{\"state\":{\"code\":200000},\"data\":{\"mobile\":\"138****0042\"}}")) {
            MainActivity main = signIn();
            TestServer.await("signed in", AppTokenUtil::hasLogin);

            A13FragmentManager.getInstance().startActivity(main, new SettingFragment());
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            TextView phone = settings.findViewById(R.id.bind_phone);
            TestServer.await("the bound phone", () -> "138****0042".equals(TestServer.text(phone)));
            String sent = server.requests("/a13-sdk-api/account").get(0);
            // The account request carries the session and id set in signIn: "session-1" and "7".
            assertTrue(sent, sent.contains("sessionId=session-1") && sent.contains("id=7"));
        }
    }

    @Test
    public void aLoginTheServerRefusesShowsItsMessage() throws Exception {
        try (TestServer server = new TestServer().answer(SIGNIN,
                "{\"state\":{\"code\":590001,\"message\":\"账号注销中，暂时无法登录\"}}")) {
            signIn();
            TestServer.await("the refusal", () -> "账号注销中，暂时无法登录".equals(ShadowToast.getTextOfLatestToast()));
            // Exactly one sign-in request was sent, so the refusal is not retried.
            assertEquals(1, server.requests(SIGNIN).size());
        }
    }

    /**
     * The app's own login page: its one-tap login signs in on the SDK's server, reports to the app and closes, the
     * screen under it resumes, and the app's server then refuses the login; the refusal shows, once.
     */
    @Test
    public void aLoginRefusedFromTheLoginPageShowsItsMessageOnce() throws Exception {
        String refusal = "账号注销中，暂时无法登录";
        try (TestServer server = new TestServer()
                .answer("/a13-sdk-api/signin", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"sessionId\":\"session-1\"}}")
                .answer(SIGNIN, "{\"state\":{\"code\":590001,\"message\":\"" + refusal + "\"}}")) {
            CommonUtil.loginOut();
            MainActivity main = AppStart.startToMain();
            Instrumentation screens = InstrumentationRegistry.getInstrumentation();
            // A last login time of zero counts as long ago, as in BanNoticeTest.
            LoginManager.sLastLoginTime = 0;
            LoginManager.getInstance().loginIn(main);
            // Robolectric does not move other activities through their lifecycles, so the test
            // pauses and resumes each screen itself in the order Android would when one opens over
            // another.
            screens.callActivityOnPause(main);
            ActivityController<A13SdkFragmentActivity> login = Robolectric.buildActivity(A13SdkFragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            login.pause();
            ActivityController<A13SdkFragmentActivity> oneTap = Robolectric.buildActivity(A13SdkFragmentActivity.class,
                    shadowOf(login.get()).getNextStartedActivity()).setup();
            // The privacy box is checked before the one-tap button is clicked. The token is set as
            // the SDK's own sign-in would set it.
            oneTap.get().findViewById(R.id.quick_login_privacy_checkbox).performClick();
            com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
            oneTap.get().findViewById(R.id.oauth_login).performClick();
            // When the top screen closes, it pauses, the screen under it resumes, and then the top
            // screen is destroyed. The same order follows below for the login page and the main
            // screen.
            oneTap.pause();
            login.resume();
            oneTap.stop().destroy();

            TestServer.await("the login page closes", () -> login.get().isFinishing());
            login.pause();
            screens.callActivityOnResume(main);
            login.stop().destroy();
            TestServer.await("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
            // The toast count is taken after the refusal. A second pause and resume of the main
            // screen, plus a second of idle time, must leave the count unchanged.
            int shown = ShadowToast.shownToastCount();
            screens.callActivityOnPause(main);
            screens.callActivityOnResume(main);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown, ShadowToast.shownToastCount());
        }
    }

    /** Starts the app signed out; the sign-in SDK's login completes and reports to the app. */
    public static MainActivity signIn() throws InterruptedException {
        CommonUtil.loginOut();
        MainActivity main = AppStart.startToMain();
        LoginManager.getInstance().loginIn(main);
        // The SDK's session values are set after loginIn but before the callback, which fires the
        // app's sign-in with them.
        com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
        com.netease.a14.util.TextInfoUtil.setID("7");
        com.netease.a14.util.TextInfoUtil.setSessionId("session-1");
        LoginManager.sLastLoginTime = 0;
        com.netease.a13.AVG.mLoginCallback.onSuccess(new com.netease.a13.bean.LoginCallbackBean());
        return main;
    }
}
