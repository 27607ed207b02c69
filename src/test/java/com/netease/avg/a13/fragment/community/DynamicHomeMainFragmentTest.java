package com.netease.avg.a13.fragment.community;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicHomeMainFragmentTest {

    static final String OK = "{\"state\":{\"code\":200000},";
    static final String INDEX = "/avg-portal-api/topic/index";
    static final String RECENTLY = "/avg-portal-api/topic/recently";

    /** A page of topics with these titles, the first one the newest (create time 5000). */
    static String topics(String... titles) {
        StringBuilder sb = new StringBuilder(OK + "\"data\":{\"list\":[");
        for (int i = 0; i < titles.length; i++) {
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(Math.abs(titles[i].hashCode()))
                    .append(",\"type\":1,\"title\":\"").append(titles[i]).append("\",\"createTime\":").append(5000 - i)
                    .append("}");
        }
        return sb.append("]}}").toString();
    }

    @Test
    public void communityTabShowsNavigationTabsAndPagesTheRecommendedList() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/navigation",
                    OK + "\"data\":[{\"id\":7,\"name\":\"Fan art\"},{\"id\":8,\"name\":\"Guides\"}]}");
            server.answer(INDEX, topics());
            server.answer(INDEX + "?offset=0&limit=16", topics("Moon tale", "Star tale"));
            server.answer(INDEX + "?offset=16&limit=16", topics("Sun tale"));
            DynamicHomeMainFragment community = community(AppStart.startToMain());
            TestServer.await("navigation tabs", () -> community.mViewPager.getAdapter().getCount() == 4);
            assertEquals(List.of("关注", "推荐", "Fan art", "Guides"), texts(community.mTabs));

            DynamicHomePageFragment recommend = (DynamicHomePageFragment) page(community, 1);
            // The list's load-more row asks for the next page as it comes into view: under two short rows that is at once.
            TestServer.await("first page", () -> recommend.mAdapter.getDataSize() >= 2);
            showAll(recommend.mRecyclerView);
            // The user reads on as the next page comes in: the list scrolls to its new last rows.
            TestServer.await("the second page shown", () -> showAll(recommend.mRecyclerView).contains("Sun tale"));
            TestServer.await("the end of the list", () -> !recommend.mHasMore);
            // At the end the last row is the last topic, no longer a load-more row.
            TestServer.await("the last topic shown at the end", () -> showAll(recommend.mRecyclerView).contains("Sun tale"));
            assertEquals(List.of("Moon tale", "Star tale", "Sun tale"), titles(recommend.mAdapter.getData()));
            assertEquals(1, server.requests(INDEX + "?offset=32&limit=16").size());
        }
    }

    @Test
    public void focusPagePagesFromTheNewestTopicOfItsFirstPage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(RECENTLY, topics());
            server.answer(RECENTLY + "?offset=0&limit=10", topics("Moon tale", "Star tale"));
            DynamicHomeFocusFragment focus = (DynamicHomeFocusFragment) page(community(AppStart.startToMain()), 0);
            RecentlyTopicFragment list = (RecentlyTopicFragment) focus.getChildFragmentManager().findFragmentById(R.id.focus_container);
            TestServer.await("first page", () -> list.mAdapter.getDataSize() == 2);
            assertEquals(List.of("Moon tale", "Star tale"), titles(list.mAdapter.getData()));
            showAll(list.mRecyclerView);
            TestServer.await("the end of the list", () -> !list.mHasMore);
            // The next page starts at the create time of the first page's newest topic.
            assertTrue(server.requests(RECENTLY + "?offset=10").get(0).contains("latestCreateTime=5000"));
        }
    }

    @Test
    public void focusTabShowsItsPostsOverThePageWithNoBackArrow() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(RECENTLY, topics());
            server.answer(RECENTLY + "?offset=0&limit=10", topics("Moon tale", "Star tale"));
            MainActivity main = AppStart.startToMain();
            DynamicHomeMainFragment community = community(main);
            TestServer.tap(TestServer.find(community.mTabs, "关注"));
            View focus = page(community, 0).getView();
            // The pager slides to the tab's page (its frames run here, as Robolectric draws none).
            TestServer.await("the first post shown", () -> {
                community.mViewPager.computeScroll();
                return TestServer.find(focus, "Moon tale") != null;
            });
            GameDetailDragTest.dragUntil("the second post shown", main.getWindow().getDecorView(), 400, 150,
                    () -> TestServer.find(focus, "Star tale") != null);
            assertFalse("a back arrow that closes the app", backShown(focus));
        }
    }

    /** The 推荐 feed's header holds the 关注 entry: it opens the 关注 feed as a page of its own, whose back arrow returns. */
    @Test
    public void theRecommendedHeadersFocusEntryOpensTheFocusFeed() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/scroll/bar", OK + "\"data\":{\"list\":[{\"id\":5,\"title\":\"Hot tale\"}]}}");
            server.answer("/avg-portal-api/slideshow/location/6", OK + "\"data\":[]}"); // the feed shows its header once both answer
            server.answer(INDEX, topics("Moon tale"));
            server.answer(RECENTLY, topics("Star tale"));
            MainActivity main = AppStart.startToMain();
            DynamicHomePageFragment recommend = (DynamicHomePageFragment) page(community(main), 1);
            // A post's own 关注 (its author's follow button) may lie in the list before the header's row.
            TestServer.await("the header's 关注", () -> headersFocus(recommend) != null);
            TestServer.tap(headersFocus(recommend));
            Fragment shown = A13FragmentManager.getCurrentFragment();
            assertTrue(String.valueOf(shown), shown instanceof RecentlyTopicFragment);
            ShareActivity feed = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            TestServer.await("the 关注 feed's post", () -> TestServer.find(shown.getView(), "Star tale") != null);
            assertTrue("its back arrow", backShown(shown.getView()));
            TestServer.tap(shown.getView().findViewById(R.id.ic_back));
            assertTrue("back to the 推荐 feed", feed.isFinishing());
        }
    }

    private static View headersFocus(DynamicHomePageFragment recommend) {
        RecyclerView.ViewHolder header = recommend.mRecyclerView.findViewHolderForAdapterPosition(0);
        return header instanceof DynamicHomePageFragment.HeaderViewHolder ? TestServer.find(header.itemView, "关注") : null;
    }

    private static boolean backShown(View view) {
        if (view.getId() == R.id.ic_back && TestServer.seen(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (backShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void firstTapOnAThemeTabShowsItsPosts() throws Exception {
        DynamicHomeMainFragment.mNeedPagePreload = 0; // as in a new process: an earlier test's tab change leaves it set
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/navigation",
                    OK + "\"data\":[{\"id\":7,\"name\":\"Fan art\"},{\"id\":8,\"name\":\"Guides\"}]}");
            server.answer("/avg-portal-api/topic/navigation/7", topics("Moon sketch", "Star sketch"));
            DynamicHomeMainFragment community = community(AppStart.startToMain());
            TestServer.await("navigation tabs", () -> texts(community.mTabs).contains("Fan art"));

            TestServer.find(community.mTabs, "Fan art").performClick();
            Fragment theme = page(community, 2);
            // The pager slides to the tab's page (its frames run here, as Robolectric draws none) and the page shows its posts.
            TestServer.await("the theme's posts", () -> {
                community.mViewPager.computeScroll();
                return texts(theme.getView()).containsAll(List.of("Moon sketch", "Star sketch"));
            });
        }
    }

    /**
     * The 推荐 feed dragged by touch past three window heights turns the 发现 tab into 刷新; a tap on it takes the feed
     * back to its first post and loads it afresh, and the tab reads 发现 again.
     */
    @Test
    public void aDragPastThreeWindowsTurnsTheTabToRefresh() throws Exception {
        try (TestServer server = new TestServer()) {
            // 30 posts, in two pages.
            String[] first = new String[16];
            String[] second = new String[14];
            for (int i = 0; i < 16; i++) {
                first[i] = "Tale " + i;
            }
            for (int i = 0; i < 14; i++) {
                second[i] = "Tale " + (16 + i);
            }
            server.answer(INDEX, topics());
            server.answer(INDEX + "?offset=0&limit=16", topics(first));
            server.answer(INDEX + "?offset=16&limit=16", topics(second));
            MainActivity main = AppStart.startToMain();
            MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            community(main);
            View screen = main.getWindow().getDecorView();
            TestServer.await("the first posts", () -> TestServer.find(screen, "Tale 0") != null);

            // the second page comes while the user drags: drag on until the tab turns
            GameDetailDragTest.dragUntil("the tab reading 刷新", screen, 380, 80, () -> "刷新".equals(TestServer.text(tabs.mCommunityText)));
            int loads = server.requests(INDEX + "?offset=0&limit=16").size();
            TestServer.tap(tabs.mCommunityText);
            assertEquals("发现", TestServer.text(tabs.mCommunityText));
            TestServer.await("the feed loaded afresh", () -> server.requests(INDEX + "?offset=0&limit=16").size() > loads);
            TestServer.await("the first post again", () -> TestServer.find(screen, "Tale 0") != null);
        }
    }

    /** Scrolls the list to its last row, as a user does to read on, and reads what it shows. */
    static List<String> showAll(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return texts(list);
    }

    static Fragment page(DynamicHomeMainFragment community, int position) {
        return (Fragment) community.mViewPager.getAdapter().instantiateItem(community.mViewPager, position);
    }

    static List<String> titles(List<TopicListBean.DataBean.ListBean> topics) {
        List<String> titles = new ArrayList<>();
        for (TopicListBean.DataBean.ListBean topic : topics) {
            titles.add(topic.getTitle());
        }
        return titles;
    }

    public static DynamicHomeMainFragment community(MainActivity main) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        mainFragment.mCommunityLayout.performClick();
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DynamicHomeMainFragment) {
                return (DynamicHomeMainFragment) fragment;
            }
        }
        throw new AssertionError("no community tab");
    }
}
