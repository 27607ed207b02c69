/*
 * Serves topic 42 with a failing state code and checks that the detail screen's load container
 * shows the deleted-post text in place of the post.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import static com.netease.avg.a13.TestServer.texts;
import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeletedDynamicTest {

    /** A post the server reports deleted (522003) shows the deleted notice. */
    @Test
    public void aDeletedPostSaysSo() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/42", "{\"state\":{\"code\":522003}}");
            MainActivity main = AppStart.startToMain();
            MainDynamicDetailFragment detail = new MainDynamicDetailFragment(42, 15, true);
            A13FragmentManager.getInstance().startShareActivity(main, detail);
            // Builds DynamicActivity from the share intent so the detail fragment runs and fetches
            // topic 42.
            Robolectric.buildActivity(DynamicActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // The container must both be shown and hold the notice text; either check alone passes
            // too early.
            TestServer.await("the deleted notice", () -> detail.mLoadContainerView.isShown()
                    && texts(detail.mLoadContainerView).contains("动态已删除"));
        }
    }
}
