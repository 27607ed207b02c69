package com.netease.avg.a13.fragment.dynamic;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {

    private static final String OK = "{\"state\":{\"code\":200000},";

    @Test
    public void themePageShowsItsNameAndItsTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/theme/7", OK + "\"data\":{\"id\":7,\"name\":\"Moon club\"}}");
            server.answer("/avg-portal-api/topic/theme/7/topics", OK + "\"data\":{\"list\":[{\"id\":42,\"type\":1,"
                    + "\"title\":\"Moon tale\",\"content\":\"A tale\",\"authorId\":9,\"authorName\":\"Ann\"}]}}");
            MainActivity main = AppStart.startToMain();
            TopicDetailFragment theme = new TopicDetailFragment(7, false);
            A13FragmentManager.getInstance().startActivity(main, theme);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            TestServer.await("the theme's name", () -> "Moon club".equals(TestServer.text(theme.mTopicTitle)));
            TestServer.await("its topics", () -> texts(theme.mViewPager).contains("Moon tale"));
            assertEquals(2, theme.mViewPager.getAdapter().getCount());
        }
    }
}
