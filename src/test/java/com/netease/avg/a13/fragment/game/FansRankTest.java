package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansRankTest {

    /**
     * A game's 粉丝榜 row shows its top fan's avatar in the window, the header keeping its height once the pictures
     * load, and opens its fans rank, which shows the fans the server ranks.
     */
    @Test
    public void theFansRankShowsTheGamesFans() throws Exception {
        try (TestServer server = new TestServer()) {
            String picture = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.picture("/pic/a.png", 600, 300);
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\","
                    + "\"cover\":\"" + picture + "\",\"fansRank\":[{\"id\":1,\"userName\":\"Lan\",\"avatar\":\"" + picture + "\"}]}}");
            server.answer("/avg-portal-api/game/42/fans/ranking/1", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":1,\"userName\":\"Lan\",\"fanScore\":99},{\"id\":2,\"userName\":\"Mo\",\"fanScore\":98}]}}");
            // The 周榜 page's request is left unanswered: its failure must not stop the page laying out.
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            View page = detail.requireActivity().getWindow().getDecorView();
            View header = page.findViewById(R.id.game_image_layout);
            int[] tallest = {0};
            TestServer.await("the pictures", () -> {
                tallest[0] = Math.max(tallest[0], header.getHeight());
                return detail.mFansRankIcon1.getDrawable() != null;
            });
            assertEquals(Math.round(120 * page.getResources().getDisplayMetrics().density), tallest[0]);
            GameDetailDragTest.dragUntil("the fan's avatar", page, 400, 250, () -> TestServer.seen(detail.mFansRankIcon1));

            TestServer.tap(detail.mFansRankIcon1); // the row around it
            ShareActivity rank = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(detail.requireActivity()).getNextStartedActivity()).setup().get();
            View ranks = rank.getWindow().getDecorView();
            TestServer.await("the fans", () -> TestServer.texts(ranks).contains("Lan") && TestServer.texts(ranks).contains("Mo"));
        }
    }
}
