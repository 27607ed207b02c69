/*
 * Drives the 我的 tab of the main screen under Robolectric against a TestServer. One test posts a
 * teen-status event and checks that the tab pager is rebuilt with its visible page attached. The
 * other checks that the signed-out collect tab lists the server's recommended game. openMy is the
 * shared entry, also used by MyLibraryTabTest: it taps the tab and pulls MyFragmentV2 out of
 * MainFragment's child fragments, so it needs the MainActivity that AppStart.startToMain returns.
 */
package com.netease.avg.a13.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentV2Test {

    @Test
    public void teenStatusChangeRebuildsTheTabsPages() throws Exception {
        try (TestServer server = new TestServer()) {
            MyFragmentV2 my = openMy(AppStart.startToMain());
            // The event is posted through a Handler on the main looper, so it is delivered on the
            // main thread, and nothing runs until the idle below drains the queue.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new TeenStatusChangeEvent(0)));
            // Runs the queued post and any work it schedules, so the assertions see the rebuilt
            // pager.
            shadowOf(Looper.getMainLooper()).idle();

            // The rebuilt pager still holds the five pages, and its shown page is added with a view.
            assertEquals(5, my.mViewPager.getAdapter().getCount());
            assertTrue(my.mViewPager.getChildCount() > 0);
            Fragment shown = my.getCurrentVisibleFragment();
            // The shown page must be the collect page and must be both added and holding a view; a
            // page left detached by the rebuild would fail this.
            assertTrue(shown instanceof GameCollectFragmentV2 && shown.isAdded() && shown.getView() != null);
        }
    }

    @Test
    public void signedOutTheCollectTabShowsTheRecommendedGames() throws Exception {
        try (TestServer server = new TestServer()) {
            // One recommended game, id 41; its name is what the test later looks for in the tab's
            // views.
            server.answer("/avg-portal-api/game/favorite/recommend", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":41,\"gameName\":\"雾港来客\",\"businessType\":0}]}}");
            // There is no AppStart.signIn here, so the tab opens signed out.
            MyFragmentV2 my = openMy(AppStart.startToMain());
            // Signed out, the collect tab asks only for the recommendations and shows them as its rows.
            TestServer.await("the recommended game", () -> TestServer.find(my.getView(), "雾港来客") != null);
        }
    }

    /** Taps the 我的 tab of the main screen, the way the user opens it. */
    static MyFragmentV2 openMy(MainActivity main) {
        // MainFragment sits in container1 and hosts the tabs as its child fragments.
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        TestServer.tap(main.findViewById(R.id.my_layout));
        // Only direct children are scanned, and the first MyFragmentV2 found is returned.
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MyFragmentV2) {
                return (MyFragmentV2) fragment;
            }
        }
        // Reached when the tap did not add MyFragmentV2, so the test fails with this message
        // rather than with a null pointer.
        throw new AssertionError("我的 is not shown");
    }
}
