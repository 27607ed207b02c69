package com.netease.avg.a13.fragment.game;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansRankTest {

    /** A game's 粉丝榜 opens its fans rank, which shows the fans the server ranks. */
    @Test
    public void theFansRankShowsTheGamesFans() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\","
                    + "\"fansRank\":[{\"id\":1,\"userName\":\"Lan\"}]}}");
            server.answer("/avg-portal-api/game/42/fans/ranking/1", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":1,\"userName\":\"Lan\",\"fanScore\":99},{\"id\":2,\"userName\":\"Mo\",\"fanScore\":98}]}}");
            // The 周榜 page's request is left unanswered: its failure must not stop the page laying out.
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            View page = detail.requireActivity().getWindow().getDecorView();
            TestServer.await("fans rank entry", () -> TestServer.find(page, "粉丝榜") != null);

            ((View) TestServer.find(page, "粉丝榜").getParent()).performClick(); // the entry around its word
            ShareActivity rank = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(detail.requireActivity()).getNextStartedActivity()).setup().get();
            View ranks = rank.getWindow().getDecorView();
            TestServer.await("the fans", () -> TestServer.texts(ranks).contains("Lan") && TestServer.texts(ranks).contains("Mo"));
        }
    }
}
