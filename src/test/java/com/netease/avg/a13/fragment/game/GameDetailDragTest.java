package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailTabsTest;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameDetailDragTest {

    /**
     * On the game page (source type 1) and the 3D game page (4), their activity entry's picture shown, a drag up scrolls
     * the header away and brings the check-in gift card into the window, a tap on it opens its card, and a drag down
     * brings the header back.
     */
    @Test
    public void aDragUpBringsTheGiftCardAndADragDownTheHeader() throws Exception {
        for (int sourceType : new int[] {1, 4}) {
            try (TestServer server = new TestServer()) {
                server.answer("/avg-portal-api/game/11/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,"
                        + "\"gameName\":\"月光\",\"sourceType\":" + sourceType + ",\"gameRedeemGifts\":[{\"id\":5,\"type\":2,"
                        + "\"name\":\"打卡礼\",\"details\":[{\"reward\":\"月光徽章\",\"requireIndex\":3}]}]}}");
                // the game's activity entry, its picture served: it stays small and leaves the page to the finger
                server.picture("/pic/a.png", 600, 600);
                server.answer("/avg-portal-api/slideshow/location/game/11", "{\"state\":{\"code\":200000},\"data\":[{\"photo\":\""
                        + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\",\"url\":\"/m/game/7\"}]}");
                Activity page = Avg3DGameDetailTabsTest.openFromRankRow(server, sourceType);
                View screen = page.getWindow().getDecorView();
                // the name the detail answer puts in the header: the title bar holds the rank row's name from the start, unseen (transparent)
                TestServer.await("the game", () -> "月光".equals(TestServer.text(screen.findViewById(R.id.game_name))));
                ImageView entry = screen.findViewById(R.id.act_entry_img);
                TestServer.await("the entry's picture", () -> TestServer.seen(entry) && entry.getDrawable() != null);
                HeaderViewPager header = screen.findViewById(R.id.scrollableLayout);

                dragUntil("the gift card in the window", screen, 350, 50, () -> TestServer.find(screen, "打卡礼") != null);
                View card = TestServer.find(screen, "打卡礼");
                assertTrue(header.isStickied());
                Rect at = new Rect();
                card.getGlobalVisibleRect(at);
                touch(screen, at.centerX(), at.centerY(), at.centerY());
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog != null && dialog.isShowing());
                assertEquals("立即加群领取打卡礼", TestServer.text(dialog.findViewById(R.id.enter_btn)));
                assertEquals("领取条件：打卡3天", TestServer.text(dialog.findViewById(R.id.gift_desc)));
                TestServer.tap(dialog.findViewById(R.id.close));

                // on the list below the stuck tabs (the gift row, laid out with its card, scrolled the list): it scrolls
                // back to its top, then the header comes down
                for (int i = 0; i < 6 && !header.isHeadTop(); i++) {
                    drag(screen, 170, 410);
                }
                assertTrue(header.isHeadTop());
                assertTrue("the game's name again", TestServer.seen(screen.findViewById(R.id.game_name)));
            }
        }
    }

    /** Drags a finger slowly along the middle of screen from fromY to toY, as a user does, and lifts it. */
    public static void drag(View screen, int fromY, int toY) {
        touch(screen, 160, fromY, toY);
    }

    /** Drags as drag does until done holds, as a user drags on while what he looks for comes (it may come late). */
    public static void dragUntil(String what, View screen, int fromY, int toY, BooleanSupplier done) throws InterruptedException {
        TestServer.await(what, () -> {
            if (!done.getAsBoolean()) {
                drag(screen, fromY, toY);
            }
            return done.getAsBoolean();
        });
    }

    /** Whether view is shown whole inside the window. */
    public static boolean whole(View view) {
        Rect shown = new Rect();
        return view != null && TestServer.seen(view) && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                && shown.width() == view.getWidth();
    }

    /** Waits for the pendant worn on avatar (a UserIconView) to load, then asserts its frame, past the avatar's edges, shows whole in the window. */
    public static void assertPendantWhole(View avatar) throws InterruptedException {
        ImageView frame = avatar.findViewById(R.id.mask_view);
        TestServer.await("the pendant's picture", () -> frame.getDrawable() != null && frame.getWidth() > avatar.getWidth());
        Rect shown = new Rect();
        frame.getGlobalVisibleRect(shown);
        assertTrue(shown + " of a " + frame.getWidth() + "x" + frame.getHeight() + " frame", whole(frame));
    }

    /** Taps the middle of shown with a finger. */
    public static void touch(View screen, View shown) {
        Rect at = new Rect();
        shown.getGlobalVisibleRect(at);
        touch(screen, at.centerX(), at.centerY(), at.centerY());
    }

    /** Puts a finger down at (x, fromY), moves it in 10 px steps to toY, rests it there and lifts it (a tap when toY is fromY). */
    public static void touch(View screen, int x, int fromY, int toY) {
        long down = SystemClock.uptimeMillis();
        int steps = Math.max(1, Math.abs(toY - fromY) / 10);
        send(screen, down, down, MotionEvent.ACTION_DOWN, x, fromY);
        for (int i = 1; i <= steps && toY != fromY; i++) {
            send(screen, down, down + i * 20L, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / steps);
        }
        send(screen, down, down + steps * 20L + 200, MotionEvent.ACTION_MOVE, x, toY);
        send(screen, down, down + steps * 20L + 200, MotionEvent.ACTION_UP, x, toY);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void send(View screen, long down, long time, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }
}
