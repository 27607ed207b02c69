/*
 * Robolectric tests of the home page fragment. They check that the navigation answer becomes tabs
 * in a view pager and that a failed load shows a retry view. They also check that a later failed
 * start falls back to the navigation kept from an earlier answer, and that a start is selected on
 * the home tab even when another tab comes first. Each test answers requests on a TestServer,
 * starts the app to its main activity and reaches the fragment through home.
 */
package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.db.NetUrlDataDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainHomePageFragmentTest {

    /**
     * The navigation request's path, answered or left failing in each test.
     */
    private static final String NAVIGATION = "/portal-api/index/recommend";

    @Test
    public void showsTheHomeNavigationFromTheServerAsTabs() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(NAVIGATION, "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":1,\"name\":\"Picks\",\"type\":6},"
                    + "{\"id\":2,\"name\":\"Kinds\",\"type\":2,\"urlType\":2}]}");
            // The hot words begin with an empty string; the hint is expected to show "moon tale",
            // the first word that is not empty.
            server.answer("/portal-api/search/hot/v2", "{\"state\":{\"code\":200000},\"data\":[\"\",\"moon tale\"]}");
            MainHomePageFragment home = home(AppStart.startToMain());
            TestServer.await("home tabs", () -> home.mViewPager.getAdapter().getCount() == 2);
            // Runs main-looper tasks posted up to one second ahead, so delayed tab work has run
            // before the tab texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(List.of("Picks", "Kinds"), texts(home.mNewTabs));
            // The hot words' answer comes on its own request, which may land after the tabs.
            TestServer.await("the hot search word", () -> "moon tale".equals(TestServer.text(home.mSearchText)));
            // The first navigation request's URL carries platform=2.
            assertTrue(server.requests(NAVIGATION).get(0).contains("platform=2"));
            // A tab switches the pager to its section.
            ((ViewGroup) home.mNewTabs.getChildAt(0)).getChildAt(1).performClick();
            // Runs the posted work so that the pager's current item has changed before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, home.mViewPager.getCurrentItem());
        }
    }

    @Test
    public void aFailedLoadOffersARetryAndLaterFailuresFallBackToTheKeptNavigation() throws Exception {
        try (TestServer server = new TestServer()) {
            // The kept answers outlive a test (one database for the JVM), keyed by host and port: an earlier test's
            // navigation kept under this server's port would show as tabs where the first start shows the failure.
            NetUrlDataDaoUtils.getInstance().deleteAll();
            MainHomePageFragment home = home(AppStart.startToMain());
            // With no answer set for the navigation path yet, the first start is expected to show
            // the failure view.
            TestServer.await("failure view", () -> home.mEmptyView != null && home.mEmptyView.isShown());
            assertEquals("加载失败，点击屏幕重试", TestServer.text(home.mEmptyText));

            server.answer(NAVIGATION, "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,\"name\":\"Picks\",\"type\":6}]}");
            // A click on the failure view requests the navigation again, now answered with one
            // tab.
            home.mEmptyView.performClick();
            TestServer.await("home tabs", () -> home.mViewPager.getAdapter().getCount() == 1);
            assertFalse(home.mEmptyView != null && home.mEmptyView.isShown());

            // The next start whose request fails shows the navigation kept from that answer.
            server.answer(NAVIGATION, null);
            // The navigation answer is set to null, and this start is expected to fail and fall
            // back to the kept navigation.
            MainHomePageFragment next = home(AppStart.startToMain());
            TestServer.await("kept tabs", () -> next.mViewPager.getAdapter().getCount() == 1);
            assertEquals(List.of("Picks"), texts(next.mNewTabs));
        }
    }

    @Test
    public void aMallTabBeforeTheHomeTabStillOpensOnTheHomeTab() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(NAVIGATION, "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":4,\"name\":\"Mall\",\"type\":4},"
                    + "{\"id\":1,\"name\":\"Picks\",\"type\":6}]}");
            MainHomePageFragment home = home(AppStart.startToMain());
            TestServer.await("home tabs", () -> home.mViewPager.getAdapter().getCount() == 2);
            // The start page is selected 600 ms after the tabs bind: the home tab, behind the mall.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(List.of("Mall", "Picks"), texts(home.mNewTabs));
            // Item 1 is Picks, the type 6 tab, although Mall comes first.
            assertEquals(1, home.mViewPager.getCurrentItem());
        }
    }

    /**
     * Searches only the direct children of the fragment in container1 and throws an AssertionError
     * if none is the home fragment, so a test fails with that message rather than a null.
     */
    static MainHomePageFragment home(MainActivity main) {
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.container1);
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MainHomePageFragment) {
                return (MainHomePageFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }
}
