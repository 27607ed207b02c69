/*
 * Tests the coupon rule dialog on CouponUseFragment and on its history page. The first test loads
 * one coupon, taps 查看 and checks that the dialog's rule text shows and that 我知道了 closes it. The
 * second opens the history ShareActivity, whose used and expired lists are answered separately by
 * type=1 and type=2. It reads a rule from a specific row, then switches to the expired tab. The
 * third recreates the history activity before switching, and checks that the expired page shows
 * its own coupons and not the used ones. shown() counts a text only when its view is found and
 * seen, so text present but off-screen does not pass.
 */
package com.netease.avg.a13.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A coupon's rules show in a dialog that 我知道了 closes, from the coupons page and from its history's lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for the list below the page's other views, as GiftNeedsNewerAppTest
public class CouponRuleTest {

    @Test
    public void aCouponsRulesShowAndClose() throws Exception {
        try (TestServer server = new TestServer()) {
            // Keyed without a query; the rule string is what the dialog must show.
            server.answer("/avg-portal-api/user/coupon", "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,"
                    + "\"couponName\":\"周边礼包券\",\"giftAmount\":5,\"expireTime\":4102444800000,\"condition\":3,"
                    + "\"rule\":\"满10元可用，每人限领一次\"}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new CouponUseFragment());
            A13FragmentActivity coupons = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ViewGroup list = coupons.findViewById(R.id.base_recycler_view);
            // Waits for both the coupon name and its 查看 button, the tap target used next.
            TestServer.await("the coupon card", () -> TestServer.texts(list).containsAll(List.of("周边礼包券", "查看")));

            TestServer.tap(TestServer.find(list, "查看"));
            // The dialog is read right after the tap with no wait, so the tap must open it
            // synchronously.
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules instanceof CouponRuleDialog && rules.isShowing());
            View window = rules.getWindow().getDecorView();
            assertTrue(TestServer.texts(window).containsAll(List.of("使用规则", "满10元可用，每人限领一次", "我知道了")));
            TestServer.tap(TestServer.find(window, "我知道了"));
            assertFalse(rules.isShowing());
        }
    }

    @Test
    @Config(qualifiers = "h470dp") // the history's lists in the window a phone gives them
    public void theHistoryListsUsedAndExpiredCouponsWithTheirRules() throws Exception {
        try (TestServer server = new TestServer()) {
            // The query-keyed routes give each list its own reply: type=1 for used coupons, type=2
            // for expired ones.
            server.answer("/avg-portal-api/user/coupon?type=1", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":2,\"couponName\":\"已用礼包券\",\"giftAmount\":5,\"expireTime\":4102444800000,\"rule\":\"满10元可用\"},"
                    + "{\"id\":3,\"couponName\":\"已用折扣券\",\"giftAmount\":3,\"expireTime\":4102444800000,\"rule\":\"满6元可用\"}]}");
            server.answer("/avg-portal-api/user/coupon?type=2", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":4,\"couponName\":\"过期礼包券\",\"giftAmount\":8,\"expireTime\":946684800000,\"rule\":\"满20元可用\"},"
                    + "{\"id\":5,\"couponName\":\"过期折扣券\",\"giftAmount\":2,\"expireTime\":946684800000,\"rule\":\"满4元可用\"}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new CouponUseFragment());
            A13FragmentActivity coupons = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // The history page is started from the coupons activity, so its intent is taken from
            // shadowOf(coupons), not main.
            TestServer.tap(coupons.findViewById(R.id.history_coupon));
            ShareActivity history = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(coupons).getNextStartedActivity()).setup().get();
            View page = history.getWindow().getDecorView();
            TestServer.await("the used coupons", () -> shown(page, "已用礼包券") && shown(page, "已用折扣券"));

            // The name's grandparent is taken as the card, so the 规则 search below stays inside the
            // second coupon's row instead of matching the first card.
            View row = (View) TestServer.find(page, "已用折扣券").getParent().getParent();
            TestServer.tap(TestServer.find(row, "规则"));
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules instanceof CouponRuleDialog && rules.isShowing());
            // 满6元可用 belongs only to the second coupon, which proves that the tapped row's rule is
            // shown.
            assertTrue(TestServer.texts(rules.getWindow().getDecorView()).contains("满6元可用"));
            // Closes the dialog before the page's tab is tapped.
            TestServer.tap(TestServer.find(rules.getWindow().getDecorView(), "我知道了"));

            // Taps the 已失效 tab and also slides the pager to page 1; the expired list must then be
            // visible.
            TestServer.tap(TestServer.find(page, "已失效"));
            TestServer.slide(history.findViewById(R.id.viewpager), 1);
            TestServer.await("the expired coupons", () -> shown(page, "过期礼包券") && shown(page, "过期折扣券"));
        }
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void theExpiredListKeepsItsCouponsWhenTheHistoryIsRecreated() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/user/coupon?type=1", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":2,\"couponName\":\"已用礼包券\",\"giftAmount\":5,\"expireTime\":4102444800000,\"rule\":\"满10元可用\"}]}");
            server.answer("/avg-portal-api/user/coupon?type=2", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":4,\"couponName\":\"过期礼包券\",\"giftAmount\":8,\"expireTime\":946684800000,\"rule\":\"满20元可用\"}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new CouponUseFragment());
            A13FragmentActivity coupons = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            TestServer.tap(coupons.findViewById(R.id.history_coupon));
            ActivityController<ShareActivity> history = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(coupons).getNextStartedActivity()).setup();
            // The system recreates the page, as on a rotation; its lists come back through their no-argument constructor.
            history.recreate();
            // history.get() now returns the recreated activity, so the decor view is read after
            // recreate() rather than kept from before.
            View page = history.get().getWindow().getDecorView();
            TestServer.tap(TestServer.find(page, "已失效"));
            TestServer.slide(history.get().findViewById(R.id.viewpager), 1);
            TestServer.await("the expired coupons", () -> shown(page, "过期礼包券"));
            // With the pager on page 1, a visible 已用礼包券 would mean the expired page shows the used
            // list's coupons.
            assertFalse(shown(page, "已用礼包券"));
        }
    }

    /**
     * TestServer.find yields null when no view holds the text; that case counts as not shown.
     */
    private static boolean shown(View page, String text) {
        View view = TestServer.find(page, text);
        return view != null && TestServer.seen(view);
    }
}
