package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The novel home (my novels by review state) as a user sees it. */
@RunWith(RobolectricTestRunner.class)
public class NovelHomeFragmentTest {

    @Test
    public void aSignedOutUserIsAskedToSignIn() throws Exception {
        try (TestServer server = new TestServer()) {
            CommonUtil.loginOut();
            A13FragmentActivity activity = NovelPages.open(new NovelHomeFragment());
            View page = activity.getWindow().getDecorView();
            TestServer.await("the sign-in prompt", () -> TestServer.texts(page).contains("立即登录"));
            // The loading view due later does not cover it, and no list is asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(TestServer.texts(page).toString(), TestServer.texts(page).containsAll(List.of("登录才能看到哦~", "立即登录")));
            assertTrue(server.requests("/avg-editor-api/novel").isEmpty());
        }
    }

    /**
     * A signed-in writer opens the novel page from the home tab's novel entry (小说 in the header of a home category
     * tab) and taps its create button: with novels of his own the novel home opens, each novel a row inside the
     * window with 编辑 and 发布, and a tap on a row opens that novel's outline.
     */
    @Test
    public void aWritersNovelOpensFromItsRowOnTheNovelHome() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-editor-api/novel", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":5,\"name\":\"Moon tale\",\"reviewStatus\":0,\"wordCount\":1200,\"chapterCount\":3},"
                    + "{\"id\":6,\"name\":\"Star road\",\"reviewStatus\":2,\"wordCount\":800,\"chapterCount\":2}]}}");
            AppStart.signIn();
            PersonActivity novelPage = novelPage(server);
            View create = novelPage.findViewById(R.id.create_novel);
            TestServer.await("the create button", () -> TestServer.seen(create) && TestServer.seen(novelPage.findViewById(R.id.ic_back_nav)));
            create.performClick();
            TestServer.await("the novel home", () -> shadowOf(novelPage).peekNextStartedActivity() != null);
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof NovelHomeFragment);
            A13FragmentActivity home = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(novelPage).getNextStartedActivity()).setup().get();
            View page = home.getWindow().getDecorView();
            TestServer.await("the two novels' rows", () -> TestServer.texts(page).containsAll(List.of("Moon tale", "Star road")));
            View row = tapArea(TestServer.find(page, "Moon tale"));
            assertTrue(TestServer.texts(row).toString(), TestServer.texts(row).containsAll(List.of("新建", "编辑", "发布")));
            row.performClick();
            TestServer.await("the novel's outline", () -> shadowOf(home).peekNextStartedActivity() != null);
            assertTrue(String.valueOf(A13FragmentManager.getCurrentFragment()), A13FragmentManager.getCurrentFragment() instanceof NovelOutlineFragment);
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** Made again (the phone turned), the novel home's 新建 tab still asks for the novels in its own review state. */
    @Test
    public void aReviewTabKeepsItsStateWhenTheHomeIsMadeAgain() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-editor-api/novel", "{\"state\":{\"code\":200000},\"data\":{\"list\":[]}}");
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new NovelHomeFragment());
            ActivityController<A13FragmentActivity> home = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            TestServer.await("the 新建 tab's novels", () -> server.requests("/avg-editor-api/novel?").stream().anyMatch(r -> r.contains("reviewStatus=0")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long asked = server.requests("/avg-editor-api/novel?").size();
            home.recreate();
            TestServer.await("the novels asked for again", () -> server.requests("/avg-editor-api/novel?").size() >= asked + 2);
            assertEquals(1, server.requests("/avg-editor-api/novel?").stream().skip(asked).filter(r -> r.contains("reviewStatus=0")).count());
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** The novel page's rank 更多 opens the novel ranks, whose list shows several books in the window, each row its own height. */
    @Test
    public void theNovelRankListShowsSeveralRows() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 120, 160);
            String book = ",\"authorName\":\"阿月\",\"cover\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}";
            server.answer("/avg-portal-api/novel/ranking", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":1,\"name\":\"月下书\"" + book + ",{\"id\":2,\"name\":\"星河书\"" + book + ",{\"id\":3,\"name\":\"晨雾书\"" + book + "]}}");
            View ranks = openRanks(server, "\"{\\\"data\\\":[{\\\"name\\\":\\\"小说榜\\\",\\\"code\\\":101,\\\"children\\\":["
                    + "{\\\"type\\\":\\\"rank\\\",\\\"code\\\":201,\\\"name\\\":\\\"人气榜\\\"},"
                    + "{\\\"type\\\":\\\"rank\\\",\\\"code\\\":202,\\\"name\\\":\\\"新作榜\\\"}]}]}\"");
            TestServer.await("the ranks", () -> TestServer.find(ranks, "新作榜") != null);
            TestServer.tap(TestServer.find(ranks, "新作榜"));
            TestServer.await("three books in the window, their covers loaded", () -> TestServer.texts(ranks).containsAll(List.of("月下书", "星河书", "晨雾书"))
                    && ((ImageView) ((View) TestServer.find(ranks, "晨雾书").getParent().getParent()).findViewById(R.id.novel_image)).getDrawable() != null);
        } finally {
            // The store outlives the test's application; later tests start without rank classes.
            PreferenceUtil.setNovelRankConfig("");
        }
    }

    /**
     * At the novel page's end, 大家都在看 shows the recommended books, each name beside its cover (the picture, or the
     * drawn cover of a book without one), and a finger's tap on a book opens its reader.
     */
    @Test
    public void everyoneIsReadingShowsTwoBooksAndATapOpensOne() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/index/recommend/27/detail", "{\"state\":{\"code\":200000},\"data\":{\"groups\":[{\"id\":1,\"style\":0}]}}");
            server.picture("/pic/a.png", 120, 160);
            server.answer("/avg-portal-api/novel", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":1,\"name\":\"月下书\",\"authorName\":\"阿月\",\"cover\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\","
                    + "\"descAbstract\":\"月光下的故事\",\"tags\":\"古风\",\"wordCount\":1200},"
                    + "{\"id\":2,\"name\":\"北岸\",\"authorName\":\"阿北\",\"descAbstract\":\"河的北岸\",\"tags\":\"现代\"}]}}");
            View page = novelPage(server).getWindow().getDecorView();
            GameDetailDragTest.dragUntil("大家都在看's second book", page, 400, 200, () -> TestServer.find(page, "北岸") != null
                    && TestServer.seen(TestServer.find(page, "北岸")) && TestServer.seen(TestServer.find(page, "月下书")));
            for (String name : List.of("月下书", "北岸")) {
                View row = tapArea(TestServer.find(page, name));
                int[] cover = new int[2];
                int[] text = new int[2];
                row.findViewById(R.id.novel_image).getLocationInWindow(cover);
                TestServer.find(page, name).getLocationInWindow(text);
                assertTrue(name, TestServer.find(page, name).getHeight() > 0 && text[0] >= cover[0] + row.findViewById(R.id.novel_image).getWidth());
            }
            assertTrue(TestServer.texts(page).toString(), TestServer.texts(page).containsAll(List.of("大家都在看", "河的北岸", "现代")));
            GameDetailDragTest.touch(page, TestServer.find(page, "北岸"));
            TestServer.await("the book's reader", () -> A13FragmentManager.getCurrentFragment() instanceof NovelReadListFragment);
        }
    }

    /**
     * With pictures served, the novel page's activity rows (style 204) show as the row reads them: the banner (category
     * 103), then the three-picture row (category 104), whose header the row hides, its pictures whole under the banner.
     */
    @Test
    public void theActivityRowsShowTheBannerThenThePictures() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300);
            String pic = "{\"materialUrl\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}";
            server.answer("/avg-portal-api/index/recommend/27/detail", "{\"state\":{\"code\":200000},\"data\":{\"groups\":["
                    + "{\"id\":1,\"style\":204,\"category\":103,\"activity\":{\"images\":[" + pic + "]}},"
                    + "{\"id\":2,\"style\":204,\"category\":104,\"title\":\"活动\",\"activity\":{\"images\":[" + pic + "," + pic + "," + pic + "]}}]}}");
            View page = novelPage(server).getWindow().getDecorView();
            TestServer.await("the first picture under the banner", () -> {
                View banner = page.findViewById(R.id.banner);
                ViewGroup list = page.findViewById(R.id.list_recycler);
                int[] bannerAt = new int[2];
                int[] at = new int[2];
                if (banner == null || list == null || list.getChildCount() == 0 || !GameDetailDragTest.whole(list.getChildAt(0))) {
                    return false;
                }
                banner.getLocationInWindow(bannerAt);
                list.getChildAt(0).getLocationInWindow(at);
                return TestServer.seen(banner) && banner.getHeight() > 100 && bannerAt[1] + banner.getHeight() <= at[1]
                        && ((ImageView) list.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
            });
            assertTrue(TestServer.texts(page).toString(), TestServer.find(page, "活动") == null);
        }
    }

    /** In the novel ranks, a group's second tab and then a group of one tab: that group's own rank is asked for. */
    @Test
    public void aGroupOfFewerTabsLoadsItsOwnRank() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/novel/ranking", "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"id\":1,\"name\":\"月下书\",\"authorName\":\"阿月\"}]}}");
            View ranks = openRanks(server, "\"{\\\"data\\\":[{\\\"name\\\":\\\"小说榜\\\",\\\"code\\\":101,\\\"children\\\":["
                    + "{\\\"type\\\":\\\"group\\\",\\\"code\\\":201,\\\"name\\\":\\\"人气榜\\\",\\\"children\\\":["
                    + "{\\\"type\\\":\\\"rank\\\",\\\"code\\\":211,\\\"name\\\":\\\"男生\\\"},{\\\"type\\\":\\\"rank\\\",\\\"code\\\":212,\\\"name\\\":\\\"女生\\\"}]},"
                    + "{\\\"type\\\":\\\"group\\\",\\\"code\\\":202,\\\"name\\\":\\\"完结榜\\\",\\\"children\\\":["
                    + "{\\\"type\\\":\\\"rank\\\",\\\"code\\\":221,\\\"name\\\":\\\"全部\\\"}]}]}]}\"");
            TestServer.await("the group's tabs", () -> TestServer.find(ranks, "女生") != null);
            TestServer.tap(TestServer.find(ranks, "女生"));
            TestServer.tap(TestServer.find(ranks, "完结榜"));
            TestServer.await("the rank of 完结榜 asked for", () -> server.requests("/avg-portal-api/novel/ranking?").stream().anyMatch(r -> r.contains("type=221")));
        } finally {
            PreferenceUtil.setNovelRankConfig("");
        }
    }

    /** Opens the novel ranks, with novelRankConfig's classes, from the novel page's rank 更多, as a user does. */
    private static View openRanks(TestServer server, String novelRankConfig) throws Exception {
        server.answer("/avg-portal-api/config/app", "{\"state\":{\"code\":200000},\"data\":{\"novelRankConfig\":" + novelRankConfig + "}}");
        server.answer("/avg-portal-api/index/recommend/27/detail", "{\"state\":{\"code\":200000},\"data\":{\"groups\":["
                + "{\"id\":1,\"style\":203,\"novelRankList\":[{\"title\":\"人气榜\",\"rankType\":201,\"novelList\":[{\"id\":1,\"name\":\"月下书\",\"authorName\":\"阿月\"}]}]}]}}");
        PersonActivity novelPage = novelPage(server);
        TestServer.await("the rank config stored", () -> !PreferenceUtil.getNovelRankConfig().isEmpty());
        View page = novelPage.getWindow().getDecorView();
        GameDetailDragTest.dragUntil("the ranks' 更多", page, 400, 150, () -> TestServer.find(page, "更多") != null);
        TestServer.tap(TestServer.find(page, "更多"));
        return Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(novelPage).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
    }

    /** Opens the novel page from the home tab's novel entry (小说 in the header of a home category tab), as a user does. */
    private static PersonActivity novelPage(TestServer server) throws InterruptedException {
        server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":["
                + "{\"id\":7,\"name\":\"Picks\",\"type\":6},{\"id\":8,\"name\":\"Games\",\"type\":3}]}");
        server.answer("/avg-portal-api/index/recommend/8/detail", "{\"state\":{\"code\":200000},\"data\":{"
                + "\"focusGames\":[{\"id\":11,\"gameName\":\"Moonlight\"}],\"groups\":[]}}");
        MainActivity main = AppStart.startToMain();
        View screen = main.getWindow().getDecorView();
        TestServer.await("the home tabs", () -> TestServer.find(screen, "Games") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the home page selects its first tab
        tapArea(TestServer.find(screen, "Games")).performClick();
        TestServer.slide(screen.findViewById(R.id.viewpager), 1);
        TestServer.await("the novel entry", () -> TestServer.find(screen, "小说") != null);
        tapArea(TestServer.find(screen, "小说")).performClick();
        return Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The view showing a text, or the nearest parent of it that takes taps. */
    private static View tapArea(View shown) {
        while (!shown.hasOnClickListeners()) {
            shown = (View) shown.getParent();
        }
        return shown;
    }
}
