/*
 * Opens DismantlingStickerFragment with two owned cards, selects the first, and goes through the
 * 分解 button, ConfirmDismantlingDialog and its ok button. The test checks that the confirmation
 * names its star sand and that no breakdown request goes out before ok. After ok, exactly one
 * request must list the selected card with its whole amount and a DismantlingStickerSuccessDialog
 * must show. The list must then keep only the card that was not broken down.
 */
package com.netease.avg.a13.fragment.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.dialog.ConfirmDismantlingDialog;
import com.netease.avg.a13.common.dialog.DismantlingStickerSuccessDialog;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The box page's 分解 (break cards down): the selection is confirmed with its star sand, then broken down. */
@RunWith(RobolectricTestRunner.class)
public class DismantleCardsTest {

    /**
     * Builds a box card bean with only the fields the breakdown page is given here: id, name,
     * amount and property.
     */
    private static PersonBoxBean.DataBean.CardsBean card(int id, String name, int amount, int property) {
        PersonBoxBean.DataBean.CardsBean card = new PersonBoxBean.DataBean.CardsBean();
        card.setId(id);
        card.setName(name);
        card.setAmount(amount);
        card.setProperty(property);
        return card;
    }

    @Test
    public void aConfirmedBreakdownGivesItsStarSandAndTheCardsLeaveTheList() throws Exception {
        String breakdown = "/avg-portal-api/card-box/card/breakdown";
        try (TestServer server = new TestServer().answer(breakdown, "{\"state\":{\"code\":200000}}")) {
            MainActivity main = AppStart.startToMain();
            // As the box page's 分解 opens it, with the box's owned cards.
            List<PersonBoxBean.DataBean.CardsBean> cards = Arrays.asList(card(11, "樱花", 3, 0), card(12, "流星", 1, 1));
            // The fragment is kept so the test can reach mRecyclerView and mDismantling.
            DismantlingStickerFragment page = new DismantlingStickerFragment(cards);
            A13FragmentManager.getInstance().startActivity(main, page);
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // One second of main-looper time lets the page lay out its rows before the first row
            // is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            page.mRecyclerView.getChildAt(0).performClick(); // 樱花, three copies
            // Runs the work of the selection before the 分解 click.
            shadowOf(Looper.getMainLooper()).idle();
            page.mDismantling.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof ConfirmDismantlingDialog && confirm.isShowing());
            // The title shown for the three selected copies of 樱花.
            assertEquals("可获得60星砂", TestServer.text((TextView) confirm.findViewById(R.id.title)));
            assertTrue("nothing is sent before the confirmation", server.requests(breakdown).isEmpty());

            confirm.findViewById(R.id.ok).performClick();
            TestServer.await("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof DismantlingStickerSuccessDialog);
            // Lets the page update its list after the success dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The single request carries cardId 11 with num 3, the whole amount of the selected
            // card; card 12 was not selected and is absent.
            assertEquals(Arrays.asList(breakdown + "?[{\"cardId\":11,\"num\":3}]"), server.requests(breakdown));
            // Texts are read from base_recycler_view in the activity after the breakdown.
            List<String> texts = TestServer.texts(activity.findViewById(R.id.base_recycler_view));
            assertTrue(texts.toString(), texts.contains("流星"));
            // 樱花 has left the list, while 流星 remains.
            assertFalse(texts.toString(), texts.contains("樱花"));
        }
    }
}
