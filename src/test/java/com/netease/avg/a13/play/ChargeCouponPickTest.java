package com.netease.avg.a13.play;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.DiscountCouponFragment;
import com.netease.avg.sdk.view.NativeGameChargeDialog;

import org.cocos2dx.lib.AVGNativeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The coupon row of the story player's charge dialog (its AvgSelectCouponEvent, received by the app). */
@RunWith(RobolectricTestRunner.class)
public class ChargeCouponPickTest {

    private static final String COUPONS = "{\"state\":{\"code\":200000},\"data\":{\"usable\":["
            + "{\"id\":5,\"couponName\":\"Five off\"},{\"id\":6,\"couponName\":\"Two off\",\"condition\":3,\"giftAmount\":2}]}}";

    /**
     * Tapping the dialog's coupon opens the coupons that fit the price, the dialog's one picked; the user picks the other
     * one by its mark in the window, confirms, and the dialog shows it.
     */
    @Test
    public void theCouponRowOpensTheFittingCouponsAndOneIsPicked() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/user/coupon/pay-scene", COUPONS);
            server.answer("/avg-portal-api/personal/center/config", "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":{\"coin\":0}}}");
            StoryGamePurchaseTest.play();
            AVGNativeApi.request("avgStartBuy", "{\"id\":8,\"name\":\"Bell\",\"price\":4,\"payType\":1}", "req-12");
            // With no coins the whole price is left, and the dialog offers the first coupon that fits it.
            TestServer.await("the dialog's coupon", () -> ShadowDialog.getLatestDialog() instanceof NativeGameChargeDialog
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Five off"));
            Dialog charge = ShadowDialog.getLatestDialog();

            View couponRow = charge.findViewById(R.id.goods_coupon_layout);
            assertTrue(TestServer.seen(couponRow));
            couponRow.performClick();
            TestServer.await("the coupon page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            DiscountCouponFragment coupons = (DiscountCouponFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.await("the coupons, one picked", () -> texts(coupons.mRecyclerView).contains("可使用优惠卷(2张)")
                    && coupons.mBottomLayout.getVisibility() == View.VISIBLE);
            assertTrue(server.requests("/avg-portal-api/user/coupon/pay-scene").get(1).contains("threshold=4"));

            // Both coupons are rows inside the window; the other one's mark picks it, and 确定 takes it to the dialog.
            TestServer.await("the two coupons", () -> texts(coupons.mRecyclerView).containsAll(List.of("Five off", "Two off")));
            View twoOff = TestServer.find(coupons.mRecyclerView, "Two off");
            while (twoOff.findViewById(R.id.select_coupon_layout) == null) {
                twoOff = (View) twoOff.getParent();
            }
            View mark = twoOff.findViewById(R.id.select_coupon_layout);
            assertTrue(TestServer.seen(mark));
            mark.performClick();
            assertEquals("可减2次元币", TestServer.text(coupons.mGuardCouponName));
            TestServer.find(page.getWindow().getDecorView(), "确定").performClick();
            TestServer.await("the dialog's coupon", () -> texts(charge.getWindow().getDecorView()).contains("Two off"));
        }
    }
}
