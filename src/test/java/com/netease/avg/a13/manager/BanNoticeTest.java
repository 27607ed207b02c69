/*
 * Robolectric tests of the two server ban codes against a local TestServer. The first test answers
 * the sign-in with 502106 and expects a ForbidInfoFragment page, a signed-out account, a notice
 * laid out line under line, and the user's id and name. The second lets the sign-in succeed but
 * answers the user info with 511014, expects a dialog built from that answer, and expects its
 * button to open AppealAccountFragment. Both tests reach the server through signIn, which sets the
 * SDK's session and then fires its login callback. Both sign out in finally because the login
 * state is process-wide.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.ForbidInfoFragment;
import com.netease.avg.a13.fragment.usercenter.AppealAccountFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Ban codes of the server: the ban page on a refused sign-in, the ban notice on any request. */
@RunWith(RobolectricTestRunner.class)
public class BanNoticeTest {

    private static final String SIGNIN = "/avg-portal-api/session/signin";

    /** The sign-in SDK's login completes and the app signs in on its server. */
    private static void signIn(MainActivity main) {
        // Token, id and session id are set before loginIn and the callback, so the app's sign-in
        // request carries them.
        com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
        com.netease.a14.util.TextInfoUtil.setID("7");
        com.netease.a14.util.TextInfoUtil.setSessionId("session-1");
        LoginManager.sLastLoginTime = 0; // the last login was long ago
        LoginManager.getInstance().loginIn(main);
        // Firing the SDK's stored callback by hand stands for the SDK finishing its own login.
        com.netease.a13.AVG.mLoginCallback.onSuccess(new com.netease.a13.bean.LoginCallbackBean());
    }

    @Test
    public void aBannedAccountsSignInOpensTheBanPage() throws Exception {
        // These are static values that other tests may leave set. They are reset here so the ban
        // page is the current fragment this test records.
        CommonUtil.loginOut();
        AppConfig.HAD_SHOW_ERROR = false;
        A13FragmentManager.setCurrentFragment(null);
        try (TestServer server = new TestServer()) {
            // The id 42 and the name 小鹿 in this answer are expected back on the ban page as
            // "用户ID：42" and "用户昵称：小鹿".
            server.answer(SIGNIN, "{\"state\":{\"code\":502106},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}");
            MainActivity main = AppStart.startToMain();
            signIn(main);
            TestServer.await("the ban page", () -> A13FragmentManager.getCurrentFragment() instanceof ForbidInfoFragment);
            assertFalse("the banned account is signed out", AppTokenUtil.hasLogin());

            // The ban page opens as its own activity, built from the intent the main screen
            // recorded.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page lays out its notice
            // The notice stands line under line, the appeal's address among them.
            ViewGroup lines = page.findViewById(R.id.info_layout);
            List<String> notice = TestServer.texts(lines);
            assertTrue(String.valueOf(notice), String.join("", notice).contains("appeal@mail.example"));
            assertTrue(lines.getChildCount() > 1); // each line with its separator under it
            // For n children this compares n-1 neighbouring pairs. Each child must begin at or
            // below the bottom of the one before it, so no two lines overlap.
            for (int i = 1; i < lines.getChildCount(); i++) {
                assertTrue(i + "", lines.getChildAt(i).getTop() >= lines.getChildAt(i - 1).getBottom());
            }
            ScrollView scroll = page.findViewById(R.id.scroll_view);
            // The test scrolls to the end and idles the main looper so the pending scroll work
            // runs before the id and name fields are read.
            scroll.fullScroll(View.FOCUS_DOWN);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("用户ID：42", TestServer.text(page.findViewById(R.id.user_id)));
            assertEquals("用户昵称：小鹿", TestServer.text(page.findViewById(R.id.user_name)));
        } finally {
            CommonUtil.loginOut();
        }
    }

    @Test
    public void aBanCodeOnARequestShowsTheNoticeWhoseAppealOpensTheAppealPage() throws Exception {
        CommonUtil.loginOut();
        try (TestServer server = new TestServer()) {
            server.answer(SIGNIN, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}");
            // The sign-in succeeds, but the user info answer carries ban code 511014 with the
            // message "违规", and the dialog shows that message as its info text.
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":511014,\"message\":\"违规\",\"detail\":\"42\"}}");
            MainActivity main = AppStart.startToMain();
            signIn(main);
            TestServer.await("the ban notice", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals("账号已被冻结", TestServer.text((TextView) notice.findViewById(R.id.title)));
            assertEquals("违规", TestServer.text((TextView) notice.findViewById(R.id.info)));

            notice.findViewById(R.id.ok).performClick();
            // There is no wait here: the click alone has already made the appeal page the current
            // fragment.
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof AppealAccountFragment);
        } finally {
            CommonUtil.loginOut();
        }
    }
}
