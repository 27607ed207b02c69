/*
 * Checks that a signed-out tap on 我的钱包 goes through the sign-in SDK's login screen and its one-tap
 * page. The test ticks the privacy box and taps login, so the SDK signs in on its server and the
 * app then signs in on its own with the SDK's id and session. The test then checks that both login
 * screens finish and that the wallet opens as the action deferred until after login. In finally,
 * the login and the deferred action are cleared.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.a14.fragment.MainLoginFragment;
import com.netease.a14.fragment.OnePassProveFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-out user taps a row that needs a login (我的钱包): the sign-in SDK's login screen opens,
 * its one-tap login signs in on the SDK's and the app's servers, and the wallet then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GatedLoginTest {

    @Test
    public void aGatedTapOpensTheLoginScreenAndItsLoginSignsIn() throws Exception {
        CommonUtil.loginOut(); // each test starts signed out
        try (TestServer server = new TestServer()) {
            // The SDK's answer gives uid 7 and session-1, which the app's own sign-in must pass on
            // below.
            server.answer("/a13-sdk-api/signin", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"sessionId\":\"session-1\"}}");
            server.answer("/avg-portal-api/session/signin", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}");
            MainActivity main = AppStart.startToMain();
            UserCenterFragmentNew center = UserCenterFragmentNewTest.openUserCenter(main);

            com.netease.avg.a13.manager.LoginManager.sLastLoginTime = 0; // the last login was long ago
        // The tap happens while signed out, so instead of the wallet the login screen's activity
        // is started.
        UserCenterFragmentNewTest.row(center, "我的钱包").performClick();
            A13SdkFragmentActivity login = Robolectric.buildActivity(A13SdkFragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof MainLoginFragment);
            // Opening the login screen alone must not sign the user in.
            assertFalse("nothing signs in before the login", AppTokenUtil.hasLogin());

            // The one-tap page: the user agrees and taps the login button.
            A13SdkFragmentActivity oneTap = Robolectric.buildActivity(A13SdkFragmentActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            Fragment prove = oneTap.getSupportFragmentManager().getFragments().get(0);
            assertTrue(prove instanceof OnePassProveFragment);
            // The privacy box is ticked before the login button is tapped.
            prove.getView().findViewById(R.id.quick_login_privacy_checkbox).performClick();
            // The SDK keeps the session cookie of its sign-in answer, as the login SDK does.
            com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
            prove.getView().findViewById(R.id.oauth_login).performClick();

            TestServer.await("the signed-in state", AppTokenUtil::hasLogin);
            // Both the one-tap page and the login screen finish once the login succeeds.
            assertTrue(oneTap.isFinishing());
            assertTrue("the login screen closes", login.isFinishing());
            String sent = server.requests("/avg-portal-api/session/signin").get(0);
            // The app's sign-in must carry the SDK's session id and uid, taken from the SDK's
            // answer.
            assertTrue(sent, sent.contains("\"sdkSessionId\":\"session-1\"") && sent.contains("\"sdkUid\":7"));
            // The wallet opens only after the login, as the action deferred from the tap.
            TestServer.await("the wallet", () -> A13FragmentManager.getCurrentFragment() instanceof MyWalletFragment);
            Intent wallet = shadowOf(main).getNextStartedActivity();
            assertEquals("com.netease.avg.a13.A13FragmentActivity", wallet.getComponent().getClassName());
        } finally {
            CommonUtil.loginOut();
            // The static after-login action is cleared so a pending one does not run in a later
            // test.
            MainActivity.mDoAfterLoginRunnable = null;
        }
    }
}
