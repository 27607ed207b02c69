package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Right after signing in, 编辑资料 in the settings opens the profile editor of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileAfterLoginTest {

    @Test
    public void editProfileRightAfterSignInOpensTheEditorAndKeepsTheLogin() throws Exception {
        String user = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}";
        try (TestServer server = new TestServer().answer("/avg-portal-api/session/signin", user)
                .answer("/avg-portal-api/user/info", user)) {
            CommonUtil.loginOut(); // signed out before the app starts
            MainActivity main = AppStart.startToMain();
            // The sign-in SDK's login completes and reports to the app.
            com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
            com.netease.a14.util.TextInfoUtil.setID("7");
            com.netease.a14.util.TextInfoUtil.setSessionId("session-1");
            com.netease.avg.a13.manager.LoginManager.sLastLoginTime = 0; // the last login was long ago
            com.netease.avg.a13.manager.LoginManager.getInstance().loginIn(main);
            com.netease.a13.AVG.mLoginCallback.onSuccess(new com.netease.a13.bean.LoginCallbackBean());
            TestServer.await("the user loaded", () -> AppTokenUtil.hasLogin() && AppConfig.sUserBean != null);

            A13FragmentManager.getInstance().startActivity(main, new SettingFragment());
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settings.findViewById(R.id.edit_info).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets the click guard re-arm

            assertTrue("still signed in", AppTokenUtil.hasLogin());
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof UserInfoFragment);
            assertEquals(42, AppConfig.sUserBean.getId());
        } finally {
            CommonUtil.loginOut();
        }
    }
}
