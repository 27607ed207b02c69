/*
 * Makes the three requests the main screen starts with answer 503, and answers the pause config
 * with isStop 1 and a content text. It then starts MainActivity and waits for
 * UnableServiceFragment to become the current fragment. Finally it builds the activity that
 * MainActivity asked to start and checks that the page shows the content text and 未知.
 */
package com.netease.avg.a13.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.UnableServiceFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A request the server can't serve (503) asks whether the service is paused; a pause shows the downtime page. */
@RunWith(RobolectricTestRunner.class)
public class DowntimePageTest {

    @Test
    public void aPausedServiceShowsTheDowntimePage() throws Exception {
        try (TestServer server = new TestServer()) {
            // All three start requests fail, so any of them can trigger the pause check.
            for (String start : new String[]{"/portal-api/index/recommend", "/portal-api/search/hot/v2", "/avg-portal-api/topic/navigation"}) {
                server.answer(start, 503, "{}");
            }
            server.answer("/avg-node-api/config/server-pause",
                    "{\"isStop\":1,\"data\":{\"beginTime\":0,\"endTime\":0,\"content\":\"停服维护中\"}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the downtime page", () -> A13FragmentManager.getCurrentFragment() instanceof UnableServiceFragment);

            // Robolectric does not start activities on its own, so the intent MainActivity
            // recorded is built here to inspect the page.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            List<String> texts = TestServer.texts(page.getWindow().getDecorView());
            // beginTime and endTime are both 0, and the page is expected to show 未知 beside the
            // content; the message lists the texts found.
            assertTrue(texts.toString(), texts.contains("停服维护中") && texts.contains("未知"));
        }
    }
}
