/*
 * Robolectric tests of a topic theme's page, TopicDetailFragment, reached as a user reaches it.
 * open starts the app, opens the community tab's all-tabs panel, taps the hot theme 月光社 and builds
 * a ShareActivity from the intent MainActivity records. answerTheme registers the theme (id 7) and
 * its two topics on the TestServer. The tests call it before open, after a failure to exercise the
 * retry, or not at all, answering the theme with an error code instead.
 */
package com.netease.avg.a13.fragment.dynamic;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {

    /**
     * The opening of a successful answer: state code 200000 and a trailing comma, so a "data"
     * field can follow directly.
     */
    private static final String OK = "{\"state\":{\"code\":200000},";

    /**
     * The id in this path must match the id 7 that open's hot config gives 月光社, or the page asks
     * for a path with no answer.
     */
    private static final String THEME = "/avg-portal-api/topic/theme/7";

    @Test
    public void themePageShowsItsNameAndItsTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            answerTheme(server);
            // Serves a 600 by 300 picture at the path answerTheme puts in the theme's background,
            // so the header has an image to load.
            server.picture("/pic/a.png", 600, 300);
            TopicDetailFragment theme = open(server);
            TestServer.await("the theme's name", () -> "Moon club".equals(TestServer.text(theme.mTopicTitle)));
            // The bar is one row over the header's top, and the list below the header's picture shows 热门/最新 and
            // the first topic in the window.
            TestServer.await("its picture", () -> theme.mHeaderBg.getDrawable() != null && TestServer.seen(theme.mHeaderBg));
            TestServer.await("its first topic", () -> texts(theme.mViewPager).contains("Moon tale"));
            assertTrue(texts(theme.getView()).containsAll(List.of("热门", "最新")));
            // The back icon and the 发布 button must overlap vertically: each rect's top lies above
            // the other's bottom, which holds only when both sit in one row.
            Rect back = new Rect(), send = new Rect();
            assertTrue(theme.mIcBack.getGlobalVisibleRect(back) && TestServer.find(theme.getView(), "发布").getGlobalVisibleRect(send));
            assertTrue(back + " " + send, send.top < back.bottom && back.top < send.bottom);
            // The pager holds exactly two pages, matching the two tabs checked above.
            assertEquals(2, theme.mViewPager.getAdapter().getCount());
        }
    }

    @Test
    public void aMissingThemeShowsTheServersWord() throws Exception {
        try (TestServer server = new TestServer()) {
            // With a state code other than 200000, the answer's message is the text the page is
            // expected to show.
            server.answer(THEME, "{\"state\":{\"code\":522010,\"message\":\"主题不存在\"}}");
            TopicDetailFragment theme = open(server);
            TestServer.await("the server's word", () -> TestServer.find(theme.getView(), "主题不存在") != null);
        }
    }

    @Test
    public void aFailedThemeLoadsAgainFromItsErrorView() throws Exception {
        try (TestServer server = new TestServer()) {
            // The theme is not answered at first (404): the page shows the failure, and a tap on it asks again.
            TopicDetailFragment theme = open(server);
            TestServer.await("the failure", () -> TestServer.find(theme.getView(), "加载失败，点击屏幕重试") != null);
            // The theme is answered only once the failure is drawn, so the tap's second request,
            // not the first, is what loads it.
            answerTheme(server);
            TestServer.tap(TestServer.find(theme.getView(), "加载失败，点击屏幕重试"));
            // Once the second request is answered, the theme and its topics.
            TestServer.await("the theme's name", () -> "Moon club".equals(TestServer.text(theme.mTopicTitle)));
            TestServer.await("its first topic", () -> texts(theme.mViewPager).contains("Moon tale"));
        }
    }

    private static void answerTheme(TestServer server) {
        // The background URL is built from the host system property, so it points at this test's
        // server and the picture answered there.
        server.answer(THEME, OK + "\"data\":{\"id\":7,\"name\":\"Moon club\",\"background\":\""
                + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}}");
        // Two topics by author 9; the first title, Moon tale, is the one the tests wait for in the
        // pager.
        server.answer(THEME + "/topics", OK + "\"data\":{\"list\":[{\"id\":42,\"type\":1,"
                + "\"title\":\"Moon tale\",\"content\":\"A tale\",\"authorId\":9,\"authorName\":\"Ann\"},{\"id\":43,\"type\":1,"
                + "\"title\":\"Sun tale\",\"content\":\"B tale\",\"authorId\":9,\"authorName\":\"Bob\"}]}}");
    }

    /** Opens the theme 月光社 (id 7) from the app's start: the community tab's all-tabs arrow opens the panel, whose hot themes open their page. */
    private static TopicDetailFragment open(TestServer server) throws Exception {
        // The hot config fills the all-tabs panel with two themes; 月光社 carries id 7, which ties
        // the tap to THEME.
        server.answer("/avg-portal-api/topic/theme/hot/config", OK + "\"data\":{\"themes\":[{\"id\":7,\"name\":\"月光社\","
                + "\"topicCount\":2},{\"id\":8,\"name\":\"星河社\",\"topicCount\":5}]}}");
        MainActivity main = AppStart.startToMain();
        DynamicHomeMainFragment community = DynamicHomeMainFragmentTest.community(main);
        TestServer.await("the all-tabs arrow", () -> TestServer.seen(community.mIcAll));
        community.mIcAll.performClick();
        View panel = community.mAllTabLayout;
        TestServer.await("the panel's themes", () -> TestServer.find(panel, "月光社") != null);
        TestServer.tap(TestServer.find(panel, "月光社"));
        // The tap only records an intent on main; building a ShareActivity from it attaches the
        // theme page, which A13FragmentManager then returns as the current fragment.
        Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return (TopicDetailFragment) A13FragmentManager.getCurrentFragment();
    }
}
