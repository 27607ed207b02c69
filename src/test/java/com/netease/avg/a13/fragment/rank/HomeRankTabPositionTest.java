package com.netease.avg.a13.fragment.rank;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The rank tab of the home page: its ranked games, and a rank link sending it to a rank (its RankPosEvent, received by the rank page's header). */
@RunWith(RobolectricTestRunner.class)
public class HomeRankTabPositionTest {

    private static final String RANKS = "{\"state\":{\"code\":200000},\"data\":{\"config\":\"[{\\\"rankHeaderName\\\":\\\"Games\\\","
            + "\\\"rankHeaderType\\\":1,\\\"content\\\":[{\\\"rankName\\\":\\\"Hot\\\",\\\"rankType\\\":3},"
            + "{\\\"rankName\\\":\\\"New\\\",\\\"rankType\\\":4}]}]\"}}";

    /** A link to the new-games rank switches the home rank tab to it: its header shows that rank's list. */
    @Test
    public void aRankLinkShowsThatRanksList() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,\"name\":\"Picks\",\"type\":6},"
                    + "{\"id\":3,\"name\":\"Ranks\",\"type\":2,\"urlType\":3,\"url\":\"rank/popularity\"}]}");
            server.answer("/avg-portal-api/game/rank/list/config/v4", RANKS);
            MainActivity main = AppStart.startToMain();
            MainHomePageFragment home = (MainHomePageFragment) find(main.getSupportFragmentManager().findFragmentById(R.id.container1),
                    MainHomePageFragment.class);
            TestServer.await("home tabs", () -> home.mViewPager.getAdapter() != null && home.mViewPager.getAdapter().getCount() == 2);
            // The user taps well after the page shows: the app's own select of its first tab (600 ms after the tabs bind)
            // comes first, and no longer moves the pager back under the test at a time set by how long the answers take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            home.mViewPager.setCurrentItem(1);
            TestServer.await("the rank header", () -> find(home, RankFragment.class) != null
                    && find(home, RankFragment.class).getView() != null);
            ViewPager ranks = find(home, RankFragment.class).getView().findViewById(R.id.viewpager);
            assertEquals(0, ranks.getCurrentItem());

            // The home page's handler of rank links (nothing in the app posts one yet).
            EventBus.getDefault().post(new GoCommunityEvent("rank/new", 2));
            TestServer.await("the new-games rank", () -> ranks.getCurrentItem() == 1);
        }
    }

    /** A game rank lists its games, each with its rank number. */
    @Test
    public void theRankTabShowsTheRankedGames() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,\"name\":\"Picks\",\"type\":6},"
                    + "{\"id\":3,\"name\":\"Ranks\",\"type\":2,\"urlType\":3,\"url\":\"rank/popularity\"}]}");
            server.answer("/avg-portal-api/game/rank/list/config/v4", "{\"state\":{\"code\":200000},\"data\":{\"config\":"
                    + "\"[{\\\"rankHeaderName\\\":\\\"作品榜\\\",\\\"rankHeaderType\\\":1,\\\"content\\\":["
                    + "{\\\"rankName\\\":\\\"人气榜\\\",\\\"rankType\\\":3}]}]\"}}");
            server.answer("/portal-api/game/ranking", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":11,\"gameName\":\"月光\",\"revisedFavoriteCount\":12},{\"id\":12,\"gameName\":\"星河\",\"revisedFavoriteCount\":3}]}");
            MainActivity main = AppStart.startToMain();
            MainHomePageFragment home = (MainHomePageFragment) find(main.getSupportFragmentManager().findFragmentById(R.id.container1),
                    MainHomePageFragment.class);
            TestServer.await("home tabs", () -> home.mViewPager.getAdapter() != null && home.mViewPager.getAdapter().getCount() == 2);
            // The user taps well after the page shows: the app's own select of its first tab (600 ms after the tabs bind)
            // comes first, and no longer moves the pager back under the test at a time set by how long the answers take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The tab's page as it stands once the pager has moved (its smooth scroll advances only as the window draws).
            home.mViewPager.setCurrentItem(1, false);
            TestServer.await("the rank page", () -> find(home, NormalRankFragment.class) != null
                    && find(home, NormalRankFragment.class).getView() != null);
            NormalRankFragment rank = (NormalRankFragment) find(home, NormalRankFragment.class);
            TestServer.await("the list", () -> rank.mAdapter.getItemCount() > 2);

            // As the user scrolls down the list, below its header (again after the list's second first-page answer, which
            // can land after the first and lay the list out anew).
            TestServer.await("the first row", () -> {
                rank.mRecyclerView.scrollToPosition(1);
                return texts(rank.mRecyclerView).containsAll(List.of("1", "月光"));
            });
            TestServer.await("the second row", () -> {
                rank.mRecyclerView.scrollToPosition(2);
                return texts(rank.mRecyclerView).containsAll(List.of("2", "星河"));
            });
        }
    }

    private static Fragment find(Fragment parent, Class<?> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
