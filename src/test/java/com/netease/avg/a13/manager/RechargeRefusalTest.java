/*
 * Drives RechargeManager.doRecharge against canned server answers and watches the dialogs and the
 * listener it produces. The refusal test answers the goods and anti-addiction calls with a
 * chargeLimit and tip text, waits for a dialog carrying R.id.info, and confirms it. The
 * status-check test fakes an installed payment app, signs in, and passes the first-charge notice.
 * It waits for the order request, then sets an order id and calls doCheckOrderStatus against a 500
 * answer. Both tests wait for the failing listener to set its flag.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.RechargeDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.view.FirstChargeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A recharge the anti-addiction check refuses says why, and ends the payment when confirmed. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRefusalTest {

    @Test
    public void aChargeOverTheLimitShowsTheServersTipAndFails() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/charge/config/goods", "{\"state\":{\"code\":200000},\"data\":{\"price\":648.0,\"goodsId\":\"g1\"}}");
            // The anti-addiction answer carries a chargeLimit and the tip text that the refusal
            // dialog must show word for word.
            server.answer("/avg-portal-api/anti-addiction/charge", "{\"state\":{\"code\":200000},\"data\":{\"realName\":1,"
                    + "\"userAge\":30,\"chargeLimit\":50000,\"chargeLimitTip\":\"单笔充值不能超过500元\"}}");
            MainActivity main = AppStart.startToMain();
            boolean[] failed = {false};
            RechargeManager.getInstance().doRecharge(main, 0, 1, "g1", 1, failing(failed), 0);
            // Waits for a showing dialog that has an R.id.info view, so an unrelated dialog shown
            // earlier does not satisfy the wait.
            TestServer.await("the refusal", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.info) != null);
            Dialog refusal = ShadowDialog.getLatestDialog();
            assertEquals("单笔充值不能超过500元", TestServer.text((TextView) refusal.findViewById(R.id.info)));
            // Confirming the refusal is expected to reach the listener's fail and close the
            // dialog, as the next two lines check.
            refusal.findViewById(R.id.ok).performClick();
            TestServer.await("the payment ended", () -> failed[0]);
            assertFalse(refusal.isShowing());
        }
    }

    /** Back from the payment app, a status check the network fails ends the payment, its loading dialog closed. */
    @Test
    public void aFailedStatusCheckEndsThePayment() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/charge/config/goods", "{\"state\":{\"code\":200000},\"data\":{\"price\":6,\"goodsId\":\"g6\"}}");
            server.answer("/avg-portal-api/anti-addiction/charge", "{\"state\":{\"code\":200000},\"data\":{\"realName\":1,\"userAge\":30}}");
            server.answer("/avg-portal-api/charge/method", "{\"state\":{\"code\":200000},\"data\":[{\"id\":4,\"name\":\"支付宝\","
                    + "\"method\":\"alipay\",\"mode\":\"app\"},{\"id\":5,\"name\":\"微信\",\"method\":\"weixin\",\"mode\":\"app\"}]}");
            server.answer("/a13-sdk-api/order", "{\"state\":{\"code\":200000}}");
            // The status path carries order id o1, which matches the id set before the check; a
            // 500 with an empty body makes the check fail.
            server.answer("/avg-portal-api/charge/order/gas3/o1/status", 500, "");
            // Registering a package under the payment app's name with the shadow package manager
            // makes the app look installed for the chosen method.
            PackageInfo alipay = new PackageInfo();
            alipay.packageName = "com.eg.android.AlipayGphone";
            alipay.applicationInfo = new ApplicationInfo();
            alipay.applicationInfo.packageName = alipay.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            boolean[] failed = {false};
            // Method 4 is the id of the first entry in the method answer above.
            RechargeManager.getInstance().doRecharge(main, 1, 4, "g6", 1, failing(failed), 0);
            // A first-charge notice is expected before any order is sent; tapping 确定 in it lets
            // the flow go on to the order request.
            TestServer.await("the first-charge notice", () -> ShadowDialog.getLatestDialog() instanceof FirstChargeDialog);
            TestServer.tap(TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            TestServer.await("the order", () -> !server.bodies("/a13-sdk-api/order").isEmpty());
            // Captured once the order request is seen, so the last wait can check that this same
            // dialog closes.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(loading), loading instanceof RechargeDialog && loading.isShowing());
            // The payment app made order o1, and the player comes back from it.
            com.netease.a14.util.TextInfoUtil.setGas3Id("o1");
            RechargeManager.getInstance().doCheckOrderStatus();
            TestServer.await("the payment ended", () -> failed[0]);
            TestServer.await("the loading closed", () -> !loading.isShowing());
        } finally {
            // Runs even when an assertion fails, so the sign-in does not carry over to later
            // tests.
            CommonUtil.loginOut();
        }
    }

    /** A listener that notes a failed payment in failed[0]. */
    static RechargeManager.RechargeListener failing(boolean[] failed) {
        // success is left empty because only the failure path is checked.
        return new RechargeManager.RechargeListener() {
            @Override
            public void success(int giveDiamond) {
            }

            @Override
            public void fail() {
                failed[0] = true;
            }
        };
    }
}
