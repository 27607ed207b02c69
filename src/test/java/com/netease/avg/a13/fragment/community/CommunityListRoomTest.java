/*
 * Opens the community tab of a freshly started main screen with one navigation topic and a
 * one-topic first page of the recommended feed. It then checks that the recommended list shows the
 * topic and has been given a non-zero height.
 */
package com.netease.avg.a13.fragment.community;

import static com.netease.avg.a13.TestServer.texts;
import static com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest.community;
import static com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest.page;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's pager and the community lists get room from their layouts: rows lay out at the screen's size. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListRoomTest {

    @Test
    public void communityTabLaysOutTheRecommendedTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/navigation",
                    "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Fan art\"}]}");
            server.answer(DynamicHomeMainFragmentTest.INDEX + "?offset=0&limit=16",
                    DynamicHomeMainFragmentTest.topics("Moon tale"));
            DynamicHomeMainFragment tab = community(AppStart.startToMain());
            // Three pages: the fixed 关注 and 推荐 pages plus one for the single navigation entry Fan
            // art.
            TestServer.await("navigation tabs", () -> tab.mViewPager.getAdapter().getCount() == 3);
            // Position 1 is the 推荐 page, whose list loads the offset=0 page answered above.
            RecyclerView list = ((DynamicHomePageFragment) page(tab, 1)).mRecyclerView;
            TestServer.await("the topic row", () -> texts(list).contains("Moon tale"));
            // A height above zero shows that the pager and the list's layout gave it room, not
            // just that the row was bound.
            assertTrue(list.getHeight() > 0 && list.isShown());
        }
    }
}
