/*
 * Checks the title picker reached from the profile editor's 头衔 row. The server lists two titles,
 * 新人 (worn) and 画师; tapping 画师 must send its id to the equip endpoint, close the picker and show
 * 画师 on the profile once it returns to the front. Signing in goes through LoginSessionTest, and
 * the user is signed out in finally.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginSessionTest;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The profile editor's 头衔 row lists the user's titles one under another; picking the second one wears it. */
@RunWith(RobolectricTestRunner.class)
public class EditUserTitleTest {

    @Test
    public void theSecondTitleIsPickedAndShownInTheProfile() throws Exception {
        // The user wears 新人, so the title row starts with a value that differs from the one picked
        // later.
        String user = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\",\"hasTitle\":1,\"userTitle\":\"新人\"}}";
        try (TestServer server = new TestServer().answer("/avg-portal-api/session/signin", user)
                .answer("/avg-portal-api/user/info", user)
                .answer("/portal-api/user/info/titles", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                        + "{\"id\":1,\"name\":\"新人\",\"isEquipped\":1,\"titleType\":1},"
                        + "{\"id\":2,\"name\":\"画师\",\"isEquipped\":0,\"titleType\":2}]}}")
                .answer("/portal-api/user/info/title/equip", "{\"state\":{\"code\":200000}}")) {
            // Signs in and returns the main screen; the test then waits for the user to load
            // before opening the profile.
            MainActivity main = LoginSessionTest.signIn();
            TestServer.await("the user loaded", () -> AppTokenUtil.hasLogin() && AppConfig.sUserBean != null);

            // The profile is opened directly with the loaded user bean, skipping the user centre
            // and settings pages.
            A13FragmentManager.getInstance().startActivity(main, new UserInfoFragment(AppConfig.sUserBean));
            ActivityController<A13FragmentActivity> profile = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestServer.tap(TestServer.find(profile.get().getWindow().getDecorView(), "头衔"));
            A13FragmentActivity titles = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(profile.get()).getNextStartedActivity()).setup().get();
            // The titles arrive from the server after the page opens, so the test waits for 画师
            // before tapping it.
            TestServer.await("the titles listed", () -> TestServer.find(titles.getWindow().getDecorView(), "画师") != null);
            TestServer.tap(TestServer.find(titles.getWindow().getDecorView(), "画师"));

            // The picker closes itself once the equip request has been answered.
            TestServer.await("the title worn", () -> titles.isFinishing());
            // The first equip request must carry id 2, the id of 画师 in the listed answer.
            assertTrue(server.bodies("/portal-api/user/info/title/equip").get(0).contains("\"id\":2"));
            // Bringing the profile back to the front lets it redraw, and the title row must then
            // read 画师.
            profile.pause().resume();
            assertEquals("画师", ((TextView) profile.get().findViewById(R.id.user_title_info)).getText().toString());
        } finally {
            CommonUtil.loginOut();
        }
    }
}
