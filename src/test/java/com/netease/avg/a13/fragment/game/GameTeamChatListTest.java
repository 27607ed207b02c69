package com.netease.avg.a13.fragment.game;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The game detail's team chat tab lists the game's group chats, one row each. */
@RunWith(RobolectricTestRunner.class)
public class GameTeamChatListTest {

    @Test
    public void theTeamChatTabListsTheGamesTeams() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\"}}");
            server.answer("/avg-nim-api/team/42", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"teamId\":9,\"name\":\"Moon Club\",\"memberCount\":5,\"intro\":\"Fans of the moon\","
                    + "\"accountName\":\"Ann\",\"status\":1},"
                    + "{\"teamId\":10,\"name\":\"Star Club\",\"memberCount\":12,\"intro\":\"Night owls\","
                    + "\"accountName\":\"Bob\",\"status\":2}]}");
            MainActivity main = AppStart.startToMain();
            // The user has group chats switched on.
            AppTokenUtil.setTeamChatSwitch(1, CommonUtil.getUserId());
            GameDetailFragment detail = GameDetailFragmentTest.open(main, 42);
            TestServer.await("the team chat tab", () -> detail.mTeamChatLayout != null && detail.mTeamChatLayout.isShown());

            // The user pulls the page down to refresh it, which asks for the team list before the team chat page is
            // made; on a fast network its answer comes back first. (Within 500 ms of the detail's own request the
            // refresh's is dropped, and the detail's answer comes first instead.)
            detail.onRefresh();
            TestServer.await("the refresh's answers", () -> !server.requests("/avg-nim-api/team/42").isEmpty()
                    && TestServer.handled("/avg-nim-api/team/42"));
            // Then the user reads the comments (the team chat page, next but three, is made then) and taps the team
            // chat tab, both within half a second of that request.
            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // a bound tap holds the next one until the main loop runs
            detail.mTeamChatLayout.performClick();
            // The user drags the page up past the game's header to the teams.
            GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
            TestServer.await("both teams", () -> texts(detail.getView()).containsAll(List.of("Moon Club(5)", "Star Club(12)")));
            List<String> texts = texts(detail.getView());
            assertTrue(texts.toString(), texts.containsAll(List.of("Fans of the moon", "聊天", "Night owls", "群满")));
            assertTrue(server.requests("/avg-nim-api/team/42").get(0).contains("sortType=1"));
        }
    }
}
