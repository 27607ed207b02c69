package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTopTest {

    /** The home tab's feed takes its whole page: no back arrow, empty title or recent-read bar (关闭 继续阅读) with it. */
    @Test
    public void theFeedTakesTheWholeHomePage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"groups\":["
                    + "{\"id\":1,\"style\":19,\"title\":\"榜单\",\"gameRankList\":[{\"title\":\"热门榜\",\"rankType\":1,\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"月光\",\"popularity\":1200},{\"id\":12,\"gameName\":\"星河\",\"popularity\":30}]}]}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            TestServer.await("the feed", () -> texts(screen).containsAll(List.of("热门榜", "月光", "星河")));

            HomePageFragmentV2 feed = find(main.getSupportFragmentManager().findFragmentById(R.id.container1));
            assertFalse(texts(screen).contains("继续阅读"));
            assertFalse(texts(screen).contains("关闭"));
            assertFalse(TestServer.seen(feed.mIcBack));
            Rect page = new Rect();
            Rect list = new Rect();
            feed.getView().getGlobalVisibleRect(page);
            feed.getView().findViewById(R.id.base_recycler_view).getGlobalVisibleRect(list);
            assertEquals(page, list);
        }
    }

    private static HomePageFragmentV2 find(Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            HomePageFragmentV2 found = child instanceof HomePageFragmentV2 ? (HomePageFragmentV2) child : find(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
