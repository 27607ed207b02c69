package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRankRowTest {

    @Test
    public void theHomeFeedsGameRankRowShowsItsRankedGames() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"groups\":["
                    + "{\"id\":1,\"style\":19,\"title\":\"榜单\",\"gameRankList\":[{\"title\":\"热门榜\",\"rankType\":1,\"gameList\":["
                    + "{\"id\":11,\"gameName\":\"月光\",\"tags\":\"恋爱,古风\",\"popularity\":1200},"
                    + "{\"id\":12,\"gameName\":\"星河\",\"popularity\":30}]}]}]}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the rank row", () -> texts(main.getWindow().getDecorView())
                    .containsAll(List.of("热门榜", "月光", "恋爱·1200热度", "星河", "30热度")));
            List<String> texts = texts(main.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(List.of("1", "2")));
        }
    }
}
