package com.netease.avg.a13.fragment.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Arrays;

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
}
