/*
 * Opens the showcase's all page (BoxAllFragment) for the current user and calls its
 * mOpenBoxUtil.openGitBox directly for bag 5 of game 9. It then checks which dialog the server's
 * answer to the open request brings up. openBag notes the latest dialog before the call, so a
 * dialog already showing is not taken for the answer's. Each test checks the returned dialog's
 * type and that it is showing.
 */
package com.netease.avg.a13.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.NoBagDialog;
import com.netease.avg.a13.common.dialog.ShowMorePageDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** An unopened lucky bag of 我的展柜 opens on the server and shows what came out of it. */
@RunWith(RobolectricTestRunner.class)
public class OpenLuckyBagTest {

    /**
     * Bag 5 in this path matches the 5 passed to openGitBox, and the answer is registered against
     * this path.
     */
    private static final String OPEN = "/portal-api/luck-bag/5/open";

    /** Opens 我的展柜 as the my-tab does and taps its bag 5 of game 9 (the row's action). */
    private static Dialog openBag() throws InterruptedException {
        MainActivity main = AppStart.startToMain();
        // The fragment is built here so the test holds a reference to it and can reach
        // mOpenBoxUtil.
        BoxAllFragment box = new BoxAllFragment(CommonUtil.getUserId());
        A13FragmentManager.getInstance().startActivity(main, box);
        // Under Robolectric, startActivity records an intent; building A13FragmentActivity from
        // that next started intent and setting it up is what creates the page.
        Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // One second of main-looper time lets the page finish its first loading before the bag is
        // opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog before = ShadowDialog.getLatestDialog();
        box.mOpenBoxUtil.openGitBox(null, 5, 9);
        // The new dialog is told apart by identity from the one seen before the call.
        TestServer.await("a dialog on the answer", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aBagOfSeveralCardsShowsThemAll() throws Exception {
        try (TestServer server = new TestServer().answer(OPEN,
                "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,\"name\":\"樱花\"},{\"id\":2,\"name\":\"流星\"}]}")) {
            Dialog shown = openBag();
            assertTrue(shown instanceof ShowMorePageDialog && shown.isShowing());
            // Exactly one open request is expected.
            assertEquals(1, server.requests(OPEN).size());
        }
    }

    @Test
    public void noBagLeftOffersToGetMore() throws Exception {
        // The answer is an error state with its own code and message, in place of a list.
        try (TestServer server = new TestServer().answer(OPEN, "{\"state\":{\"code\":548206,\"message\":\"没有福袋了\"}}")) {
            Dialog shown = openBag();
            assertTrue(shown instanceof NoBagDialog && shown.isShowing());
        }
    }
}
