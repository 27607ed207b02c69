/*
 * A Robolectric test checks that the home feed's floating activity entry stays small and lets the
 * feed scroll under it. It also checks that the entry opens its link. The server supplies the
 * entry's slideshow picture and link, one recommend tab with id 7, and a flow for that tab. The
 * flow returns the same two rank rows on every page, so the feed keeps growing as it is dragged.
 * The feed fragment is found by a recursive search of child fragment managers starting from
 * MainFragment. The test then drags, taps the home label, and taps the entry at the spot recorded
 * before dragging.
 */
package com.netease.avg.a13.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActEntryTest {

    /**
     * The home feed's activity entry, its picture served, floats small in the feed's corner: the feed under it takes
     * the finger's drags until 首页 reads 回顶部, a tap on that takes the feed back to its first row, and a tap on the
     * entry opens its link.
     */
    @Test
    public void theActivityEntryLeavesTheFeedToDragAndOpensItsLink() throws Exception {
        try (TestServer server = new TestServer()) {
            // The picture is 600 by 600 px, yet the entry must show at most 80 px each way, so the
            // check below fails if the image is shown at its own size.
            server.picture("/pic/a.png", 600, 600);
            server.answer("/avg-portal-api/slideshow/location/9", "{\"state\":{\"code\":200000},\"data\":[{\"photo\":\""
                    + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\",\"url\":\"/m/game/7\"}]}");
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // every page the same two rank rows, with the next page's offset: the feed grows as the user drags on
            String row = "{\"id\":%d,\"style\":19,\"title\":\"榜单\",\"gameRankList\":[{\"title\":\"热门榜%d\",\"rankType\":1,"
                    + "\"gameList\":[{\"id\":11,\"gameName\":\"月光\"},{\"id\":12,\"gameName\":\"星河\"}]}]}";
            // With String.format(row, 1, 1) the first group gets id 1 and rank title 热门榜1, and the
            // second gets id 2 and 热门榜2. The test treats 热门榜1 as the feed's first row.
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,"
                    + "\"groups\":[" + String.format(row, 1, 1) + "," + String.format(row, 2, 2) + "]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            // The cast throws ClassCastException if container1 holds anything other than
            // MainFragment.
            MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.await("the feed", () -> TestServer.find(screen, "热门榜1") != null);
            HomePageFragmentV2 feed = feed(tabs);
            // The picture loads asynchronously, so the wait needs both a visible view and a set
            // drawable. Measuring before then could give an empty rect.
            TestServer.await("the entry's picture", () -> TestServer.seen(feed.mAniActImg) && feed.mAniActImg.getDrawable() != null);
            Rect entry = new Rect();
            // The entry's screen rect is saved now, while the feed is at its top, and reused for
            // the final tap.
            feed.mAniActEntry.getGlobalVisibleRect(entry);
            assertTrue(entry.toShortString(), entry.width() <= 80 && entry.height() <= 80);

            // Drags across the whole decor view repeat until the home label changes. The entry,
            // floating in a corner, must not take these drags.
            GameDetailDragTest.dragUntil("首页 reading 回顶部", screen, 380, 80, () -> "回顶部".equals(TestServer.text(tabs.mHomeText)));
            Rect top = new Rect();
            tabs.mHomeText.getGlobalVisibleRect(top);
            // The tap is sent as touch events at the label's visible centre, so it goes through
            // the normal hit-testing path.
            GameDetailDragTest.touch(screen, top.centerX(), top.centerY(), top.centerY());
            TestServer.await("the feed's first row again", () -> TestServer.find(screen, "热门榜1") != null
                    && "首页".equals(TestServer.text(tabs.mHomeText)));

            // The entry is waited on until clickable again because it may not take clicks while
            // the feed has moved away from its top.
            TestServer.await("the entry back in", () -> feed.mAniActEntry.isClickable());
            GameDetailDragTest.touch(screen, entry.centerX(), entry.centerY(), entry.centerY());
            // The served link /m/game/7 must have opened a game detail page. The exact class is
            // compared, so a subclass would fail.
            assertEquals(GameDetailFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }

    /**
     * Depth-first search: every child fragment that is not the feed is searched in turn. The first
     * HomePageFragmentV2 found at any depth is returned.
     */
    private static HomePageFragmentV2 feed(Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            HomePageFragmentV2 found = child instanceof HomePageFragmentV2 ? (HomePageFragmentV2) child : feed(child);
            if (found != null) {
                return found;
            }
        }
        // Null tells the caller's loop to try the next sibling. At the top level it means no feed
        // exists, and the later use of feed throws.
        return null;
    }
}
