package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRoleRankRowTest {

    @Test
    public void theHomeFeedsRoleRankRowShowsItsTitleAndFirstRole() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                    + "{\"id\":3,\"style\":22,\"title\":\"角色榜\",\"roleRankList\":[{\"rankType\":1,\"title\":\"人气榜\","
                    + "\"roleList\":[{\"id\":5,\"roleName\":\"露娜\",\"gameName\":\"月光\",\"gameId\":11}]}]}]}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the role rank row", () -> texts(main.getWindow().getDecorView()).contains("露娜"));
            // The row sizes its title's background once laid out.
            TestServer.await("the title background", () -> main.findViewById(R.id.role_rank_bg).getLayoutParams().height > 0);
            List<String> texts = texts(main.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(List.of("角色榜", "《月光》")));
        }
    }
}
