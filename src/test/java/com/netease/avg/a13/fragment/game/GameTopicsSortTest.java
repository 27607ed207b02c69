package com.netease.avg.a13.fragment.game;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
            sent(server, 0, "sort=1");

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
                GameDetailDragTest.dragUntil("the sort tab shown", detail.requireActivity().getWindow().getDecorView(), 350, 50,
                        () -> TestServer.seen(tab));
                int before = tabRequests(server).size(); // a late load of the tab's first page may come in between
                TestServer.tap(tab);
                sent(server, before, sorts[i]);
            }
        }
    }

    /** The game's topic list, its topics failing to come, shows its failure view rather than loading on. */
    @Test
    public void failedTopicsShowTheFailureView() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/topic/recommend", 503, "{}");
            MainActivity main = AppStart.startToMain();
            GameTopicsFragment topics = new GameTopicsFragment(42);
            A13FragmentManager.getInstance().startActivity(main, topics);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            TestServer.await("the failure view", () -> topics.mEmptyView != null && topics.mEmptyView.isShown());
        }
    }

    /** Waits for a request of the tab's topics (22 a page) after the first before of them that asks sort, answered. */
    private static void sent(TestServer server, int before, String sort) throws InterruptedException {
        TestServer.await("a topics request with " + sort, () -> tabRequests(server).stream().skip(before)
                .anyMatch(request -> request.contains(sort)) && TestServer.handled(TOPICS));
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
