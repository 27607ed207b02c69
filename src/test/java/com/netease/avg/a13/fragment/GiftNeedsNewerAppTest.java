/*
 * Tests a coupon card that asks for an app update. The coupons page loads one coupon, and the test
 * clicks that card's base view and confirms the dialog. It then checks that AppUpgradeFragment
 * became the current fragment and that an activity start was queued on the coupons activity.
 */
package com.netease.avg.a13.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.usercenter.AppUpgradeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A coupon that only a newer app can use: its card asks to update, and 去下载 opens the upgrade page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for the list below the page's other views
public class GiftNeedsNewerAppTest {

    @Test
    public void confirmingTheUpdateDialogOpensTheUpgradePage() throws Exception {
        try (TestServer server = new TestServer()) {
            // The card with condition 9 is the newer-app coupon the class comment describes; no
            // "rule" is given.
            server.answer("/avg-portal-api/user/coupon", "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,"
                    + "\"couponName\":\"新版礼包券\",\"giftAmount\":5,\"expireTime\":4102444800000,\"condition\":9}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new CouponUseFragment());
            A13FragmentActivity coupons = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ViewGroup list = coupons.findViewById(R.id.base_recycler_view);
            // The list loads asynchronously, so the card is searched for only after its name
            // shows.
            TestServer.await("the coupon card", () -> TestServer.texts(list).contains("新版礼包券"));

            // Clicks the base view of every visible card holding the name; here only one card
            // matches.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TestServer.texts(list.getChildAt(i)).contains("新版礼包券")) {
                    list.getChildAt(i).findViewById(R.id.base_view).performClick(); // the card
                }
            }
            // The update dialog is read right after the click, so the click must open it
            // synchronously.
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.btn_confirm).performClick();
            // Idling lets the confirm's page start be processed before the current fragment is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(A13FragmentManager.getCurrentFragment() instanceof AppUpgradeFragment);
            // The upgrade page is started from the coupons activity, so its intent is queued
            // there.
            assertNotNull(shadowOf(coupons).getNextStartedActivity());
        }
    }
}
