/*
 * Robolectric tests of the search page, DynamicSearchFragment, shown inside an
 * A13FragmentActivity. Each test starts the app to MainActivity with AppStart and lets a second of
 * main-looper time pass before it opens the page. It then builds the page's activity from the
 * intent MainActivity recorded. The first test answers the history and hot-theme endpoints on a
 * TestServer and waits until their words are drawn. The second reaches the page through the
 * community tab's search icon and taps search with nothing typed.
 */
package com.netease.avg.a13.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicSearchFragmentTest {

    @Test
    public void opensWithTheSearchHistoryAndRecommendedThemes() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/search/app/history",
                    "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,\"keyword\":\"moon\"},{\"id\":2,\"keyword\":\"star\"}]}");
            server.answer("/avg-portal-api/topic/theme/hot/config",
                    "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"name\":\"Love\",\"gameId\":3}]}}");
            MainActivity main = AppStart.startToMain();
            // A user's tap comes well after the start's own link opens (history loads skip quick repeats).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // startActivity only records an intent on main, so the page exists only once that
            // intent is built and set up through Robolectric on the next lines.
            A13FragmentManager.getInstance().startActivity(main, new DynamicSearchFragment(0));
            Intent started = shadowOf(main).getNextStartedActivity();
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class, started).setup().get();
            View screen = activity.getWindow().getDecorView();

            // await polls until the two history keywords (moon, star) and the theme name (Love)
            // from the answers are all drawn; the section titles and the history layout are
            // checked only after that, so a slow answer cannot fail them.
            TestServer.await("history and themes", () -> TestServer.texts(screen).containsAll(List.of("moon", "star", "Love")));
            List<String> texts = TestServer.texts(screen);
            assertTrue(texts.toString(), texts.containsAll(List.of("搜索历史", "推荐话题")));
            // isShown is false if the layout or any parent is hidden, so this checks that the
            // history section is really visible and not just filled.
            assertTrue(screen.findViewById(R.id.his_word_layout).isShown());
        }
    }

    @Test
    public void anEmptySearchWithNoHotWordSaysTheFieldIsEmpty() throws Exception {
        try (TestServer server = new TestServer()) {
            // No endpoint is answered on this server, so the page opens with no history and no hot
            // word to fall back on.
            MainActivity main = AppStart.startToMain();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The community tab's search icon opens the search page.
            DynamicHomeMainFragment community = DynamicHomeMainFragmentTest.community(main);
            shadowOf(Looper.getMainLooper()).idle();
            View icon = community.getView().findViewById(R.id.ic_search);
            // seen checks that the icon is on screen before the click, so a hidden icon fails here
            // rather than later, when no activity has been started.
            assertTrue(TestServer.seen(icon));
            icon.performClick();
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View screen = activity.getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idle();

            // The search button is looked up by its text; the search field is left empty.
            TestServer.find(screen, "搜索").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
            // None of the requests the server logged under the root path may carry a keyword=
            // parameter, so the empty search must not have been sent at all.
            assertTrue(server.requests("/").stream().noneMatch(request -> request.contains("keyword=")));
        }
    }
}
