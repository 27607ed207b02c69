package com.netease.avg.a13.fragment.rank;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The fans rank of the rank page (rank code 9) in its own list, with the fans' names and sugar. */
@RunWith(RobolectricTestRunner.class)
public class FansRankPageTest {

    static final String CONFIG = "/avg-portal-api/game/rank/list/config/v4";
    static final String RANKING = "/avg-portal-api/game/ranking";

    @Test
    public void fansRankShowsItsCachedPageWhenTheRankFails() throws Exception {
        try (TestServer server = answering(new TestServer())) {
            MainActivity main = AppStart.startToMain();
            // The user reads the fans rank twice (each first page is cached), then once with the rank request failing.
            for (int open = 1; open <= 3; open++) {
                if (open == 3) {
                    server.answer(RANKING, 500, "{}");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the screen opener's quick-tap guard
                MainRankFragment rank = open(main);
                TestServer.await("the fans' row, open " + open, () -> texts(rank.mViewPager).containsAll(List.of("小粉丝", "520")));
                assertTrue(texts(rank.mViewPager).contains("粉丝榜"));
                TestServer.await("the rank answered", () -> TestServer.handled(RANKING));
            }
        }
    }

    /** The rank classes answer with no config: the page falls back to the config it cached on the first opening. */
    @Test
    public void anEmptyRankConfigFallsBackToTheCachedOne() throws Exception {
        try (TestServer server = answering(new TestServer())) {
            MainActivity main = AppStart.startToMain();
            for (int open = 1; open <= 2; open++) {
                if (open == 2) {
                    server.answer(CONFIG, "{\"state\":{\"code\":200000},\"data\":{}}");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the screen opener's quick-tap guard
                MainRankFragment rank = open(main);
                TestServer.await("the fans' row, open " + open, () -> texts(rank.mViewPager).containsAll(List.of("小粉丝", "520")));
            }
        }
    }

    @Test
    public void theCachedPageShowsEachFanOnce() throws Exception {
        try (TestServer server = answering(new TestServer())) {
            MainActivity main = AppStart.startToMain();
            MainRankFragment first = open(main);
            TestServer.await("the fans' row", () -> texts(first.mViewPager).contains("小粉丝"));
            TestServer.await("the rank answered", () -> TestServer.handled(RANKING));
            server.answer(RANKING, 500, "{}");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the screen opener's quick-tap guard
            MainRankFragment rank = open(main);
            TestServer.await("the cached fans' row", () -> texts(rank.mViewPager).contains("小粉丝"));
            long settled = System.currentTimeMillis() + 1000;
            TestServer.await("the page settled", () -> System.currentTimeMillis() > settled);
            assertEquals(1, Collections.frequency(texts(rank.mViewPager), "小粉丝"));
        }
    }

    /** The rank classes with the fans rank, and one fan on it. */
    static TestServer answering(TestServer server) {
        return server.answer(CONFIG, "{\"state\":{\"code\":200000},\"data\":{\"config\":"
                + "\"[{\\\"rankHeaderType\\\":1,\\\"rankHeaderName\\\":\\\"作品榜\\\",\\\"content\\\":["
                + "{\\\"rankType\\\":3,\\\"rankName\\\":\\\"人气榜\\\"},{\\\"rankType\\\":9,\\\"rankName\\\":\\\"粉丝榜\\\"}]}]\"}}")
                .answer(RANKING, "{\"state\":{\"code\":200000},\"data\":[{\"id\":4,\"userName\":\"小粉丝\",\"sugar\":520}]}");
    }

    /** Opens the fans rank as a rank link (".../fans") does: the older rank page, no rank classes in the app config. */
    static MainRankFragment open(MainActivity main) {
        CommonUtil.loadEmptyRankConfig(main, 9, null);
        A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        return (MainRankFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
    }
}
