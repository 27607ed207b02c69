package com.netease.avg.a13.fragment.home;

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

/** The topics page a home topic row's "more" opens: its hot tab lists the topics the server recommends. */
@RunWith(RobolectricTestRunner.class)
public class CoumFragmentTest {

    @Test
    public void hotTabListsTheRecommendedTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/recommend/manual", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":1,\"title\":\"Moon Tale\",\"likeCount\":17},{\"id\":2,\"title\":\"Sea Song\",\"likeCount\":23}]}");
            MainActivity main = AppStart.startToMain();
            CoumFragment page = new CoumFragment();
            A13FragmentManager.getInstance().startActivity(main, page);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Each row shows its topic's like count.
            TestServer.await("both topics listed", () -> TestServer.texts(page.mViewPager).contains("17"));
            assertTrue(TestServer.texts(page.mViewPager).contains("23"));
        }
    }
}
