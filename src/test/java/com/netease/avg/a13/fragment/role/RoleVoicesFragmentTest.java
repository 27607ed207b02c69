package com.netease.avg.a13.fragment.role;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.CommonMakeSureDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RoleVoicesFragmentTest {

    /** A role still to come (reserve) with two voices, neither owned. */
    private static final String ROLE = "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
            + "{\"id\":5,\"roleName\":\"阿月\",\"gameId\":11,\"reserve\":1},\"voice\":{\"total\":2,\"owned\":0,\"voices\":["
            + "{\"id\":1,\"name\":\"早安\",\"content\":\"早上好呀\",\"price\":66},"
            + "{\"id\":2,\"name\":\"晚安\",\"content\":\"做个好梦\",\"price\":88}]}}}";

    /**
     * A role's voice not yet owned, on the page of a role still to come (reserve, whose page shows its voices alone), reached
     * from the game's role card: its unlock control (解锁 and the price) is shown and a tap opens the unlock dialog.
     */
    @Test
    public void aVoicesUnlockTapOpensItsDialog() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The signed-in user's 100 coins, as the app keeps them from the last launch.
            RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", Context.MODE_PRIVATE).edit()
                    .putInt(AppTokenUtil.MONEY_NUM, 100).commit();
            View screen = RolePages.open(server, ROLE).getWindow().getDecorView();
            TestServer.await("the first voice's price", () -> TestServer.find(screen, "66") != null);
            View unlock = TestServer.find(screen, "66");
            while (!unlock.hasOnClickListeners()) {
                unlock = (View) unlock.getParent(); // the unlock control around the price
            }
            assertTrue(texts(unlock).toString(), texts(unlock).contains("解锁"));
            unlock.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(dialog), dialog instanceof CommonMakeSureDialog && dialog.isShowing());
            assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                    texts(dialog.getWindow().getDecorView()).contains("66次元币即可解锁声音“早安”"));
        }
    }

    @After
    public void signOut() {
        CommonUtil.loginOut(); // the next test starts signed out
    }
}
