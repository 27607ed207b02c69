package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Right after signing in, 编辑资料 in the settings of 个人中心 (its tab on the main screen) opens the profile editor
 * of the signed-in user, whose 昵称 row changes the nickname on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileAfterLoginTest {

    @Test
    public void editProfileRightAfterSignInChangesTheNicknameFromItsRow() throws Exception {
        String user = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\",\"canModifyName\":1}}";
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

            UserCenterFragmentNew center = UserCenterFragmentNewTest.openUserCenter(main);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestServer.tap(center.getView().findViewById(R.id.setting1));
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestServer.tap(settings.findViewById(R.id.edit_info));
            assertTrue("still signed in", AppTokenUtil.hasLogin());
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof UserInfoFragment);
            assertEquals(42, AppConfig.sUserBean.getId());

            A13FragmentActivity profile = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View page = profile.getWindow().getDecorView();
            for (String row : new String[] {"性别", "生日", "头衔"}) {
                assertTrue(row, TestServer.find(page, row) != null);
            }
            TestServer.tap(TestServer.find(page, "昵称"));
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof EditUserNameFragment);
            A13FragmentActivity nameEditor = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(profile).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            EditText name = nameEditor.findViewById(R.id.edit_user_name);
            assertTrue(TestServer.seen(name));
            assertEquals("小鹿", name.getText().toString());
            name.setText("小鹿鹿");
            TestServer.tap(TestServer.find(nameEditor.getWindow().getDecorView(), "保存"));
            TestServer.tap(TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

            TestServer.await("the nickname saved", () -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(String.valueOf(server.bodies("/avg-portal-api/user/info")), server.bodies("/avg-portal-api/user/info")
                    .stream().anyMatch(body -> body.contains("\"userName\":\"小鹿鹿\"")));
        } finally {
            CommonUtil.loginOut();
        }
    }
}
