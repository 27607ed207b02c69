/*
 * Checks CommonUtil.openUrl routing from the main screen. In-app links on the app's host open an
 * A13FragmentActivity whose current fragment is the matching screen, and links without an id or on
 * other hosts open as a web page. Other schemes become a system VIEW intent. The second test opens
 * web pages and checks whether their WebView carries the AVG_BRIDGE interface, for the app's host
 * and for another site.
 */
package com.netease.avg.a13.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.Html5Activity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.editormobile.CreatorIncomeRowsTest;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilOpenUrlTest {

    @Test
    public void routesAnInAppLinkToItsScreen() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // A game link opens the game screen, which asks for that game.
            Intent game = assertOpens(main, "http://portal.example/m/game/42?from=banner", GameDetailFragment.class);
            // The started intent is built into a real activity so that the game screen runs and
            // its detail request can be awaited.
            Robolectric.buildActivity(A13FragmentActivity.class, game).setup();
            TestServer.await("detail of game 42", () -> !server.requests("/avg-portal-api/game/42/detail").isEmpty());

            // A bare path with no host is routed as an in-app link too.
            assertOpens(main, "/m/game/7", GameDetailFragment.class);
            assertOpens(main, "http://portal.example/m/topic/detail/9", TopicDetailFragment.class);
            assertOpens(main, "http://portal.example/m/person/5", PersonInfoFragment.class);
            // Without an id, or on another host, a link opens as a web page.
            assertOpens(main, "http://portal.example/m/topic/detail/", H5PageFragment.class);
            assertOpens(main, "https://elsewhere.org/m/game/7", H5PageFragment.class);

            // Any other scheme goes to the system.
            assertTrue(CommonUtil.openUrl(main, "market://details?id=x", null));
            // Taking the intent off the shadow's queue keeps it from being read by a later check.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("market://details?id=x", started.getDataString());
        }
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheBridge() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // A link opened as a web page: the app's own page, then another site's.
            assertNotNull(bridge(openPage(main, "https://storyapp.example/m/activity")));
            assertNull(bridge(openPage(main, "https://elsewhere.org/m/activity")));
            // A contest or home link opened in Html5Activity, as MatchListFragment does.
            assertNotNull(bridge(Robolectric.buildActivity(Html5Activity.class, new Intent(main, Html5Activity.class)
                    .putExtra("url", "https://storyapp.example/m/activity")).setup().get()));
            assertNull(bridge(Robolectric.buildActivity(Html5Activity.class, new Intent(main, Html5Activity.class)
                    .putExtra("url", "https://elsewhere.org/m/activity")).setup().get()));
        }
    }

    /**
     * Opens url as a page and builds the started A13FragmentActivity so that its WebView can be
     * searched.
     */
    private static Activity openPage(MainActivity main, String url) {
        assertTrue(url, CommonUtil.openUrl(main, url, null));
        return Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static Object bridge(Activity page) throws Exception {
        WebView[] web = {null};
        // Polls because the WebView may appear only after setup; the assignment inside the lambda
        // keeps the found view in the one-slot array for the next line.
        TestServer.await("the web page", () -> (web[0] = CreatorIncomeRowsTest.find(page.getWindow().getDecorView())) != null);
        // Null when no interface is registered under AVG_BRIDGE, which the null assertions above
        // rely on.
        return shadowOf(web[0]).getJavascriptInterface("AVG_BRIDGE");
    }

    /** Opens url from main and checks that it starts the screen given; returns the start. */
    private static Intent assertOpens(MainActivity main, String url, Class<?> screen) throws Exception {
        // openUrl must report true for every link routed here.
        assertTrue(url, CommonUtil.openUrl(main, url, null));
        Intent started = shadowOf(main).getNextStartedActivity();
        // isAssignableFrom also accepts subclasses of A13FragmentActivity as the started activity.
        assertTrue(url, A13FragmentActivity.class.isAssignableFrom(Class.forName(started.getComponent().getClassName())));
        // The screen is read from A13FragmentManager's current fragment rather than from the
        // intent, and the url serves as the failure message.
        assertEquals(url, screen, A13FragmentManager.getCurrentFragment().getClass());
        return started;
    }
}
