package com.netease.avg.a13.fragment.game;

import static com.netease.avg.a13.TestServer.texts;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game detail's pager and its info list get room from their layouts: the summary row lays out and binds. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailListRoomTest {

    @Test
    public void gameDetailLaysOutItsSummaryRow() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"description\":\"A night story\"}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> texts(detail.getView()).contains("Moon Tale"));
            // The user drags the page up past the game's header to the detail list.
            GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
            TestServer.await("the summary row", () -> texts(detail.getView()).contains("A night story"));
        }
    }
}
