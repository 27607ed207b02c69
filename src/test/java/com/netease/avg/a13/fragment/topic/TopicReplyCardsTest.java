/*
 * Covers the topic detail page opened through /m/topic/detail/9, using a stubbed topic and its
 * stubbed first page of replies. The first test serves one reply with two cards that share a 600
 * by 300 picture. It drags the screen until cardShown is true for both cards, then checks the card
 * size in pixels and that a touch opens MainBigPageCardFragment. The second test leaves the reply
 * list unanswered, so the page shows its retry view; it then stubs the list and taps retry.
 */
package com.netease.avg.a13.fragment.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A topic's reply with two cards shows both at a card's size with their pictures; a finger tap on one opens the card. */
@RunWith(RobolectricTestRunner.class)
public class TopicReplyCardsTest {

    @Test
    public void aReplysCardsShowAtACardsSizeAndOpenTheCard() throws Exception {
        try (TestServer server = new TestServer()) {
            // Built on the host the app is pointed at, so the cover request reaches this server's
            // /pic/a.png.
            String pic = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            // Gives the cards a real picture to load; the card size checked below is compared
            // against fixed dp values, not the picture's pixels.
            server.picture("/pic/a.png", 600, 300);
            server.answer("/avg-portal-api/topic/9", "{\"state\":{\"code\":200000},\"data\":{\"id\":9,\"type\":1,"
                    + "\"title\":\"Moon tale\",\"content\":\"A tale\",\"authorName\":\"Ann\",\"commentCount\":1}}");
            server.answer("/avg-portal-api/topic/9/comment/new", "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"id\":31,"
                    + "\"topicId\":9,\"authorName\":\"Bob\",\"content\":\"My cards\",\"cards\":[{\"id\":1,\"cover\":\"" + pic + "\"},"
                    + "{\"id\":2,\"cover\":\"" + pic + "\"}]}]}}");
            MainActivity main = AppStart.startToMain();
            assertTrue(CommonUtil.openUrl(main, "/m/topic/detail/9", null));
            View screen = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get().getWindow().getDecorView();
            TestServer.await("the reply", () -> TestServer.find(screen, "Bob") != null);
            View reply = TestServer.find(screen, "Bob");
            // Climbs from the author's text to the first ancestor that holds grid_view, so the
            // grid found belongs to this reply.
            while (reply.findViewById(R.id.grid_view) == null) {
                reply = (View) reply.getParent();
            }
            View grid = reply.findViewById(R.id.grid_view);
            // Drags with the given numbers until both cards are whole in the window and hold a
            // loaded picture.
            GameDetailDragTest.dragUntil("the reply's cards", screen, 400, 250, () -> cardShown(grid, 0) && cardShown(grid, 1));
            View card = ((ViewGroup) grid).getChildAt(1).findViewById(R.id.image);
            // Compared in pixels: at a density of 2, for example, 84 dp is 168 pixels and 120 dp
            // is 240.
            float dp = card.getResources().getDisplayMetrics().density;
            assertEquals(Math.round(84 * dp), card.getWidth());
            assertEquals(Math.round(120 * dp), card.getHeight());
            // The card is tapped with GameDetailDragTest.touch on the screen rather than with
            // performClick; afterwards the current fragment must be MainBigPageCardFragment.
            GameDetailDragTest.touch(screen, card);
            assertEquals(MainBigPageCardFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }

    @Test
    public void aFailedFirstReplyPageShowsTheRetryViewThatLoadsItAgain() throws Exception {
        try (TestServer server = new TestServer()) {
            // Only the topic is answered, so the first reply-page request gets no answer and the
            // retry view shows.
            server.answer("/avg-portal-api/topic/9", "{\"state\":{\"code\":200000},\"data\":{\"id\":9,\"type\":1,"
                    + "\"title\":\"Moon tale\",\"content\":\"A tale\",\"authorName\":\"Ann\",\"commentCount\":1}}");
            MainActivity main = AppStart.startToMain();
            assertTrue(CommonUtil.openUrl(main, "/m/topic/detail/9", null));
            View screen = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get().getWindow().getDecorView();
            TestServer.await("the retry view", () -> TestServer.find(screen, "加载失败，点击屏幕重试") != null);

            // Stubbed only now that the retry view is showing, so the request sent by retry is
            // answered.
            server.answer("/avg-portal-api/topic/9/comment/new", "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"id\":31,"
                    + "\"topicId\":9,\"authorName\":\"Bob\",\"content\":\"My reply\"}]}}");
            TestServer.tap(TestServer.find(screen, "加载失败，点击屏幕重试"));
            TestServer.await("the reply", () -> TestServer.find(screen, "Bob") != null);
        }
    }

    /** Whether the grid's card at position lies whole in the window with its picture. */
    private static boolean cardShown(View grid, int position) {
        // Null when the grid has no child at that position yet, which counts as not shown.
        View cell = ((ViewGroup) grid).getChildAt(position);
        Rect shown = new Rect();
        // Whole means the visible part is as tall as the cell, so a card cut off at the window's
        // edge fails; the picture counts only once the ImageView holds a BitmapDrawable.
        return cell != null && cell.getGlobalVisibleRect(shown) && shown.height() == cell.getHeight()
                && ((ImageView) cell.findViewById(R.id.a13_page_img)).getDrawable() instanceof BitmapDrawable;
    }
}
