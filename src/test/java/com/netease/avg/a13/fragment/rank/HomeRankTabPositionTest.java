package com.netease.avg.a13.fragment.rank;

import static org.junit.Assert.assertEquals;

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

/** The rank tab of the home page, sent to a rank (its RankPosEvent, received by the rank page's header). */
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
