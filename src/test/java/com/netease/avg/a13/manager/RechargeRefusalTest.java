package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A recharge the anti-addiction check refuses says why, and ends the payment when confirmed. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRefusalTest {

    @Test
    public void aChargeOverTheLimitShowsTheServersTipAndFails() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/charge/config/goods", "{\"state\":{\"code\":200000},\"data\":{\"price\":648.0,\"goodsId\":\"g1\"}}");
            server.answer("/avg-portal-api/anti-addiction/charge", "{\"state\":{\"code\":200000},\"data\":{\"realName\":1,"
                    + "\"userAge\":30,\"chargeLimit\":50000,\"chargeLimitTip\":\"单笔充值不能超过500元\"}}");
            MainActivity main = AppStart.startToMain();
            boolean[] failed = {false};
            RechargeManager.getInstance().doRecharge(main, 0, 1, "g1", 1, new RechargeManager.RechargeListener() {
                @Override
                public void success(int giveDiamond) {
                }

                @Override
                public void fail() {
                    failed[0] = true;
                }
            }, 0);
            TestServer.await("the refusal", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.info) != null);
            Dialog refusal = ShadowDialog.getLatestDialog();
            assertEquals("单笔充值不能超过500元", TestServer.text((TextView) refusal.findViewById(R.id.info)));
            refusal.findViewById(R.id.ok).performClick();
            TestServer.await("the payment ended", () -> failed[0]);
            assertFalse(refusal.isShowing());
        }
    }
}
