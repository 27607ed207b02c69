package com.netease.avg.a13.fragment.role;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's window: the role's picture is 1.5 times its width tall, with the tabs below it
public class MainRoleCardFragmentTest {

    /** A role with an album but no voices: the pages are rebuilt without the voice page, then bound. */
    @Test
    public void aRoleWithoutVoicesOpensItsConfessionWall() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\"},\"album\":{\"total\":3,\"owned\":1}}}");
            MainRoleCardFragment card = open();
            TestServer.await("the tabs", () -> texts(card.mTabs).containsAll(List.of("粉丝榜", "表白墙", "资料", "相册(1/3)")));

            ((View) TestServer.find(card.mTabs, "表白墙").getParent()).performClick(); // the tab around its title
            TestServer.await("the confession wall's request", () -> !server.requests("/avg-portal-api/game-role/5/comment").isEmpty());
            assertTrue(server.requests("/avg-portal-api/game-role/5/comment").get(0).contains("order=1"));
        }
    }

    /** The 送礼 strip, its mask shown, is its row's height at the window's foot, below the role's header and tabs. */
    @Test
    public void theGiftStripLiesAtTheFoot() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":{\"id\":5,\"roleName\":\"阿月\"}}}");
            MainRoleCardFragment card = open();
            TestServer.await("the tabs", () -> texts(card.mTabs).contains("表白墙"));
            shadowOf(Looper.getMainLooper()).idle();
            View gift = TestServer.find(card.getView(), "送礼");
            assertTrue(card.mPayCardMask.isShown() && TestServer.seen(gift) && TestServer.seen(card.mTabs));
            int[] strip = new int[2];
            card.mPayCardLayout.getLocationInWindow(strip);
            int[] tabs = new int[2];
            card.mTabs.getLocationInWindow(tabs);
            int window = card.requireActivity().getWindow().getDecorView().getHeight();
            assertEquals(window, strip[1] + card.mPayCardLayout.getHeight());
            assertEquals(((ViewGroup) card.mPayCardLayout).getChildAt(0).getHeight(), card.mPayCardLayout.getHeight()); // its row
            assertTrue(strip[1] + " below " + tabs[1], strip[1] > tabs[1]);
        }
    }

    /**
     * The week list's next page still loading as the user taps 月榜 comes back empty (the week list is done); back on
     * 周榜, the week list is asked for again from its first page.
     */
    @Test
    public void theWeekTabReloadsFromItsFirstPage() throws Exception {
        try (TestServer server = new TestServer()) {
            String rank = "/avg-portal-api/game-role/5/rank/v2";
            server.answer("/avg-portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":{\"id\":5,\"roleName\":\"阿月\"}}}");
            server.answer(rank, "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"userId\":9,\"userName\":\"小明\",\"orderId\":1,\"sugar\":100}]}}");
            CountDownLatch first = server.hold(rank);
            MainRoleCardFragment card = open();
            TestServer.await("the week list's request", () -> server.requests(rank).size() == 1);
            CountDownLatch second = server.hold(rank);
            first.countDown();
            TestServer.await("the week list's second page", () -> server.requests(rank).size() == 2);
            server.answer(rank, "{\"state\":{\"code\":200000},\"data\":{\"list\":[]}}");
            TestServer.tap(card.getView().findViewById(R.id.month_top));
            CountDownLatch month = server.hold(rank);
            second.countDown();
            TestServer.await("the month list's request", () -> server.requests(rank).size() == 3);
            server.answer(rank, "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"userId\":8,\"userName\":\"月粉\",\"orderId\":1,\"sugar\":90}]}}");
            month.countDown();
            TestServer.await("the month list", () -> TestServer.find(card.getView(), "月粉") != null);

            server.answer(rank, "{\"state\":{\"code\":200000},\"data\":{\"list\":[]}}");
            TestServer.tap(card.getView().findViewById(R.id.week_top));
            TestServer.await("the week list's first page again", () -> server.requests(rank).stream()
                    .filter(r -> r.contains("type=6") && r.contains("pageNum=1")).count() == 2);
        }
    }

    /** Opens role 5's card page from the app's start, its window shown before the screen's fragments start. */
    private static MainRoleCardFragment open() throws Exception {
        MainActivity main = AppStart.startToMain();
        MainRoleCardFragment card = new MainRoleCardFragment(5);
        A13FragmentManager.getInstance().startShareActivity(main, card);
        // As a device draws the window before it handles any answer (setup() would hand the answer on in resume(),
        // before the window).
        ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        open.visible().start().postCreate(null).resume();
        return card;
    }
}
