/*
 * Starts the main screen, posts the event that a bind page sends on success, and checks that the
 * credit dialog shows the count from the server's bind-credit answer.
 */
package com.netease.avg.a13.common.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.netease.a14.event.BindPhoneSuccessEvent;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After a phone number is bound, the home page shows the coupons the binding earned. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneCreditDialogTest {

    @Test
    public void aBoundPhoneShowsTheCouponsItEarned() throws Exception {
        try (TestServer server = new TestServer()) {
            // The dialog's number comes from bindCredit, so the 5 here is the 5 in the expected
            // text.
            server.answer("/avg-portal-api/user/mobile/bind/credit", "{\"state\":{\"code\":200000},\"data\":{\"bindCredit\":5}}");
            AppStart.startToMain();
            // As the bind page reports a bound number.
            EventBus.getDefault().post(new BindPhoneSuccessEvent(0));
            TestServer.await("the credit dialog", () -> ShadowDialog.getLatestDialog() instanceof BindPhoneCreditDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // TestServer.text returns an empty string for a view that is hidden or not laid out,
            // so a dialog that never truly shows also fails this check.
            assertEquals("绑定成功！\n恭喜获得5次元券",
                    TestServer.text((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)));
        }
    }
}
