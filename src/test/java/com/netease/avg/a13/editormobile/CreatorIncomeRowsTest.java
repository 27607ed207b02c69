/*
 * Signs in, stubs the creator endpoints, and drives the data centre and income screens. The
 * web-based tests open the data centre url, build the A13FragmentActivity it starts, locate its
 * WebView with find, and call methods of the AVG_BRIDGE JavaScript interface directly, as the page
 * would. Income screens run in a ShareActivity whose first fragment is GameEditorIncomeFragment.
 * Results are awaited by polling visible texts, adapter counts and recorded server requests, and
 * signOut runs after every test so the signed-in state does not carry over.
 */
package com.netease.avg.a13.editormobile;

import static com.netease.avg.a13.TestServer.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A signed-in creator's data centre page leads, on its right button, to the works' income rows. */
@RunWith(RobolectricTestRunner.class)
public class CreatorIncomeRowsTest {

    @After
    public void signOut() {
        // Runs even when a test fails, since every test here signs in with AppStart.signIn.
        CommonUtil.loginOut();
    }

    @Test
    public void theDataCentreOpensTheIncomeOfEachWork() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // A total of 20.5 and two games are stubbed: game 7 with status 2 and game 8 with
            // status 3, whose status labels are checked below.
            server.answer("/avg-portal-api/game/income/v2", "{\"state\":{\"code\":200000},\"data\":{\"totalIncome\":20.5,\"gameList\":["
                    + "{\"id\":7,\"gameName\":\"月光\",\"status\":2,\"totalIncome\":12.5},"
                    + "{\"id\":8,\"gameName\":\"星河\",\"status\":3,\"totalIncome\":8}]}}");
            MainActivity main = AppStart.startToMain();
            CommonUtil.openUrl(main, "https://storyapp.example/cp/dataCenter/brief", null);
            A13FragmentActivity web = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get();
            // The page creates its WebView only after setup, so the test waits until the recursive
            // search finds one.
            TestServer.await("the web page", () -> find(web.getWindow().getDecorView()) != null);

            // The page's right button, through the app's bridge.
            ((H5PageFragment.AvgBridge) shadowOf(find(web.getWindow().getDecorView())).getJavascriptInterface("AVG_BRIDGE"))
                    .avgDataCenterOnTapRight();
            // The bridge call starts the income screen from the web activity, which the test sees
            // as that activity's next started activity.
            TestServer.await("the income page", () -> shadowOf(web).peekNextStartedActivity() != null);
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
            View page = share.getWindow().getDecorView();
            // The income fragment is the first fragment of the ShareActivity, and its adapter and
            // RecyclerView fields are read directly.
            GameEditorIncomeFragment income = (GameEditorIncomeFragment) share.getSupportFragmentManager().getFragments().get(0);
            // Three items are expected: a header plus one row for each of the two games.
            TestServer.await("the totals", () -> texts(page).contains("近60日收入20.5元") && income.mAdapter.getItemCount() == 3);

            // As the user scrolls down the list, below its header.
            income.mRecyclerView.scrollToPosition(1);
            // Scrolling to position 1 and then 2 binds each work's row, so its name, status label
            // and income appear in the view tree.
            TestServer.await("the first work", () -> texts(page).containsAll(List.of("月光", "已上架", "12.5")));
            income.mRecyclerView.scrollToPosition(2);
            TestServer.await("the second work", () -> texts(page).containsAll(List.of("星河", "未上架", "8")));
        }
    }

    /** A creator with the AI-role tab on and no games still reaches the roles' list from the header. */
    @Test
    public void theRolesTabIsReachedWithoutGames() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // answer returns the server, so stubs can be chained; the game list is empty and the
            // roles tab must still be reachable.
            server.answer("/avg-portal-api/game/income/v2", "{\"state\":{\"code\":200000},\"data\":{\"gameList\":[]}}")
                    .answer("/avg-portal-api/aigc/role/works/info", "{\"state\":{\"code\":200000},\"data\":[{\"roleId\":3,\"name\":\"小月\"}]}");
            MainActivity main = AppStart.startToMain();
            // The AI-role switch is set for the signed-in user id after the main screen starts and
            // before the income screen opens.
            AppTokenUtil.setAiSummonedRoleSwitch(1, CommonUtil.getUserId());
            A13FragmentManager.getInstance().startShareActivity(main, new GameEditorIncomeFragment());
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View page = share.getWindow().getDecorView();
            // The tab must be both found and shown before the tap, so that the tap reaches a
            // visible header item.
            TestServer.await("the roles tab", () -> TestServer.find(page, "角色") != null && TestServer.seen(TestServer.find(page, "角色")));
            TestServer.tap(TestServer.find(page, "角色"));
            TestServer.await("the roles", () -> texts(page).contains("小月"));
        }
    }

    @Test
    public void anEditorPageStaysUsableWhenTheWelfareMissionsFail() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The mission endpoint answers HTTP 500 with an empty object; the wait below needs the
            // request recorded and TestServer to report it handled.
            server.answer("/avg-portal-api/welfare/mission", 500, "{}");
            MainActivity main = AppStart.startToMain();
            CommonUtil.openUrl(main, "https://storyapp.example/cp/dataCenter/brief", null);
            A13FragmentActivity web = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get();
            TestServer.await("the failure handled", () -> !server.requests("/avg-portal-api/welfare/mission").isEmpty()
                    && TestServer.handled("/avg-portal-api/welfare/mission"));
            // Idling after the failure lets any posted UI work run before the page is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            View page = web.getWindow().getDecorView();
            // The WebView is still shown and the load-failure text is absent, so the failed
            // missions did not replace the page.
            assertTrue(find(page).isShown());
            assertFalse(texts(page).contains("加载失败，点击屏幕重试"));
        }
    }

    /** A game-ad mission's reward, taken on a page whose missions hold no red packet, is claimed (the app crashed). */
    @Test
    public void aGameAdRewardIsClaimedWithoutARedPacketMission() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The only mission is type 15, with one bar at status 1 worth 20 coins, and no red
            // packet mission is present.
            server.answer("/avg-portal-api/welfare/mission", "{\"state\":{\"code\":200000},\"data\":{\"missions\":["
                    + "{\"type\":15,\"bar\":[{\"status\":1,\"yqCoin\":20}]}]}}");
            MainActivity main = AppStart.startToMain();
            CommonUtil.openUrl(main, "https://storyapp.example/cp/dataCenter/brief", null);
            A13FragmentActivity web = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get();
            // Waits until the missions have been fetched and handled, so the bridge call below
            // acts on them.
            TestServer.await("the missions", () -> !server.requests("/avg-portal-api/welfare/mission").isEmpty()
                    && TestServer.handled("/avg-portal-api/welfare/mission"));
            shadowOf(Looper.getMainLooper()).idle();

            ((H5PageFragment.AvgBridge) shadowOf(find(web.getWindow().getDecorView())).getJavascriptInterface("AVG_BRIDGE"))
                    .onTapGameAdMissionReceive();
            // The claim is judged only by a request reaching the receive endpoint.
            TestServer.await("the reward claimed", () -> !server.requests("/avg-portal-api/welfare/mission/receive").isEmpty());
        }
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none. A
     * view that is not a ViewGroup ends the loop at once, because the instanceof check sits in the
     * loop condition.
     */
    public static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
