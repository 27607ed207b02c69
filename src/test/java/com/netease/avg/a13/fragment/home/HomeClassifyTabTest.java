package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.HomeClassifyFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The home page's category tab: its header with the sort and filter buttons, then the games found. */
@RunWith(RobolectricTestRunner.class)
public class HomeClassifyTabTest {

    @Test
    public void theCategoryTabListsTheGames() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,\"name\":\"Picks\",\"type\":6},"
                    + "{\"id\":4,\"name\":\"分类\",\"type\":2,\"urlType\":2}]}");
            server.answer("/avg-portal-api/tags/options/mobile", "{\"state\":{\"code\":200000},\"data\":[{\"key\":\"tags\","
                    + "\"name\":\"题材\",\"gameTags\":[{\"name\":\"恋爱\",\"value\":\"love\"},{\"name\":\"悬疑\",\"value\":\"mystery\"}]}]}");
            server.answer("/avg-portal-api/tags/game", "{\"state\":{\"code\":200000},\"data\":{\"gameList\":["
                    + "{\"id\":21,\"gameName\":\"雪国\"},{\"id\":22,\"gameName\":\"海岸\"}]}}");
            MainHomePageFragment home = MainHomePageFragmentTest.home(AppStart.startToMain());
            TestServer.await("home tabs", () -> home.mViewPager.getAdapter() != null && home.mViewPager.getAdapter().getCount() == 2);
            // The user taps well after the page shows: the app's own select of its first tab (600 ms after the tabs bind)
            // comes first, and no longer moves the pager back under the test at a time set by how long the answers take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Without its slide: the test's window draws no frames, so a sliding page would stay where it was.
            home.mViewPager.setCurrentItem(1, false);
            HomeClassifyFragmentV2 classify = (HomeClassifyFragmentV2) home.getChildFragmentManager().getFragments().stream()
                    .filter(HomeClassifyFragmentV2.class::isInstance).findFirst().get();
            TestServer.await("the category page", () -> classify.mAdapter != null && classify.mAdapter.getItemCount() > 2);
            TestServer.await("the header", () -> texts(classify.mRecyclerView).containsAll(List.of("恋爱", "悬疑", "热门")));

            // As the user scrolls down the list, below its header.
            classify.mRecyclerView.scrollToPosition(1);
            TestServer.await("the first game", () -> texts(classify.mRecyclerView).contains("雪国"));
            classify.mRecyclerView.scrollToPosition(2);
            TestServer.await("the second game", () -> texts(classify.mRecyclerView).contains("海岸"));
        }
    }
}
