package com.netease.avg.a13.fragment.rank;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rank page, built from the rank classes the app config gives at start. */
@RunWith(RobolectricTestRunner.class)
public class RankPageTest {

    @Test
    public void showsTheRanksOfTheAppConfig() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/config/app", "{\"state\":{\"code\":200000},\"data\":{\"rankConfigV3\":"
                    + "\"{\\\"data\\\":[{\\\"name\\\":\\\"热门榜\\\",\\\"code\\\":101,\\\"children\\\":[]},"
                    + "{\\\"name\\\":\\\"新作榜\\\",\\\"code\\\":102,\\\"children\\\":[]}]}\"}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the rank config stored", () -> !PreferenceUtil.getNewRankConfig().isEmpty());

            // As a home rank row's "more" opens it, at the second rank.
            CommonUtil.loadEmptyRankConfig(main, 102, null);
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            NewMainRankFragment rank = (NewMainRankFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.await("the rank titles", () -> rank.mTopTitleLayout.getChildCount() == 2);
            assertEquals(Arrays.asList("热门榜", "新作榜"), TestServer.texts(rank.mTopTitleLayout));
            assertEquals(1, rank.mViewPager.getCurrentItem());
        } finally {
            // The store outlives the test's application; later tests start without rank classes.
            PreferenceUtil.setNewRankConfig("");
        }
    }

    /**
     * The home feed's rank row 更多 opens the rank page: the class's ranks at the side beside the chosen rank's list,
     * which shows more than one row in the window; another rank is chosen by tapping its row.
     */
    @Test
    public void theHomeRankRowsMoreOpensTheRankPage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/config/app", "{\"state\":{\"code\":200000},\"data\":{\"rankConfigV3\":"
                    + "\"{\\\"data\\\":[{\\\"name\\\":\\\"热门榜\\\",\\\"code\\\":101,\\\"children\\\":["
                    + "{\\\"type\\\":\\\"rank\\\",\\\"code\\\":201,\\\"name\\\":\\\"人气榜\\\"},"
                    + "{\\\"type\\\":\\\"rank\\\",\\\"code\\\":202,\\\"name\\\":\\\"新作榜\\\"}]}]}\"}}");
            server.answer("/avg-portal-api/game/ranking", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":1,\"gameName\":\"晨雾\"},{\"id\":2,\"gameName\":\"夜雨\"},{\"id\":3,\"gameName\":\"星河\"}]}");
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                    + "{\"id\":1,\"style\":19,\"title\":\"榜单\",\"gameRankList\":[{\"title\":\"人气榜\",\"rankType\":201,\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"月光\"},{\"id\":12,\"gameName\":\"晨雾\"}]}]}]}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the rank config stored", () -> !PreferenceUtil.getNewRankConfig().isEmpty());
            View home = main.getWindow().getDecorView();
            TestServer.await("the rank row", () -> texts(home).containsAll(List.of("月光", "更多")));
            TestServer.tap(TestServer.find(home, "更多"));

            Intent next = shadowOf(main).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            View screen = Robolectric.buildActivity(A13FragmentActivity.class, next).setup().get().getWindow().getDecorView();
            TestServer.await("the ranks beside two rows of the list", () -> texts(screen).containsAll(List.of("人气榜", "新作榜", "晨雾", "夜雨")));

            TestServer.tap(TestServer.find(screen, "新作榜"));
            TestServer.await("the new rank's list", () -> !server.requests("/avg-portal-api/game/ranking?offset=0&limit=20&type=20210").isEmpty());
        } finally {
            PreferenceUtil.setNewRankConfig("");
        }
    }
}
