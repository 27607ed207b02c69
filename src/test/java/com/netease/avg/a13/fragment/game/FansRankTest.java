package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FansRankTest {

    /**
     * A game's 粉丝榜 row shows its top fan's avatar in the window, the header keeping its height once the pictures
     * load, and opens its fans rank, which shows the fans the server ranks.
     */
    @Test
    public void theFansRankShowsTheGamesFans() throws Exception {
        try (TestServer server = answering(new TestServer(),
                "{\"id\":1,\"userName\":\"Lan\",\"fanScore\":99},{\"id\":2,\"userName\":\"Mo\",\"fanScore\":98}")) {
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

    /** A fan whose guard bubble comes without its role stands in the rank, and so do the fans after him. */
    @Test
    public void aFanWhoseBubbleHasNoRoleIsListed() throws Exception {
        try (TestServer server = answering(new TestServer(), "{\"id\":1,\"userName\":\"Lan\",\"fanScore\":99},"
                + "{\"id\":2,\"userName\":\"Mo\",\"fanScore\":98,\"roleGuardBubble\":{\"guardType\":1}},"
                + "{\"id\":3,\"userName\":\"Qi\",\"fanScore\":97}")) {
            View ranks = openRank().get().getWindow().getDecorView();
            TestServer.await("the three fans", () -> TestServer.texts(ranks).containsAll(List.of("Lan", "Mo", "Qi")));
        }
    }

    /** Made again (the phone turned), the rank still shows this game's fans. */
    @Test
    public void theRankShowsTheGamesFansAfterItIsMadeAgain() throws Exception {
        try (TestServer server = answering(new TestServer(), "{\"id\":1,\"userName\":\"Lan\",\"fanScore\":99},"
                + "{\"id\":2,\"userName\":\"Mo\",\"fanScore\":98}")) {
            ActivityController<ShareActivity> rank = openRank();
            TestServer.await("the fans", () -> TestServer.texts(rank.get().getWindow().getDecorView()).containsAll(List.of("Lan", "Mo")));
            rank.recreate();
            View ranks = rank.get().getWindow().getDecorView();
            TestServer.await("the fans again", () -> TestServer.texts(ranks).containsAll(List.of("Lan", "Mo")));
        }
    }

    /** Made again (the phone turned), the rank's help button still opens this game's help page. */
    @Test
    public void theHelpPageIsThisGamesAfterTheRankIsMadeAgain() throws Exception {
        try (TestServer server = answering(new TestServer(), "{\"id\":1,\"userName\":\"Lan\",\"fanScore\":99}")) {
            ActivityController<ShareActivity> rank = openRank();
            rank.recreate();
            TestServer.tap(rank.get().findViewById(R.id.ic_more));
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof H5PageFragment);
            Field url = H5PageFragment.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            String opened = String.valueOf(url.get(A13FragmentManager.getCurrentFragment()));
            assertTrue(opened, opened.contains("gameId=42"));
        }
    }

    /** Game 42 with one fan on its detail page, and fans (JSON objects) on its total rank. */
    private static TestServer answering(TestServer server, String fans) throws Exception {
        String picture = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
        server.picture("/pic/a.png", 600, 300);
        return server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\","
                + "\"cover\":\"" + picture + "\",\"fansRank\":[{\"id\":1,\"userName\":\"Lan\",\"avatar\":\"" + picture + "\"}]}}")
                .answer("/avg-portal-api/game/42/fans/ranking/1", "{\"state\":{\"code\":200000},\"data\":{\"list\":[" + fans + "]}}");
    }

    /** Opens game 42's fans rank from the app's start, as a user does: the detail's 粉丝榜 row. */
    private static ActivityController<ShareActivity> openRank() throws Exception {
        GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
        View page = detail.requireActivity().getWindow().getDecorView();
        GameDetailDragTest.dragUntil("the fan's avatar", page, 400, 250, () -> TestServer.seen(detail.mFansRankIcon1));
        TestServer.tap(detail.mFansRankIcon1); // the row around it
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(detail.requireActivity()).getNextStartedActivity()).setup();
    }
}
