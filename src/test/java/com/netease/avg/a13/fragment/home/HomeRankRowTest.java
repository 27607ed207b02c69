/*
 * Robolectric tests of the home feed's rank, limited-time, role rank and discount rows. Each test
 * answers the navigation request with one tab of type 6 and that tab's flow feed with groups of
 * chosen styles, then starts the app to its main activity. The tests wait for texts in the window,
 * then check layout or tap a view and check which fragment becomes current. Each TestServer is
 * opened in try-with-resources, so it is closed when the test ends. The private find helper walks
 * child fragment managers to reach the feed fragment under container1.
 */
package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRankRowTest {

    /**
     * Style 19 game rank row with two ranks of two games. A game's tags and popularity are
     * expected joined into one line: tags "恋爱,古风" and popularity 1200 give "恋爱·1200热度", and a game
     * with no tags and popularity 30 gives just "30热度".
     */
    @Test
    public void theHomeFeedsGameRankRowShowsItsRankedGames() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                    + "{\"id\":1,\"style\":19,\"title\":\"榜单\",\"gameRankList\":[{\"title\":\"热门榜\",\"rankType\":1,\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"月光\",\"tags\":\"恋爱,古风\",\"popularity\":1200},"
                    + "{\"id\":12,\"gameName\":\"星河\",\"popularity\":30}]},"
                    + "{\"title\":\"新作榜\",\"rankType\":2,\"gameList\":[{\"id\":13,\"gameName\":\"晨雾\",\"popularity\":80},"
                    + "{\"id\":14,\"gameName\":\"夜雨\",\"popularity\":5}]}]}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            // Polls until every listed text is in the window, so the feed's answer has been loaded
            // and bound.
            TestServer.await("the rank row", () -> texts(screen)
                    .containsAll(List.of("热门榜", "新作榜", "月光", "恋爱·1200热度", "星河", "30热度")));
            // The feed takes the home tab's whole page: no back arrow, empty title or recent-read bar (关闭 继续阅读) with it.
            HomePageFragmentV2 feed = find(main.getSupportFragmentManager().findFragmentById(R.id.container1));
            assertFalse(texts(screen).contains("继续阅读"));
            assertFalse(texts(screen).contains("关闭"));
            // The feed is taken from the fragment tree; if find returned null, this line would
            // throw a NullPointerException.
            assertFalse(TestServer.seen(feed.mIcBack));
            Rect page = new Rect();
            Rect list = new Rect();
            feed.getView().getGlobalVisibleRect(page);
            feed.getView().findViewById(R.id.base_recycler_view).getGlobalVisibleRect(list);
            // Equal rects mean the feed's list covers the fragment's whole visible area, with
            // nothing above or below it.
            assertEquals(page, list);

            // The first rank shows its games alone; the other ranks number theirs. The tap is made again while the row
            // is bound anew (each page the feed loads binds it again), which shows the first rank again.
            TestServer.await("the numbered rank", () -> {
                // The tab is looked up again on each poll because binding the row anew replaces
                // its views; while it is being rebound the lookup can return null.
                View tab = TestServer.find(screen, "新作榜");
                if (tab != null) {
                    TestServer.tap(tab);
                }
                // "1" and "2" are the rank numbers shown beside 晨雾 and 夜雨 once the second rank is
                // selected.
                return texts(screen).containsAll(List.of("1", "晨雾", "80热度", "2", "夜雨"));
            });
        }
    }

    /**
     * Style 20 limited-time row and style 22 role rank row, each tapped to open its own page.
     */
    @Test
    public void theLimitedTimeRowAndTheRoleRankRowOpenTheirPages() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                    + "{\"id\":2,\"style\":20,\"title\":\"限时活动\",\"manualGameCount\":2,\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"月光\",\"tags\":\"恋爱\"},{\"id\":12,\"gameName\":\"星河\",\"tags\":\"古风\"}]},"
                    + "{\"id\":3,\"style\":22,\"title\":\"角色榜\",\"roleRankList\":[{\"rankType\":1,\"roleList\":["
                    + "{\"id\":5,\"roleName\":\"阿月\",\"gameName\":\"月光\"}]}]}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            TestServer.await("the limited-time row", () -> TestServer.find(screen, "限时活动") != null);
            // The tap goes to the title text's parent view, not to the text itself.
            TestServer.tap((View) TestServer.find(screen, "限时活动").getParent());
            assertEquals(LimitActivitiesFragmentV2.class, A13FragmentManager.getCurrentFragment().getClass());
            // Waits for both the row's title and its title background to be shown before tapping
            // the background.
            TestServer.await("the role rank row", () -> TestServer.find(screen, "角色榜") != null
                    && TestServer.seen(screen.findViewById(R.id.role_rank_bg)));
            TestServer.tap(screen.findViewById(R.id.role_rank_bg));
            assertEquals(RoleRankFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }

    /** The home feed's discount card (style 20 with the new discount logic) shows each game's cover beside its name and discount. */
    @Test
    public void theDiscountRowShowsEachGamesCover() throws Exception {
        try (TestServer server = new TestServer()) {
            // A 200×128 picture served at the path that each cover URL points to.
            server.picture("/pic/a.png", 200, 128);
            String cover = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                    + "{\"id\":2,\"style\":20,\"useNewDiscountLogic\":1,\"endTime\":" + (System.currentTimeMillis() + 3600000) + ",\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"月光\",\"cover\":\"" + cover + "\",\"discountName\":\"五折\"},"
                    + "{\"id\":12,\"gameName\":\"星河\",\"cover\":\"" + cover + "\",\"discountGoods\":{\"discountName\":\"礼包八折\",\"discountPrice\":6}}]}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            for (String game : List.of("月光", "星河")) {
                // One wait per game, with the loop variable captured by the lambda.
                TestServer.await(game + "'s cover", () -> {
                    View name = TestServer.find(screen, game);
                    // The cover is searched from the name's grandparent, the game's cell, so a
                    // null name is checked first.
                    ImageView image = name == null ? null : ((View) name.getParent().getParent()).findViewById(R.id.game_cover);
                    return image != null && TestServer.seen(image) && image.getDrawable() != null && image.getHeight() > 0;
                });
            }
            // A plain discountName is expected with 全场 before it ("五折" gives "全场五折"), while a
            // goods discount name shows as given.
            assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("全场五折", "礼包八折")));
        }
    }

    /**
     * Depth-first over the child fragments: returns the first HomePageFragmentV2 found directly or
     * in any descendant, or null if none.
     */
    private static HomePageFragmentV2 find(Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            HomePageFragmentV2 found = child instanceof HomePageFragmentV2 ? (HomePageFragmentV2) child : find(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
