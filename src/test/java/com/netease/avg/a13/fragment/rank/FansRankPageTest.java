package com.netease.avg.a13.fragment.rank;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The fans rank of the rank page (rank code 9) in its own list, with the fans' names and sugar. */
@RunWith(RobolectricTestRunner.class)
public class FansRankPageTest {

    @Test
    public void fansRankShowsTheFans() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/rank/list/config/v4", "{\"state\":{\"code\":200000},\"data\":{\"config\":"
                    + "\"[{\\\"rankHeaderType\\\":1,\\\"rankHeaderName\\\":\\\"作品榜\\\",\\\"content\\\":["
                    + "{\\\"rankType\\\":3,\\\"rankName\\\":\\\"人气榜\\\"},{\\\"rankType\\\":9,\\\"rankName\\\":\\\"粉丝榜\\\"}]}]\"}}");
            server.answer("/avg-portal-api/game/ranking", "{\"state\":{\"code\":200000},"
                    + "\"data\":[{\"id\":4,\"userName\":\"小粉丝\",\"sugar\":520}]}");
            MainActivity main = AppStart.startToMain();

            // As a rank link (".../fans") opens it: the older rank page, no rank classes in the app config.
            CommonUtil.loadEmptyRankConfig(main, 9, null);
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            MainRankFragment rank = (MainRankFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.await("the fans' row", () -> texts(rank.mViewPager).containsAll(List.of("小粉丝", "520")));
            assertTrue(texts(rank.mViewPager).contains("粉丝榜"));
        }
    }
}
