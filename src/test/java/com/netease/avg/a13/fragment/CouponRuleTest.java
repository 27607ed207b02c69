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
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A gift coupon's 查看 shows its rules in a dialog that 我知道了 closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for the list below the page's other views, as GiftNeedsNewerAppTest
public class CouponRuleTest {

    @Test
    public void aCouponsRulesShowAndClose() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/user/coupon", "{\"state\":{\"code\":200000},\"data\":[{\"id\":1,"
                    + "\"couponName\":\"周边礼包券\",\"giftAmount\":5,\"expireTime\":4102444800000,\"condition\":3,"
                    + "\"rule\":\"满10元可用，每人限领一次\"}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new CouponUseFragment());
            A13FragmentActivity coupons = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ViewGroup list = coupons.findViewById(R.id.base_recycler_view);
            TestServer.await("the coupon card", () -> TestServer.texts(list).containsAll(List.of("周边礼包券", "查看")));

            TestServer.tap(TestServer.find(list, "查看"));
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules instanceof CouponRuleDialog && rules.isShowing());
            View window = rules.getWindow().getDecorView();
            assertTrue(TestServer.texts(window).containsAll(List.of("使用规则", "满10元可用，每人限领一次", "我知道了")));
            TestServer.tap(TestServer.find(window, "我知道了"));
            assertFalse(rules.isShowing());
        }
    }
}
