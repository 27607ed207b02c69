/*
 * Checks the role ranking page from the app's start. A TestServer answers the ranking request with
 * one role, and the ranking fragment is launched from the main screen through A13FragmentManager
 * into an A13FragmentActivity that the test builds itself. The test then waits for the pager to
 * show the role's row and checks that the first request asked from offset 0.
 */
package com.netease.avg.a13.fragment.rank;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoleRankFragmentTest {

    @Test
    public void roleRankShowsItsRows() throws Exception {
        // The server is closed when the block ends, even when an assertion fails.
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/ranking", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":5,\"roleName\":\"Luna\",\"gameName\":\"Moon tale\",\"orderId\":1}]}");
            MainActivity main = AppStart.startToMain();
            RoleRankFragment rank = new RoleRankFragment(0);
            A13FragmentManager.getInstance().startActivity(main, rank);
            // Robolectric records the started activity instead of starting it, so the test builds
            // and sets up the activity from the intent on main's shadow; otherwise the fragment
            // never gets a view.
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Both the role's name and its game's name must appear among the pager's texts.
            TestServer.await("the first role's row", () -> texts(rank.mViewPager).containsAll(List.of("Luna", "Moon tale")));
            // get(0) is the earliest ranking request recorded, which is the first page.
            assertTrue(server.requests("/avg-portal-api/game-role/ranking").get(0).contains("offset=0"));
        }
    }
}
