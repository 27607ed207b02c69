package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The game page's 话题 tab shows its sort tabs above the topics; each tab asks the game's topics in its own sort.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTopicsSortTest {

    private static final String TOPICS = "/avg-portal-api/topic/game/42/topics";

    @Test
    public void eachSortTabAsksItsSort() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"topicCount\":3}}");
            server.answer(TOPICS, "{\"state\":{\"code\":200000},\"data\":{\"list\":[]}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            TestServer.tap(detail.getView().findViewById(R.id.tab_topic_layout));
            sent(server, 1, "sort=1");

            // The user drags the page up past the game's header to the tab's sort tabs.
            View page = null;
            for (Fragment tab : detail.getChildFragmentManager().getFragments()) {
                if (tab instanceof GameTopicsFragmentNew) {
                    page = tab.getView();
                }
            }
            int[] tabs = {R.id.tab_essential, R.id.tab_new, R.id.tab_same_one, R.id.tab_raiders, R.id.tab_hot};
            String[] sorts = {"sort=4", "sort=2", "sort=5", "sort=3", "sort=1"};
            for (int i = 0; i < tabs.length; i++) {
                View tab = page.findViewById(tabs[i]);
                TestServer.await("the sort tab shown", () -> {
                    GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
                    return TestServer.seen(tab);
                });
                TestServer.tap(tab);
                sent(server, i + 2, sorts[i]);
            }
        }
    }

    /** Waits for the count-th request of the tab's topics (22 a page), which asks sort, to be answered. */
    private static void sent(TestServer server, int count, String sort) throws InterruptedException {
        TestServer.await("topics request " + count, () -> tabRequests(server).size() >= count && TestServer.handled(TOPICS));
        String request = tabRequests(server).get(count - 1);
        assertTrue(request, request.contains(sort));
    }

    private static List<String> tabRequests(TestServer server) {
        List<String> found = new ArrayList<>();
        for (String request : server.requests(TOPICS)) {
            if (request.contains("limit=22")) {
                found.add(request);
            }
        }
        return found;
    }
}
