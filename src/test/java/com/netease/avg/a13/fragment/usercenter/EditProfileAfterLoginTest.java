/*
 * Drives the app under Robolectric against a local TestServer to check the profile editor. One
 * test signs in through the login callback and renames the user; the others start with a kept
 * login and check the shown fields, a saved intro and a refused one. The private helpers walk 个人中心
 * → 设置 → 编辑资料 and the 简介 row. At each step they build the next activity from the intent the
 * previous one started, then advance the main looper by one second so posted work runs. Every test
 * signs out in finally, so the next one starts signed out.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Right after signing in, 编辑资料 in the settings of 个人中心 (its tab on the main screen) opens the profile editor
 * of the signed-in user, whose 昵称 row changes the nickname on the server; after a restart with the login kept it
 * shows and saves the user the server holds, and its 简介 changes only once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileAfterLoginTest {

    @Test
    public void editProfileRightAfterSignInChangesTheNicknameFromItsRow() throws Exception {
        // The same answer serves both the app's sign-in and the user load, so whichever arrives
        // first, the app ends up holding user 42, named 小鹿.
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
            // Calling the SDK's callback directly stands in for a finished SDK login; the test
            // waits until both the login flag and the loaded user are set before it opens the
            // profile.
            com.netease.a13.AVG.mLoginCallback.onSuccess(new com.netease.a13.bean.LoginCallbackBean());
            TestServer.await("the user loaded", () -> AppTokenUtil.hasLogin() && AppConfig.sUserBean != null);

            // Only the activity is needed here, so the controller returned by openProfile is
            // unwrapped at once.
            A13FragmentActivity profile = openProfile(main).get();
            assertTrue("still signed in", AppTokenUtil.hasLogin());
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof UserInfoFragment);
            // Id 42 shows that the profile holds the user from this server's answer and not a
            // leftover from another test.
            assertEquals(42, AppConfig.sUserBean.getId());
            View page = profile.getWindow().getDecorView();
            // These rows must all be present, and the 昵称 row must be tappable, before the nickname
            // is edited.
            for (String row : new String[] {"性别", "生日", "头衔"}) {
                assertTrue(row, TestServer.find(page, row) != null);
            }
            TestServer.tap(TestServer.find(page, "昵称"));
            // The fragment manager records the fragment as current as soon as it is started,
            // before its activity is built on the next line.
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof EditUserNameFragment);
            // Robolectric does not launch started activities itself, so the test builds the editor
            // from the intent the profile recorded.
            A13FragmentActivity nameEditor = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(profile).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            EditText name = nameEditor.findViewById(R.id.edit_user_name);
            assertTrue(TestServer.seen(name));
            // The field starts with the current name, so the edit replaces 小鹿 with 小鹿鹿.
            assertEquals("小鹿", name.getText().toString());
            name.setText("小鹿鹿");
            TestServer.tap(TestServer.find(nameEditor.getWindow().getDecorView(), "保存"));
            // Saving asks for confirmation in a dialog; the request goes out only after 确定 is
            // tapped.
            TestServer.tap(TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

            // The success toast is the sign that the server's answer has been handled.
            TestServer.await("the nickname saved", () -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
            // The user-info path may receive more than one body, so any body carrying the new name
            // passes; on failure the message lists them all.
            assertTrue(String.valueOf(server.bodies("/avg-portal-api/user/info")), server.bodies("/avg-portal-api/user/info")
                    .stream().anyMatch(body -> body.contains("\"userName\":\"小鹿鹿\"")));
        } finally {
            CommonUtil.loginOut();
        }
    }

    private static final String INFO = "/avg-portal-api/user/info";
    /** Born 2000-01-01 (at noon UTC, the same day in any time zone the test runs in), a woman (2), with an intro and a title. */
    private static final String KEPT_USER = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\","
            + "\"gender\":2,\"birthday\":946728000000,\"authorIntroduction\":\"Paints at dawn\",\"hasTitle\":1,\"userTitle\":\"画师\"}}";

    /**
     * Starts with a kept login; the server returns KEPT_USER, and the profile must show its fields
     * and send them back unchanged with a new intro.
     */
    @Test
    public void afterARestartWithTheLoginKeptTheProfileShowsAndSavesTheServersUser() throws Exception {
        try (TestServer server = new TestServer().answer(INFO, KEPT_USER)) {
            AppStart.signIn(); // signed in at the last launch
            // openKeptProfile waits for the kept user before the profile opens, so the rows below
            // are filled when they are read.
            A13FragmentActivity profile = openKeptProfile(AppStart.startToMain()).get();
            // Gender 2 is shown as 女 and the birthday as a date string, not as the raw millisecond
            // value.
            assertEquals("女", TestServer.text(profile.findViewById(R.id.user_sex)));
            assertEquals("2000-01-01", TestServer.text(profile.findViewById(R.id.user_birth)));
            assertEquals("Paints at dawn", TestServer.text(profile.findViewById(R.id.des_info)));
            assertEquals("画师", TestServer.text(profile.findViewById(R.id.user_title_info)));

            A13FragmentActivity intro = openIntro(profile);
            ((EditText) intro.findViewById(R.id.info_edit)).setText("Reads at night");
            TestServer.tap(TestServer.find(intro.getWindow().getDecorView(), "保存"));
            TestServer.await("the intro saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // The first body sent to the user-info path is the intro save; it must repeat the
            // name, gender and birthday, so the save does not blank them.
            String sent = server.bodies(INFO).get(0);
            for (String field : new String[] {"\"userName\":\"小鹿\"", "\"gender\":2", "\"birthday\":946728000000",
                    "\"authorIntroduction\":\"Reads at night\""}) {
                assertTrue(sent, sent.contains(field));
            }
        } finally {
            CommonUtil.loginOut();
        }
    }

    /**
     * The server refuses the new intro, and the profile must keep showing the intro it loaded.
     */
    @Test
    public void aRefusedIntroLeavesTheOldOneShown() throws Exception {
        try (TestServer server = new TestServer().answer(INFO, KEPT_USER)) {
            AppStart.signIn();
            ActivityController<A13FragmentActivity> profile = openKeptProfile(AppStart.startToMain());
            A13FragmentActivity intro = openIntro(profile.get());
            // The answer is swapped only after the profile has loaded, so the load succeeds and
            // only the save gets the 500000 refusal with its message.
            server.answer(INFO, "{\"state\":{\"code\":500000,\"message\":\"简介包含敏感词\"}}");
            ((EditText) intro.findViewById(R.id.info_edit)).setText("Bad words");
            TestServer.tap(TestServer.find(intro.getWindow().getDecorView(), "保存"));
            // The refusal's message from the server is shown to the user as a toast.
            TestServer.await("the refusal", () -> "简介包含敏感词".equals(ShadowToast.getTextOfLatestToast()));

            // Going back closes the intro editor; pausing and resuming the profile then lets it
            // refresh, and it must still show the old intro.
            TestServer.tap(intro.findViewById(R.id.ic_back));
            profile.pause().resume(); // the profile comes back in front
            assertEquals("Paints at dawn", TestServer.text(profile.get().findViewById(R.id.des_info)));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** From the main screen of a start with the login kept, once the user is loaded: the profile editor. */
    private static ActivityController<A13FragmentActivity> openKeptProfile(MainActivity main) throws Exception {
        TestServer.await("the kept user loaded", () -> AppConfig.sUserBean != null && AppConfig.sUserBean.getGender() == 2);
        return openProfile(main);
    }

    /** 个人中心 → 设置 → 编辑资料 from the main screen. */
    private static ActivityController<A13FragmentActivity> openProfile(MainActivity main) throws Exception {
        // Each of the three hops builds the next A13FragmentActivity from the recorded intent and
        // then idles one second so its content loads.
        UserCenterFragmentNew center = UserCenterFragmentNewTest.openUserCenter(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.tap(center.getView().findViewById(R.id.setting1));
        A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.tap(settings.findViewById(R.id.edit_info));
        // A controller rather than an activity is returned, so callers can pause and resume the
        // profile later.
        ActivityController<A13FragmentActivity> profile = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return profile;
    }

    /** The profile's 简介 row opens the intro editor. */
    private static A13FragmentActivity openIntro(A13FragmentActivity profile) {
        // The intro editor opens through the same fragment manager, so its fragment is current
        // before its activity is built.
        TestServer.tap(profile.findViewById(R.id.des_info));
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof EditUserInfoFragment);
        A13FragmentActivity intro = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return intro;
    }
}
