package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.a14.AVG;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.LoginActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentNewTest {

    private static final String INFO = "/avg-portal-api/personal/center/info";
    private static final String AI_CHAT = "/avg-smart-api/personal/center/ai-chat/role/list";
    private static final String AD_CONFIG = "/avg-portal-api/personal/center/videoAd/config/v2";

    /**
     * A centre answer with every module's part, in an order of its own: AI对话, box, message,
     * charge, account centre, follow figures, user, top banner, search bar.
     */
    static final String INFO_JSON = "{\"state\":{\"code\":200000},\"data\":{"
            + "\"userCenterModuleRank\":[12,9,8,7,5,3,2,4,1],"
            + "\"hotSearchGames\":[{\"id\":7,\"gameName\":\"月光\"}],"
            + "\"userInfo\":{\"id\":42,\"userName\":\"小鹿\",\"userTitle\":\"资深玩家\",\"followingCount\":12,"
            + "\"focusTopicThemeCount\":3,\"followerCount\":34,\"likeCount\":56,\"coin\":78,\"creditTotal\":90},"
            + "\"promotionAd\":[{\"photo\":\"http://img.example/ad.png\",\"url\":\"http://portal.example/m/topic/detail/5\",\"photoName\":\"活动\"}],"
            + "\"chargeConfig\":[{\"payCoin\":60,\"price\":6,\"currency\":\"¥\",\"goodsId\":\"g6\"},"
            + "{\"payCoin\":300,\"price\":30,\"currency\":\"¥\",\"goodsId\":\"g30\"}],"
            + "\"messageCenter\":{\"count\":2,\"sourceName\":\"系统通知\",\"latestTitle\":\"欢迎来到这里\"},"
            + "\"box\":[{\"name\":\"我的卡牌\",\"url\":\"http://portal.example/m/box/cards\",\"needLogin\":1},"
            + "{\"name\":\"活动中心\",\"url\":\"http://portal.example/m/activity\"}]}}";
    /** The user's AI对话 roles. */
    static final String AI_JSON = "{\"code\":200000,\"data\":{\"aiEmulatorGameId\":9,\"list\":"
            + "[{\"id\":31,\"gameId\":9,\"roleName\":\"星野\",\"painting\":\"http://img.example/r.png\"}]}}";

    private static final String USER = "/avg-portal-api/user/info";
    /** The signed-in user as the app loads it at start (AppConfig's user), with their avatar on the test's server. */
    private static String userJson() {
        return "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\","
                + "\"avatar\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}}";
    }

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The login state is process-wide: each test starts signed out.
        CommonUtil.loginOut();
    }

    @After
    public void tearDown() {
        server.close();
        CommonUtil.loginOut();
        AVG.mChannel = "";
        MainActivity.mDoAfterLoginRunnable = null;
    }

    @Test
    public void signedOutAsksToLogInAndTheLoginPageLeavesTheUserSignedOut() throws Exception {
        AVG.mChannel = "360_assistant"; // a build whose login is the channel's own page
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        TestServer.await("the user centre's own request", () -> !server.requests(AD_CONFIG).isEmpty());
        assertEquals("点击登录", header(center, R.id.user_name));
        assertTrue("no user data is asked for signed out", server.requests(INFO).isEmpty());

        // The header opens the channel's login page; with no channel sign-in it closes at once.
        center.mModuleContainer.getChildAt(0).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(LoginActivity.class, login).setup().get().isFinishing());
        assertFalse(AppTokenUtil.hasLogin());
        assertEquals("点击登录", header(center, R.id.user_name));
    }

    @Test
    public void rowWaitsForTheLoginThenTheTabShowsTheUsersDataFromTheServer() throws Exception {
        AVG.mChannel = "nearme_vivo"; // a build whose channel SDK signs in and reports back
        server.answer(INFO, "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":"
                + "{\"userName\":\"小鹿\",\"userTitle\":\"资深玩家\"}}}");
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);

        row(center, "我的钱包").performClick();
        assertNull("the wallet needs a login first", shadowOf(main).getNextStartedActivity());

        signIn(center);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTokenUtil.hasLogin());
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(A13FragmentActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof MyWalletFragment);

        openUserCenter(main);
        TestServer.await("the user's name", () -> "小鹿".equals(header(center, R.id.user_name)));
        assertEquals("资深玩家", header(center, R.id.user_info));
    }

    @Test
    public void theSignInSdksLoginSignsInOnTheAppsServer() throws Exception {
        String signin = "/avg-portal-api/session/signin";
        server.answer(signin, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}");
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        com.netease.a13.AVG.mLoginCallback = null;

        // The header opens the sign-in SDK's login (the build's own channel). Its login finishes:
        // the SDK keeps its session and reports to the app's callback.
        center.mModuleContainer.getChildAt(0).performClick();
        com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
        com.netease.a14.util.TextInfoUtil.setID("7");
        com.netease.a14.util.TextInfoUtil.setSessionId("session-1");
        com.netease.a13.AVG.mLoginCallback.onSuccess(new com.netease.a13.bean.LoginCallbackBean());

        TestServer.await("the login toast", () -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTokenUtil.hasLogin());
        assertTrue("kept for the next launch", store().getBoolean(AppTokenUtil.HAS_LOGIN, false));
        assertEquals(1, server.requests(signin).size());
        String sent = server.requests(signin).get(0);
        assertTrue(sent, sent.contains("\"sdkSessionId\":\"session-1\"") && sent.contains("\"sdkUid\":7"));
    }

    @Test
    public void aLoginKeptByTheLastLaunchIsRestoredAtStart() throws Exception {
        AppStart.signIn();
        server.answer(INFO, "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":{\"userName\":\"小鹿\"}}}");
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        TestServer.await("the user's name", () -> "小鹿".equals(header(center, R.id.user_name)));
    }

    @Test
    public void logoutInSettingsSignsOutOnlyWhenTheServerConfirms() throws Exception {
        String signout = "/avg-portal-api/session/signout";
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        signIn(center);
        // Taps come later than the app's quick-tap guards (500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        center.click(center.getView().findViewById(R.id.setting1));
        A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Fragment shown = settings.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof SettingFragment);

        server.answer(signout, "{\"state\":{\"code\":500001,\"message\":\"稍后再试\"}}");
        confirmLogout((SettingFragment) shown);
        TestServer.await("the refused sign-out answered", () -> server.requests(signout).size() == 1
                && TestServer.handled(signout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("a refused sign-out keeps the login", AppTokenUtil.hasLogin());
        assertFalse(settings.isFinishing());

        server.answer(signout, "{\"state\":{\"code\":200000}}");
        confirmLogout((SettingFragment) shown);
        TestServer.await("the settings closing", settings::isFinishing);
        assertFalse(AppTokenUtil.hasLogin());
        assertEquals(2, server.requests(signout).size());
    }

    /**
     * Signed in, the page shows one section per module of the centre answer, in the answer's
     * userCenterModuleRank, each with its part of the answer, and a drag up brings the lower ones
     * into the window; without a rank they come in DEFAULT_MODULE_RANK.
     */
    @Test
    public void theModulesShowInTheAnswersRankAndInTheDefaultRankWithoutOne() throws Exception {
        AppStart.signIn();
        server.answer(INFO, INFO_JSON);
        server.answer(AI_CHAT, AI_JSON);
        MainActivity main = AppStart.startToMain();
        openUserCenter(main);
        assertEquals(Arrays.asList("AI对话", "星野", "我的卡牌", "活动中心", "消息", "2", "系统通知：欢迎来到这里", "充值", "更多",
                "60次元币", "¥6", "300次元币", "¥30", "我的钱包", "充值", "78", "次元币", "90", "次元券",
                "0", "动态", "15", "关注", "34", "粉丝", "56", "获赞", "小鹿", "资深玩家"), sectionTexts(main));
        assertEquals("月光", TestServer.text(main.findViewById(R.id.hot_search1)));

        server.answer(INFO, INFO_JSON.replace("\"userCenterModuleRank\":[12,9,8,7,5,3,2,4,1],", ""));
        main = AppStart.startToMain();
        openUserCenter(main);
        assertEquals(Arrays.asList("小鹿", "资深玩家", "0", "动态", "15", "关注", "34", "粉丝", "56", "获赞", "我的钱包", "充值", "78", "次元币",
                "90", "次元券", "充值", "更多", "60次元币", "¥6", "300次元币", "¥30", "AI对话", "星野", "消息", "2",
                "系统通知：欢迎来到这里", "我的卡牌", "活动中心"), sectionTexts(main));
    }

    /** Signed in, a tap on the user's header opens the user's profile page with the answer's user. */
    @Test
    public void theUserInfoModuleOpensTheUsersProfile() throws Exception {
        AppStart.signIn();
        server.answer(INFO, INFO_JSON.replace("\"userCenterModuleRank\":[12,9,8,7,5,3,2,4,1],", ""));
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        TestServer.await("the user's name", () -> TestServer.find(center.mModuleContainer, "小鹿") != null);
        TestServer.tap(TestServer.find(center.mModuleContainer, "小鹿"));
        A13FragmentActivity profile = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Fragment shown = profile.getSupportFragmentManager().getFragments().get(0);
        assertTrue(String.valueOf(shown), shown instanceof UserInfoFragment);
        TestServer.await("the user's name on the profile", () -> TestServer.find(shown.getView(), "小鹿") != null);
    }

    /**
     * A charge banner shows over the charge packages; a finger on the banner opens its link and one on a package opens
     * the recharge page with the package's goods checked.
     */
    @Test
    public void theChargeBannerAndPackagesShowAndAPackageOpensTheRechargePageOnItsGoods() throws Exception {
        AppStart.signIn();
        server.picture("/pic/a.png", 640, 160);
        server.answer(INFO, INFO_JSON.replace("\"userCenterModuleRank\":[12,9,8,7,5,3,2,4,1],", "").replace("\"chargeConfig\"",
                "\"chargeAd\":{\"photo\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\","
                        + "\"url\":\"http://portal.example/m/activity\"},\"chargeConfig\""));
        server.answer("/avg-portal-api/charge/config", "{\"state\":{\"code\":200000},\"data\":["
                + "{\"payCoin\":60,\"price\":6,\"goodsId\":\"g6\"},{\"payCoin\":300,\"price\":30,\"goodsId\":\"g30\"}]}");
        server.answer("/avg-portal-api/charge/method", "{\"state\":{\"code\":200000},\"data\":[{\"id\":4,\"name\":\"支付宝\",\"method\":\"alipay\"}]}");
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        View screen = main.getWindow().getDecorView();
        TestServer.await("the user's name", () -> "小鹿".equals(header(center, R.id.user_name)));
        GameDetailDragTest.dragUntil("the banner and the packages", screen, 400, 150, () -> whole(banner(center))
                && whole(TestServer.find(center.mModuleContainer, "60次元币")) && whole(TestServer.find(center.mModuleContainer, "300次元币")));
        TestServer.await("the banner's picture", () -> ((ImageView) banner(center)).getDrawable() != null
                && !server.requests("/pic/a.png").isEmpty());

        GameDetailDragTest.touch(screen, TestServer.find(center.mModuleContainer, "300次元币"));
        RechargeFragment recharge = (RechargeFragment) A13FragmentManager.getCurrentFragment();
        Robolectric.buildActivity(RechargeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestServer.await("the package's goods checked", () -> checked(recharge).equals(Collections.singletonList("300 次元币")));
        Thread.sleep(600); // the page drops a tap within 500 ms of the last on the wall clock; a user's next tap comes later
        GameDetailDragTest.touch(screen, banner(center));
        assertEquals("H5PageFragment", A13FragmentManager.getCurrentFragment().getClass().getSimpleName());
    }

    /**
     * A refused (500001) and a failed (HTTP 500) centre answer leave the signed-in user that the app holds in the
     * header, with their avatar, and a tap on it opens their profile as with an answer.
     */
    @Test
    public void aRefusedOrFailedAnswerShowsTheSignedInUser() throws Exception {
        AppStart.signIn();
        server.picture("/pic/a.png", 64, 64);
        server.answer(USER, userJson());
        for (int status : new int[] {200, 500}) {
            server.answer(INFO, status, "{\"state\":{\"code\":500001,\"message\":\"稍后再试\"}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the app's user", () -> AppConfig.sUserBean != null && "小鹿".equals(AppConfig.sUserBean.getUserName()));
            UserCenterFragmentNew center = openUserCenter(main);
            TestServer.await("the user's name", () -> "小鹿".equals(header(center, R.id.user_name))
                    && !server.requests("/pic/a.png").isEmpty());
            TestServer.tap(TestServer.find(center.mModuleContainer, "小鹿"));
            A13FragmentActivity profile = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            Fragment shown = profile.getSupportFragmentManager().getFragments().get(0);
            assertTrue(String.valueOf(shown), shown instanceof UserInfoFragment);
            TestServer.await("the user's name on the profile", () -> TestServer.find(shown.getView(), "小鹿") != null);
        }
    }

    /** The avatar opens the user's space; 动态 shows the answer's topicCount and opens the user's posts. */
    @Test
    public void theAvatarOpensTheSpaceAndDynamicOpensTheUsersPosts() throws Exception {
        AppStart.signIn();
        server.answer(USER, userJson());
        server.answer(INFO, INFO_JSON.replace("\"userCenterModuleRank\":[12,9,8,7,5,3,2,4,1],", "")
                .replace("\"likeCount\":56,", "\"likeCount\":56,\"topicCount\":7,"));
        MainActivity main = AppStart.startToMain();
        UserCenterFragmentNew center = openUserCenter(main);
        TestServer.await("the 动态 figure", () -> TestServer.find(center.mModuleContainer, "动态") != null
                && "7".equals(TestServer.text(((View) TestServer.find(center.mModuleContainer, "动态").getParent()).findViewById(R.id.num)))
                && TestServer.handled(USER));

        TestServer.tap(center.mModuleContainer.findViewById(R.id.user_icon));
        A13FragmentActivity space = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(space.getSupportFragmentManager().getFragments().get(0) instanceof PersonInfoFragment);
        TestServer.await("the user's space", () -> !server.requests("/avg-portal-api/space/42").isEmpty());

        Thread.sleep(600); // the page drops a tap within 500 ms of the last on the wall clock; a user's next tap comes later
        TestServer.tap(TestServer.find(center.mModuleContainer, "动态"));
        A13FragmentActivity posts = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(posts.getSupportFragmentManager().getFragments().get(0) instanceof MyDynamicFragment);
        TestServer.await("the user's posts", () -> server.requests("/avg-portal-api/topic/release").stream()
                .anyMatch(request -> request.contains("userId=42")));
    }

    /** The charge section's banner (the first of its rows), shown or not yet. */
    private static View banner(UserCenterFragmentNew center) {
        for (int i = 0; i < center.mModuleContainer.getChildCount(); i++) {
            View row = center.mModuleContainer.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            if (title != null && "充值".equals(title.getText().toString())) {
                return ((LinearLayout) row.findViewById(R.id.content)).getChildAt(0);
            }
        }
        throw new AssertionError("no charge section");
    }

    /** Whether view shows whole in the window, none of it below the page's bottom edge. */
    private static boolean whole(View view) {
        Rect shown = new Rect();
        return view != null && TestServer.seen(view) && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** The names of the recharge page's packages shown checked. */
    private static List<String> checked(RechargeFragment recharge) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recharge.mGridView.getChildCount(); i++) {
            View item = recharge.mGridView.getChildAt(i);
            if (item.findViewById(R.id.check_mask).isShown()) {
                names.add(((TextView) item.findViewById(R.id.rmb)).getText().toString());
            }
        }
        return names;
    }

    /**
     * The texts of the page's sections that came into the window while a user drags the page up
     * to its end, in the page's order.
     */
    private static List<String> sectionTexts(MainActivity main) throws InterruptedException {
        UserCenterFragmentNew center = openUserCenter(main);
        TestServer.await("the user's name", () -> center.mModuleContainer.findViewById(R.id.user_name) != null
                && "小鹿".equals(((TextView) center.mModuleContainer.findViewById(R.id.user_name)).getText().toString()));
        TestServer.await("the AI对话 roles", () -> containsText(center.mModuleContainer, "星野")
                && TestServer.handled(INFO) && TestServer.handled(AI_CHAT));
        // The page is built again on each answer: a text is known by its place in the page.
        Set<String> seen = new HashSet<>();
        View screen = main.getWindow().getDecorView();
        for (int i = 0; i < 8; i++) {
            collectSeen(center.mModuleContainer, "", seen);
            drag(screen, 400, 150);
        }
        List<String> words = new ArrayList<>();
        inPageOrder(center.mModuleContainer, "", seen, words);
        return words;
    }

    /** The places under view of the text views shown in the window now. */
    private static void collectSeen(View view, String place, Set<String> seen) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && TestServer.seen(view)) {
            seen.add(place);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSeen(((ViewGroup) view).getChildAt(i), place + "/" + i, seen);
            }
        }
    }

    /** The texts at the places in seen, top to bottom as the page holds them. */
    private static void inPageOrder(View view, String place, Set<String> seen, List<String> words) {
        if (seen.contains(place)) {
            words.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inPageOrder(((ViewGroup) view).getChildAt(i), place + "/" + i, seen, words);
            }
        }
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drags a finger slowly along the middle of screen from fromY to toY, as a user does, and lifts it. */
    private static void drag(View screen, int fromY, int toY) {
        long down = SystemClock.uptimeMillis();
        int steps = Math.max(1, Math.abs(toY - fromY) / 10);
        send(screen, down, down, MotionEvent.ACTION_DOWN, fromY);
        for (int i = 1; i <= steps; i++) {
            send(screen, down, down + i * 20L, MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / steps);
        }
        send(screen, down, down + steps * 20L + 200, MotionEvent.ACTION_MOVE, toY);
        send(screen, down, down + steps * 20L + 200, MotionEvent.ACTION_UP, toY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void send(View screen, long down, long time, int action, int y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, 160, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The channel's sign-in completes: its server session is kept (as the SDK keeps the session
     * cookie of its sign-in answer) and the account is handed to the user centre.
     */
    private static void signIn(UserCenterFragmentNew center) {
        com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
        center.login("device-1", 42, "session-1", new LoginCallbackBean());
    }

    /** The app's store of login flags and tokens, kept across launches. */
    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", Context.MODE_PRIVATE);
    }

    private static void confirmLogout(SettingFragment settings) {
        settings.getView().findViewById(R.id.login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /** Taps the user-centre tab of the main screen, the way the user opens it. */
    static UserCenterFragmentNew openUserCenter(MainActivity main) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        mainFragment.getView().findViewById(R.id.user_center_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragmentNew) {
                return (UserCenterFragmentNew) fragment;
            }
        }
        throw new AssertionError("the user centre is not shown");
    }

    private static String header(UserCenterFragmentNew center, int id) {
        return TestServer.text((TextView) center.mModuleContainer.getChildAt(0).findViewById(id));
    }

    static View row(UserCenterFragmentNew center, String title) {
        for (int i = 1; i < center.mModuleContainer.getChildCount(); i++) {
            View row = center.mModuleContainer.getChildAt(i);
            if (title.equals(TestServer.text((TextView) row.findViewById(R.id.title)))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
