/*
 * Signs in, starts the main screen against a local server and checks the order of the startup
 * dialogs: the bind-phone dialog comes first with the credit count from the server, closing it
 * brings up the coupon dialog, and a second start skips the bind-phone dialog. Request counts on
 * the server tell whether each step of the chain ran.
 */
package com.netease.avg.a13.common.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home page's startup dialogs go on after the bind-phone dialog, which shows once a day. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityDialogTest {

    /**
     * Coupon answer shared with HomeRecCouponDialogTest: one coupon with user coupon id 7, coupon
     * id 70 and goods g6, values that test later finds again in its check and order.
     */
    static final String COUPONS = "{\"state\":{\"code\":200000},\"data\":{\"title\":\"送你优惠券\",\"couponList\":[{\"id\":7,"
            + "\"couponId\":70,\"couponName\":\"首充券\",\"giftAmount\":3,\"thresholdAmount\":6,\"goodsId\":\"g6\",\"condition\":1}]}}";

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    @Test
    public void closingItShowsTheNextStartupDialogAndTheNextStartSkipsIt() throws Exception {
        try (TestServer server = new TestServer()) {
            // bindCredit 5 is the number that the dialog's text must show.
            server.answer("/portal-api/user/mobile/bind/credit", "{\"state\":{\"code\":200000},\"data\":{\"bindCredit\":5}}");
            // An empty slideshow answer; the number of requests to this path tells the two starts
            // apart below.
            server.answer("/portal-api/slideshow/location/28", "{\"state\":{\"code\":200000},\"data\":[]}");
            server.answer("/portal-api/coupon/activity/rec-coupon/receive", COUPONS);
            AppStart.signIn();
            AppStart.startToMain();
            TestServer.await("the bind-phone dialog", () -> ShadowDialog.getLatestDialog() instanceof BindPhoneActivityDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog bind = ShadowDialog.getLatestDialog();
            assertEquals("绑定手机号即可获得5信用分", TestServer.text((TextView) bind.findViewById(R.id.content)));
            // Waits until the coupons have been asked for, so the coupon dialog is ready to follow
            // once the bind-phone dialog closes.
            TestServer.await("the coupons asked for", () -> !server.requests("/portal-api/coupon/activity/rec-coupon/receive").isEmpty());

            // The close control is found by its visible text in the dialog's window, and tap
            // climbs to the clickable view around it.
            TestServer.tap(TestServer.find(bind.getWindow().getDecorView(), "关闭"));
            TestServer.await("the coupon dialog", () -> ShadowDialog.getLatestDialog() instanceof HomeRecCouponDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_close));

            AppStart.startToMain();
            // Two slideshow requests mean the second start has run its chain; a bind-credit count
            // still at 1 shows that the second start did not ask for the bind-phone dialog again.
            TestServer.await("the next start's chain", () -> server.requests("/portal-api/slideshow/location/28").size() == 2);
            assertEquals(1, server.requests("/portal-api/user/mobile/bind/credit").size());
        }
    }
}
