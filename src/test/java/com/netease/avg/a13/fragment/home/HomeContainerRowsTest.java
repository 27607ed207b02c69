package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.discount.DiscountZoneFlutterFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Rows of the home tabs' feeds: the events row, the role rank and AI-role rank rows and the flow's discount row. */
@RunWith(RobolectricTestRunner.class)
public class HomeContainerRowsTest {

    /**
     * A home tab's events rows (style 7): one with a large picture, one with a list of pictures and one with small
     * pictures, each picture shown in the window and opening its link.
     */
    @Test
    public void theEventsRowsShowTheirPicturesAndOpenTheirLinks() throws Exception {
        try (TestServer server = new TestServer()) {
            View screen = categoryTab(server,
                    "{\"id\":1,\"style\":7,\"activity\":{\"largeImage\":{\"materialUrl\":\"http://img.example/l.png\",\"url\":\"/m/game/7\"}}},"
                    + "{\"id\":2,\"style\":7,\"activity\":{\"images\":[{\"materialUrl\":\"http://img.example/a.png\",\"url\":\"/m/person/5\"},"
                    + "{\"materialUrl\":\"http://img.example/b.png\",\"url\":\"/m/person/6\"}]}},"
                    + "{\"id\":3,\"style\":7,\"activity\":{\"smallImages\":[{\"materialUrl\":\"http://img.example/c.png\",\"url\":\"/m/topic/detail/9\"}]}}");
            TestServer.await("the large picture", () -> screen.findViewById(R.id.large_image) != null
                    && TestServer.seen(screen.findViewById(R.id.large_image)));
            View large = screen.findViewById(R.id.large_image);
            assertTrue(large.getWidth() > 200 && large.getHeight() > 100);
            TestServer.tap(large);
            assertEquals(GameDetailFragment.class, A13FragmentManager.getCurrentFragment().getClass());

            GameDetailDragTest.drag(screen, 380, 300);
            ViewGroup list = row(screen, 1);
            assertEquals(2, list.getChildCount());
            TestServer.tap(list.getChildAt(1));
            assertEquals(PersonInfoFragment.class, A13FragmentManager.getCurrentFragment().getClass());

            GameDetailDragTest.drag(screen, 380, 200);
            ViewGroup small = row(screen, 2);
            assertTrue(small.getChildAt(0).getHeight() > 50);
            TestServer.tap(small.getChildAt(0));
            assertEquals(TopicDetailFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }

    /**
     * With pictures served, a home tab's rank row (style 5) and collection row (style 12) show their title and 更多 above
     * their cards; a collection row with no collection between them takes no room of its own.
     */
    @Test
    public void theRankAndCollectionRowsShowTheirTitleAboveTheirCards() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300);
            String pic = "\"cover\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"";
            View screen = categoryTab(server, "{\"id\":1,\"style\":5,\"title\":\"排行\",\"gameRankList\":[{\"title\":\"热门榜\","
                    + "\"gameList\":[{\"id\":11,\"gameName\":\"Moon Tale\"," + pic + "}]}]},{\"id\":2,\"style\":12,\"title\":\"空\",\"collectionList\":[]},"
                    + "{\"id\":3,\"style\":12,\"title\":\"合集\",\"collectionList\":[{\"id\":21,\"name\":\"Moon box\"," + pic + "}]}");
            for (String[] row : new String[][] {{"排行", "Moon Tale"}, {"合集", "Moon box"}}) {
                GameDetailDragTest.dragUntil(row[0] + " and its cards", screen, 400, 300, () -> GameDetailDragTest.whole(TestServer.find(screen, row[0]))
                        && GameDetailDragTest.whole(TestServer.find(screen, row[1])));
                titleAboveCards(screen, row[0], "更多");
            }
            // the empty row keeps only the feed's gap above each row
            View empty = ((RecyclerView) screen.findViewById(R.id.base_recycler_view)).getLayoutManager().findViewByPosition(1);
            assertEquals(empty.getPaddingTop(), empty.getHeight());
        }
    }

    /** A home tab's AI-role rank row (style 17) shows each role's card, name, game and avatar; a tap opens the role's chat. */
    @Test
    public void theAiRoleRankRowShowsItsRolesAndOpensOne() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            View screen = categoryTab(server, "{\"id\":4,\"style\":17,\"title\":\"AI榜\",\"roleAiRankList\":["
                    + "{\"roleId\":5,\"roleName\":\"Luna\",\"gameId\":11,\"gameName\":\"Moon Tale\",\"aiAvatar\":\"http://img.example/5.png\",\"intimacy\":30},"
                    + "{\"roleId\":6,\"roleName\":\"Sol\",\"gameId\":12,\"gameName\":\"Star Road\",\"aiAvatar\":\"http://img.example/6.png\",\"intimacy\":20}]}");
            TestServer.await("the roles", () -> texts(screen).containsAll(List.of("AI榜", "Luna", "Moon Tale", "Sol", "Star Road")));
            View luna = TestServer.find(screen, "Luna");
            while (luna.getId() != R.id.layout_1) {
                luna = (View) luna.getParent();
            }
            assertTrue(luna.getWidth() > 100);
            View avatar = luna.findViewById(R.id.ai_role_avatar_1);
            assertTrue(TestServer.seen(avatar) && avatar.getWidth() > 0 && avatar.getHeight() > 0);
            TestServer.tap(luna);
            assertEquals(RoleChatFlutterFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        } finally {
            CommonUtil.loginOut();
        }
    }

    /**
     * A home tab's role rank row (style 6), with pictures served: a drag brings its title, 更多 and two roles' cards, each
     * with its painting, name and game, whole into the window; a finger's tap on a card opens the role's game.
     */
    @Test
    public void theRoleRankRowShowsTwoRolesAndATapOpensOnesGame() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300).picture("/pic/b.png", 60, 60);
            String pic = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/";
            View screen = categoryTab(server, "{\"id\":5,\"style\":6,\"title\":\"角色榜\",\"roleRankList\":[{\"rankType\":5,\"roleList\":["
                    + "{\"id\":1,\"roleName\":\"Luna\",\"gameId\":11,\"gameName\":\"Moon Tale\",\"painting\":\"" + pic + "a.png\",\"decoration\":\"" + pic + "b.png\"},"
                    + "{\"id\":2,\"roleName\":\"Sol\",\"gameId\":12,\"gameName\":\"Star Road\",\"painting\":\"" + pic + "b.png\",\"isLimit\":1,"
                    + "\"frame\":\"" + pic + "a.png\",\"cornerTag\":\"" + pic + "b.png\"}]}]}");
            Rect rect = new Rect();
            BooleanSupplier cardsWhole = () -> {
                View list = screen.findViewById(R.id.list_recycler);
                return list != null && TestServer.seen(list) && list.getGlobalVisibleRect(rect) && rect.height() == list.getHeight()
                        && texts(screen).containsAll(List.of("角色榜", "更多", "Luna", "Moon Tale", "Sol", "Star Road"));
            };
            GameDetailDragTest.dragUntil("the two roles", screen, 400, 300, cardsWhole);
            RecyclerView list = screen.findViewById(R.id.list_recycler);
            TestServer.await("the paintings", () -> ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable
                    && ((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
            assertTrue(cardsWhole.getAsBoolean());
            for (int i = 0; i < 2; i++) {
                View card = list.getChildAt(i);
                assertTrue(card.getWidth() > 100 && card.getHeight() > 150 && card.getHeight() <= list.getHeight());
                assertEquals(card.getHeight(), card.findViewById(R.id.image).getHeight());
            }
            server.answer("/avg-portal-api/game/source-type/11", "{\"state\":{\"code\":200000},\"data\":{\"sourceType\":1}}");
            GameDetailDragTest.touch(screen, TestServer.find(screen, "Luna"));
            TestServer.await("the game page", () -> A13FragmentManager.getCurrentFragment() instanceof GameDetailFragment);
        }
    }

    /** The flow's discount row (style 20 on the new discount logic) shows its header and countdown, which open the discount zone. */
    @Test
    public void theDiscountRowsHeaderOpensTheDiscountZone() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":1,\"groups\":["
                    + "{\"id\":2,\"style\":20,\"useNewDiscountLogic\":1,\"endTime\":" + (System.currentTimeMillis() + 3_600_000L) + ",\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"Moon Tale\",\"discountGoods\":{\"id\":3,\"discountName\":\"5折\",\"discountPrice\":30}},"
                    + "{\"id\":12,\"gameName\":\"Star Road\",\"discountName\":\"7折\"}]}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            TestServer.await("the discount row", () -> texts(screen).containsAll(List.of("Moon Tale", "5折")));
            // the second game's cell lies below the window until a drag; a drag back shows the header again
            GameDetailDragTest.dragUntil("the second game", screen, 400, 300, () -> texts(screen).containsAll(List.of("30", "Star Road", "全场7折")));
            View head = screen.findViewById(R.id.activities_head_layout);
            GameDetailDragTest.dragUntil("the row's header", screen, 200, 300, () -> TestServer.seen(head) && texts(head).contains("限时折扣"));
            assertTrue(TestServer.seen(head) && head.getHeight() > 30);
            assertTrue(texts(head).toString(), texts(head).containsAll(List.of("限时折扣", ":", ".")));
            assertTrue(TestServer.seen(head.findViewById(R.id.hour_1)));
            TestServer.tap(head);
            assertEquals(DiscountZoneFlutterFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }

    /**
     * With pictures served, the category tab's banner backdrop and a scroll-games card keep their size: 分类…商城 lie in
     * the window, and a drag brings the row's first card, picture and name, whole into it.
     */
    @Test
    public void withPicturesServedTheHeaderAndAScrollGamesCardStayInTheWindow() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300).picture("/pic/b.png", 60, 60);
            String host = System.getProperty(CommonUtil.HOST_PROPERTY);
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":8,\"name\":\"Games\",\"type\":3}]}");
            server.answer("/avg-portal-api/index/recommend/8/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":9,"
                    + "\"focusGames\":[{\"id\":11,\"gameName\":\"Moon Tale\",\"cover\":\"" + host + "/pic/a.png\"}],\"groups\":["
                    + "{\"id\":2,\"style\":4,\"title\":\"新游\",\"gameList\":[{\"id\":12,\"gameName\":\"Star Road\",\"cover\":\"" + host + "/pic/a.png\"},"
                    + "{\"id\":13,\"gameName\":\"Sun Tale\",\"cover\":\"" + host + "/pic/b.png\"}]}]}}");
            View screen = AppStart.startToMain().getWindow().getDecorView();
            TestServer.await("the card's picture asked", () -> !server.requests("/pic/a.png").isEmpty() && TestServer.find(screen, "商城") != null);
            Rect rect = new Rect();
            for (String entry : List.of("分类", "排行榜", "小说", "福利", "商城")) {
                assertTrue(entry, TestServer.find(screen, entry).getGlobalVisibleRect(rect) && rect.height() == TestServer.find(screen, entry).getHeight());
            }
            BooleanSupplier cardWhole = () -> {
                View name = TestServer.find(screen, "Star Road");
                View picture = name == null ? null : ((View) name.getParent()).findViewById(R.id.game_image);
                return picture != null && name.getGlobalVisibleRect(rect) && rect.height() == name.getHeight()
                        && picture.getGlobalVisibleRect(rect) && rect.height() == picture.getHeight();
            };
            GameDetailDragTest.dragUntil("the card whole", screen, 300, 200, cardWhole);
            ImageView picture = ((View) TestServer.find(screen, "Star Road").getParent()).findViewById(R.id.game_image);
            TestServer.await("its picture", () -> picture.getDrawable() instanceof BitmapDrawable);
            assertTrue(cardWhole.getAsBoolean());
            titleAboveCards(screen, "新游", "更多");
        }
    }

    /**
     * With pictures served, a post card of the tab's scroll row of posts (style 8) shows its picture at a card's size,
     * under the row's title and 更多; a scroll row of games with no games before it takes no room.
     */
    @Test
    public void aScrollRowPostCardShowsItsPictureAtASize() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300);
            View screen = categoryTab(server, "{\"id\":9,\"style\":4,\"title\":\"空组\",\"gameList\":[]},"
                    + "{\"id\":3,\"style\":8,\"title\":\"热帖\",\"topicList\":[{\"id\":21,\"title\":\"Moon post\","
                    + "\"cover\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}]}");
            TestServer.await("the post card", () -> TestServer.find(screen, "Moon post") != null);
            ImageView picture = ((View) TestServer.find(screen, "Moon post").getParent()).findViewById(R.id.game_image);
            TestServer.await("its picture", () -> picture.getDrawable() instanceof BitmapDrawable);
            Rect rect = new Rect();
            assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 50 && picture.getHeight() > 30
                    && picture.getWidth() < 320 && picture.getGlobalVisibleRect(rect) && rect.height() == picture.getHeight());
            titleAboveCards(screen, "热帖", "更多");
            // the empty group's row keeps only the feed's gap above each row
            View empty = ((RecyclerView) screen.findViewById(R.id.base_recycler_view)).getLayoutManager().findViewByPosition(0);
            assertEquals(0, empty.findViewById(R.id.base_view).getHeight());
            assertEquals(empty.getPaddingTop(), empty.getHeight());
        }
    }

    /** The scroll row titled title shows it and its more control above its list of cards, on screen. */
    private static void titleAboveCards(View screen, String title, String more) {
        View row = TestServer.find(screen, title);
        while (row.getId() != R.id.base_view) {
            row = (View) row.getParent();
        }
        int[] at = new int[2];
        row.findViewById(R.id.list_recycler).getLocationOnScreen(at);
        for (String text : List.of(title, more)) {
            View view = TestServer.find(row, text);
            int[] top = new int[2];
            view.getLocationOnScreen(top);
            assertTrue(text + " ends at " + (top[1] + view.getHeight()) + ", cards start at " + at[1], top[1] + view.getHeight() <= at[1]);
        }
    }

    /** Answers the home tabs with one category tab holding groups (JSON objects, comma-joined), starts the app and returns its window. */
    private static View categoryTab(TestServer server, String groups) throws InterruptedException {
        server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":8,\"name\":\"Games\",\"type\":3}]}");
        server.answer("/avg-portal-api/index/recommend/8/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":9,\"groups\":[" + groups + "]}}");
        return AppStart.startToMain().getWindow().getDecorView();
    }

    /** The picture row of the feed's events row at position, shown whole in the window. */
    private static ViewGroup row(View screen, int position) {
        RecyclerView feed = screen.findViewById(R.id.base_recycler_view);
        View item = feed.getLayoutManager().findViewByPosition(position);
        ViewGroup pictures = item.findViewById(R.id.image_layout);
        Rect shown = new Rect();
        assertTrue(pictures.getGlobalVisibleRect(shown) && shown.height() == pictures.getHeight());
        return pictures;
    }
}
