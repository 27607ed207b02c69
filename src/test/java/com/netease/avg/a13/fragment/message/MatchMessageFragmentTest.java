/*
 * Checks that the activity centre, opened as a share activity, lists activities from a canned
 * answer with their names and status names. One test answers at once. The other gives the path no
 * answer until the page shows its failure text, then registers the answer and taps that text, so
 * only the retry gets the list.
 */
package com.netease.avg.a13.fragment.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The activity centre the messages page's activity row opens lists the activities with their names and states. */
@RunWith(RobolectricTestRunner.class)
public class MatchMessageFragmentTest {

    @Test
    public void activitiesAreListed() throws Exception {
        try (TestServer server = new TestServer()) {
            // Two activities, each with its own statusName; the page is expected to show each
            // statusName as given.
            server.answer("/avg-portal-api/activity/center", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":1,\"name\":\"Spring Contest\",\"type\":1,\"status\":1,\"statusName\":\"进行中\"},"
                    + "{\"id\":2,\"name\":\"Winter Tales\",\"type\":1,\"status\":5,\"statusName\":\"已结束\"}]}}");
            MainActivity main = AppStart.startToMain();
            // As the messages page's activity row opens it.
            A13FragmentManager.getInstance().startShareActivity(main, new MatchMessageFragment());
            // The intent comes from the start that startShareActivity recorded on the main
            // activity.
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // The share activity's first fragment is taken as the page, and its root view is
            // searched for texts.
            View page = share.getSupportFragmentManager().getFragments().get(0).getView();
            TestServer.await("both activities", () -> TestServer.texts(page).containsAll(List.of("Spring Contest", "Winter Tales")));
            // Checked only after the names show, since the status names come in the same answer.
            assertTrue(TestServer.texts(page).containsAll(List.of("进行中", "已结束")));
        }
    }

    /** After a failed first load, the retry's activities still show their names. */
    @Test
    public void activitiesShowTheirNamesAfterAFailedFirstLoad() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new MatchMessageFragment());
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View page = share.getSupportFragmentManager().getFragments().get(0).getView();
            // The answer is registered only after this failure shows, so the first load cannot
            // receive it.
            TestServer.await("the failure", () -> TestServer.find(page, "加载失败，点击屏幕重试") != null);
            server.answer("/avg-portal-api/activity/center", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":1,\"name\":\"Spring Contest\",\"type\":1,\"status\":1,\"statusName\":\"进行中\"},"
                    + "{\"id\":2,\"name\":\"Winter Tales\",\"type\":1,\"status\":5,\"statusName\":\"已结束\"}]}}");
            // Tapping the failure text starts the retry, which now gets the registered list.
            TestServer.tap(TestServer.find(page, "加载失败，点击屏幕重试"));
            TestServer.await("both activities", () -> TestServer.texts(page).containsAll(List.of("Spring Contest", "Winter Tales")));
        }
    }
}
