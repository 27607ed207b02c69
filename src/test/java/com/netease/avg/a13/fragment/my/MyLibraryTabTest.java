/*
 * Signs in, serves one bought game, and opens 我的 through MyFragmentV2Test.openMy. It then moves to
 * the 已购 page, long-presses the game's row and taps the sheet's 置顶. Finally it checks the single
 * pin request and the window alpha. The @After sign-out keeps later tests from starting signed in.
 */
package com.netease.avg.a13.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A signed-in user's library (我的 → 已购) shows the games the server lists as bought, each row with its name; a long
 * press on a row offers 置顶 on the sheet's row that pins it, and the page is undimmed once the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryTabTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theBoughtTabShowsTheBoughtGamesAndALongPressPinsOne() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/game/pay", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":31,\"gameName\":\"雨夜来信\",\"cover\":\"http://img.example/31.png\",\"payTime\":1700000000000}]}");
            MyFragmentV2 shown = MyFragmentV2Test.openMy(AppStart.startToMain());
            // The tab title is tapped and the pager is also slid to page 2, the bought page,
            // before the test waits for the row.
            TestServer.tap(TestServer.find(shown.getView(), "已购"));
            TestServer.slide(shown.mViewPager, 2);
            TestServer.await("the bought game's row", () -> TestServer.find(shown.getView(), "雨夜来信") != null);
            assertTrue(shown.getCurrentVisibleFragment() instanceof GamePayFragmentV3);

            server.answer("/avg-portal-api/top", "{\"state\":{\"code\":200000}}");
            View row = TestServer.find(shown.getView(), "雨夜来信");
            // The found view is the name text, so the walk climbs to the first ancestor that takes
            // long presses. If none does, the cast fails once the walk reaches the window root's
            // parent, which is not a View.
            while (!row.isLongClickable()) {
                row = (View) row.getParent();
            }
            assertTrue(row.performLongClick());
            // The sheet is the last popup window recorded by the application's shadow.
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            TestServer.await("the sheet", () -> TestServer.find(sheet, "置顶") != null);
            // Exactly these two entries, in this order, and nothing else.
            assertEquals(List.of("置顶", "取消"), TestServer.texts(sheet));
            TestServer.tap(TestServer.find(sheet, "置顶"));
            // The pin endpoint is answered before the long press, and exactly one request body is
            // expected.
            TestServer.await("the pin sent", () -> server.bodies("/avg-portal-api/top").size() == 1);
            // 31 is the id of the game in the pay answer.
            assertTrue(server.bodies("/avg-portal-api/top").get(0).contains("\"businessId\":31"));
            // The alpha must be exactly 1, with zero tolerance.
            assertEquals(1f, shown.getActivity().getWindow().getAttributes().alpha, 0f);
        }
    }
}
