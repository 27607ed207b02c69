/*
 * Signs in with an Alipay package installed, lets the startup coupon dialog show, taps its coupon
 * and follows the pay choice through the first-charge notice until the app posts an order. Each
 * server answer feeds one step: the coupon check, the goods price, the charge check and the pay
 * methods. The order's JSON body, as TestServer recorded it, must carry the coupon's user coupon
 * id and the id of the chosen method.
 */
package com.netease.avg.a13.common.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.sdk.view.FirstChargeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A coupon of the home page's coupon dialog is bought through the pay choice it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecCouponDialogTest {

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    @Test
    public void aTappedCouponOpensThePayChoiceAndItsOrderGoesOutUnpaid() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/slideshow/location/28", "{\"state\":{\"code\":200000},\"data\":[]}");
            // Reuses the one-coupon answer; its user coupon id 7 and goods g6 tie it to the check
            // and goods answers below.
            server.answer("/portal-api/coupon/activity/rec-coupon/receive", BindPhoneActivityDialogTest.COUPONS);
            server.answer("/avg-portal-api/user/coupon/7/check", "{\"state\":{\"code\":200000},\"data\":{\"valid\":1}}");
            server.answer("/avg-portal-api/charge/config/goods", "{\"state\":{\"code\":200000},\"data\":{\"price\":6,\"goodsId\":\"g6\"}}");
            server.answer("/avg-portal-api/anti-addiction/charge", "{\"state\":{\"code\":200000},\"data\":{\"realName\":1,\"userAge\":30}}");
            // Two pay methods, ids 4 and 5; the order checked at the end must carry 4, the one
            // tapped.
            server.answer("/avg-portal-api/charge/method", "{\"state\":{\"code\":200000},\"data\":[{\"id\":4,\"name\":\"支付宝\","
                    + "\"method\":\"alipay\",\"mode\":\"app\"},{\"id\":5,\"name\":\"微信\",\"method\":\"weixin\",\"mode\":\"app\"}]}");
            // Registers a package under the Alipay app's name in Robolectric's package manager, so
            // that a check for the installed app finds it.
            PackageInfo alipay = new PackageInfo();
            alipay.packageName = "com.eg.android.AlipayGphone";
            alipay.applicationInfo = new ApplicationInfo();
            alipay.applicationInfo.packageName = alipay.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
            AppStart.signIn();
            AppStart.startToMain();
            TestServer.await("the coupon dialog", () -> ShadowDialog.getLatestDialog() instanceof HomeRecCouponDialog
                    && ShadowDialog.getLatestDialog().isShowing());

            TestServer.tap(TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "首充券"));
            TestServer.await("the pay choice", () -> ShadowDialog.getLatestDialog() instanceof CouponPaySelectDialog);
            View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            List<String> texts = TestServer.texts(choice);
            // ￥6.00 is the goods answer's price of 6 written with two decimals.
            assertTrue(texts.toString(), texts.contains("支付宝") && texts.contains("微信") && texts.contains("￥6.00"));
            // Picks the method before paying; the one-second pass inside tap keeps the second tap
            // clear of the app's quick-tap guards.
            TestServer.tap(TestServer.find(choice, "支付宝"));
            TestServer.tap(TestServer.find(choice, "立即支付"));

            TestServer.await("the first-charge notice", () -> ShadowDialog.getLatestDialog() instanceof FirstChargeDialog);
            TestServer.tap(TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            // bodies keeps each post body as sent, so the order's JSON is read here without URL
            // decoding.
            TestServer.await("the order", () -> !server.bodies("/a13-sdk-api/order").isEmpty());
            String order = server.bodies("/a13-sdk-api/order").get(0);
            assertTrue(order, order.contains("\"userCouponId\":7") && order.contains("\"payMethodId\":4"));
        }
    }
}
