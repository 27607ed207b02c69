/*
 * Three Robolectric tests of CelebrityFragment, each opened from the main screen into a
 * ShareActivity whose page is fed by a TestServer answering the game-role/hof request. The tests
 * vary when that answer arrives relative to the page's lifecycle: before the window's first
 * layout, after a tab is tapped, or after the page is visible. They then check that the champion
 * or LR card shows, and that a card's measured width matches its layout width.
 */
package com.netease.avg.a13.fragment.celebrity;

import static com.netease.avg.a13.TestServer.find;
import static com.netease.avg.a13.TestServer.seen;
import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.MiddleRoleCardView;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class CelebrityFragmentTest {

    /** The champions come before the 暮光录 page has its view (before the window's first layout): it binds them once made. */
    @Test
    public void championsThatComeFirstShow() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/hof", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"voteChampion\":[{\"id\":9,\"roleName\":\"星河\",\"gameName\":\"长夜\",\"winDate\":20250301}]}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new CelebrityFragment());
            // The lifecycle is driven by hand and stops short of visible(), so the window is not
            // yet attached and nothing has been laid out while the answer comes in.
            ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).create().start().postCreate(null).resume();
            // Waiting for the request to be both sent and handled makes the champions arrive
            // before the view exists, which is the case this test covers.
            TestServer.await("the answer", () -> !server.requests("/avg-portal-api/game-role/hof").isEmpty()
                    && TestServer.handled("/avg-portal-api/game-role/hof"));

            // visible() attaches the window and triggers its first layout, so the page now has to
            // bind the champions it already holds.
            View screen = open.visible().get().getWindow().getDecorView();
            TestServer.await("the champion", () -> texts(screen).contains("星河"));
        }
    }

    /** A tab tapped while the list is still on its way does nothing; the list then shows as it comes. */
    @Test
    public void aTabTappedBeforeTheListComesLeavesThePage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/hof", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"voteChampion\":[{\"id\":9,\"roleName\":\"星河\",\"gameName\":\"长夜\",\"winDate\":20250301}]}}");
            // The latch keeps the hof answer back until it is counted down, so the list is still
            // on its way when the tab is tapped.
            CountDownLatch slow = server.hold("/avg-portal-api/game-role/hof");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new CelebrityFragment());
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View ur = page.findViewById(R.id.ur);
            // The ur tab must already be shown for the click to stand for a user's tap.
            assertTrue(seen(ur));
            ur.performClick();

            // The answer is released only after the tap, so the list arrives while the page is on
            // whatever the tap left it.
            slow.countDown();
            View screen = page.getWindow().getDecorView();
            TestServer.await("the champion", () -> texts(screen).contains("星河"));
        }
    }

    /** A card of the LR list takes the width its row gives it (96 dp by 144 dp), not its height. */
    @Test
    public void aCardIsAsWideAsItsRowMakesIt() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/hof", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"lr\":[{\"id\":7,\"roleName\":\"白露\",\"gameName\":\"长夜\"}]}}");
            CountDownLatch slow = server.hold("/avg-portal-api/game-role/hof"); // answered once the page shows, as on a device
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new CelebrityFragment());
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().visible().get();
            View screen = page.getWindow().getDecorView();
            slow.countDown();
            // The 暮光录 text shows up only once the held answer has been bound into the pages.
            TestServer.await("the pages", () -> texts(screen).contains("暮光录"));
            TestServer.tap(page.findViewById(R.id.lr));
            // The pager moves one page, to the LR list opened by the lr tab.
            TestServer.slide(page.findViewById(R.id.viewpager), 1);
            TestServer.await("the LR card", () -> find(screen, "白露") != null);

            View row = find(screen, "白露");
            // Climbs from the name's text view to the first ancestor that holds a card_image,
            // which is the row that contains the card.
            while (row.findViewById(R.id.card_image) == null) {
                row = (View) row.getParent();
            }
            MiddleRoleCardView card = row.findViewById(R.id.card_image);
            // Equal values mean the card kept the width set in its layout params rather than one
            // derived from its height.
            assertEquals(card.getLayoutParams().width, card.getWidth());
        }
    }
}
