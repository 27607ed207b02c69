/*
 * Opens topic 42 as a video post (type 3) through MainDynamicDetailFragment and DynamicActivity,
 * and waits for VideoDynamicDetailFragment to bind the author's name. It then taps collect and
 * checks the label, the favorite request body, and the count rising from 2 to 3. videoPage finds
 * the video fragment whether it sits at the top level or one level down among a fragment's
 * children.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDynamicDetailFragmentTest {

    private static final String OK = "{\"state\":{\"code\":200000},";
    /**
     * favoriteCount 2 with favorite false is the starting state that the collect tap raises to 3.
     */
    private static final String VIDEO = "{\"id\":42,\"type\":3,\"title\":\"Moon dance\",\"content\":\"A dance\","
            + "\"authorId\":9,\"authorName\":\"Ann\",\"favorite\":false,\"favoriteCount\":2}";

    @Test
    public void videoPostShowsItsAuthorAndItsCollectTapIsHeard() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/42", OK + "\"data\":" + VIDEO + "}");
            server.answer("/avg-portal-api/topic/42/favorite", OK + "\"data\":{}}");
            server.answer("/avg-portal-api/topic/video", OK + "\"data\":{\"list\":[]}}"); // no videos follow it
            MainActivity main = AppStart.startToMain();
            // The page is opened by the share route, and the started intent is then built into
            // DynamicActivity.
            A13FragmentManager.getInstance().startShareActivity(main, new MainDynamicDetailFragment(42, 0, true));
            DynamicActivity activity = Robolectric.buildActivity(DynamicActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Waits for both the fragment and the author name bound into it.
            TestServer.await("the video page", () -> videoPage(activity) != null
                    && "Ann".equals(TestServer.text(videoPage(activity).mAuthorName)));
            VideoDynamicDetailFragment video = videoPage(activity);
            UserInfo.setIsLogin(true);
            video.getView().findViewById(R.id.bottom_collect_layout).performClick();
            // Waits until the collect label changes to the collected text.
            TestServer.await("the post collected", () -> "已收藏".equals(TestServer.text(video.mCollectNum)));
            assertTrue(server.requests("/avg-portal-api/topic/42/favorite").get(0).contains("\"isFavorite\":true"));
            // The bean's count goes from 2 to 3 once the collect succeeds.
            assertEquals(3, video.mTopicDetailBean.getFavoriteCount());
        }
    }

    /**
     * For each top-level fragment, checks its children before the fragment itself. It returns null
     * when nothing is found yet, which the await treats as not ready.
     */
    private static VideoDynamicDetailFragment videoPage(DynamicActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof VideoDynamicDetailFragment) {
                    return (VideoDynamicDetailFragment) page;
                }
            }
            if (fragment instanceof VideoDynamicDetailFragment) {
                return (VideoDynamicDetailFragment) fragment;
            }
        }
        return null;
    }
}
