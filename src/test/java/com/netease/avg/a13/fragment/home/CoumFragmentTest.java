/*
 * A Robolectric test for CoumFragment's two topic tabs. The hot tab's topics come from the
 * manual-recommend endpoint and the new tab's from the new-topics endpoint, two topics each. The
 * page is started through A13FragmentManager, which only records an activity launch in
 * Robolectric. The test builds that activity itself so the fragment gets its view. It checks the
 * hot rows, taps the second tab and waits for the new topics to show in the pager.
 */
package com.netease.avg.a13.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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

/** The topics page a home topic row's "more" opens: its hot and new tabs list their topics with title, author and counts. */
@RunWith(RobolectricTestRunner.class)
public class CoumFragmentTest {

    @Test
    public void hotAndNewTabsListTheirTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/recommend/manual", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":1,\"title\":\"Moon Tale\",\"authorName\":\"Luna\",\"likeCount\":17,\"commentCount\":4},"
                    + "{\"id\":2,\"title\":\"Sea Song\",\"authorName\":\"Marin\",\"likeCount\":23,\"commentCount\":6}]}");
            server.answer("/avg-portal-api/topic/new", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":3,\"title\":\"First Snow\",\"authorName\":\"Yuki\",\"likeCount\":2},"
                    + "{\"id\":4,\"title\":\"Old Road\",\"authorName\":\"Tao\",\"likeCount\":5}]}");
            MainActivity main = AppStart.startToMain();
            CoumFragment page = new CoumFragment();
            A13FragmentManager.getInstance().startActivity(main, page);
            // Building A13FragmentActivity from the recorded intent and calling setup runs it to
            // the resumed state. Without this, page never attaches and mViewPager stays unset.
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Each row shows its topic's title, author, comment and like counts.
            TestServer.await("the hot topics", () -> TestServer.texts(page.mViewPager).contains("Sea Song"));
            // The expected strings pair with the served values. Moon Tale has commentCount 4 and
            // likeCount 17, and Sea Song has 6 and 23, so each row must show both counts.
            assertTrue(TestServer.texts(page.mViewPager).containsAll(List.of("Moon Tale", "Luna", "4", "17", "Marin", "6", "23")));
            // The user taps the 最新 tab for the new topics.
            View newTab = page.mTabs.getChildAt(1);
            // The tab is identified by its text, so if the tabs were reordered the test would fail
            // here and not later at the content check.
            assertEquals(List.of("最新"), TestServer.texts(newTab));
            newTab.performClick();
            // The click switches the pager's current item straight away, before any new topics are
            // shown.
            assertEquals(1, page.mViewPager.getCurrentItem());
            TestServer.slide(page.mViewPager, 1);
            // The new topics are served without a commentCount, so only their titles and authors
            // are checked. They arrive asynchronously, hence the wait.
            TestServer.await("the new topics", () -> TestServer.texts(page.mViewPager).containsAll(
                    List.of("First Snow", "Yuki", "Old Road", "Tao")));
        }
    }
}
