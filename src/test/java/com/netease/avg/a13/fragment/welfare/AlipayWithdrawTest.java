/*
 * Drives a cash withdrawal to Alipay from start to end under Robolectric, against a local
 * TestServer. openAccountPage signs in and serves the user, a cash balance of 30, two cash rows,
 * the real-name control and the withdrawal answer. It then opens the withdraw page from the main
 * screen and taps the 12.5元 row to reach the account page. Each test types a name and an account
 * there and taps withdraw. One test decodes the sent reqParam and checks the result page; the
 * other checks that a number differing from the bound mobile brings a dialog that backs out
 * without a request.
 */
package com.netease.avg.a13.fragment.welfare;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.AlipayWithdrawDialog;
import com.netease.avg.a13.fragment.WelfareWithdrawFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.AESUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A cash withdrawal to Alipay: a cash row, the typed name and account, the encoded request, the result page. */
@RunWith(RobolectricTestRunner.class)
public class AlipayWithdrawTest {

    /**
     * Common prefix for every served answer; each caller appends its own data field and closes the
     * object.
     */
    private static final String OK = "{\"state\":{\"code\":200000},";

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    @Test
    public void typedAccountIsSentAndTheResultShowsTheAmount() throws Exception {
        try (TestServer server = new TestServer()) {
            ShareActivity account = openAccountPage(server);
            ((EditText) account.findViewById(R.id.name_edit)).setText("王小鹿");
            ((EditText) account.findViewById(R.id.account_edit)).setText("13800001234");
            account.findViewById(R.id.withdraw_btn).performClick();

            // The withdrawal's answer is awaited through the next started activity, the result
            // page; peek leaves it in place for getNextStartedActivity below.
            TestServer.await("the result page", () -> shadowOf(account).peekNextStartedActivity() != null);
            List<String> sent = server.bodies("/avg-portal-api/welfare/exchange/alipay");
            assertEquals(1, sent.size());
            // The body is JSON whose reqParam holds the AES-encoded payload; it is decoded and
            // compared as parsed JSON, so key order and spacing do not matter.
            String reqParam = JsonParser.parseString(sent.get(0)).getAsJsonObject().get("reqParam").getAsString();
            // id 6 is the second cash row, the 12.5 one tapped in openAccountPage.
            assertEquals(JsonParser.parseString("{\"id\":6,\"name\":\"王小鹿\",\"account\":\"13800001234\"}"),
                    JsonParser.parseString(AESUtil.aes128Decode(reqParam)));
            Intent result = shadowOf(account).getNextStartedActivity();
            ShareActivity done = Robolectric.buildActivity(ShareActivity.class, result).setup().get();
            // The tapped row's cash of 12.5 shows here as 12.50.
            assertTrue(texts(done.getWindow().getDecorView()).toString(),
                    texts(done.getWindow().getDecorView()).contains("12.50元提现申请已提交"));
        }
    }

    /**
     * An account whose number is not the mobile bound to the real name: the mismatch dialog shows 我再确认一下 inside
     * the window, and its tap closes the dialog without a withdrawal.
     */
    @Test
    public void aMismatchedAccountsDialogClosesOnItsSecondChoice() throws Exception {
        try (TestServer server = new TestServer()) {
            ShareActivity account = openAccountPage(server);
            ((EditText) account.findViewById(R.id.name_edit)).setText("王小鹿");
            ((EditText) account.findViewById(R.id.account_edit)).setText("13900005678");
            // The typed account differs from the mobile 13800001234 served as the number bound to
            // the real name.
            account.findViewById(R.id.withdraw_btn).performClick();

            TestServer.await("the mismatch dialog", () -> ShadowDialog.getLatestDialog() instanceof AlipayWithdrawDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View again = TestServer.find(dialog.getWindow().getDecorView(), "我再确认一下");
            // On failure the dialog's texts are printed to show what it held instead.
            assertNotNull(texts(dialog.getWindow().getDecorView()).toString(), again);
            again.performClick();
            assertFalse(dialog.isShowing());
            // Nothing reached the alipay exchange path, so backing out sends no withdrawal.
            assertTrue(server.requests("/avg-portal-api/welfare/exchange/alipay").isEmpty());
        }
    }

    /** Signed in with 30 in cash, 提现's page opened and its 12.5元 row tapped: the account page. */
    private static ShareActivity openAccountPage(TestServer server) throws InterruptedException {
        AppStart.signIn();
        server.answer("/avg-portal-api/user/info", OK + "\"data\":{\"id\":42,\"userName\":\"小鹿\"}}");
        server.answer("/avg-portal-api/welfare/mission", OK + "\"data\":{\"cash\":30,\"missions\":[]}}");
        // No account kept yet: a cash row opens the account page.
        server.answer("/avg-portal-api/welfare/exchange", OK + "\"data\":{\"cashList\":["
                + "{\"id\":5,\"cash\":0.5,\"adLock\":0},{\"id\":6,\"cash\":12.5,\"adLock\":0}]}}");
        server.answer("/avg-portal-api/user/statement/control", OK + "\"data\":{\"realName\":1,\"mobile\":\"13800001234\"}}");
        // A success with null data, which is enough for the page to move on to the result.
        server.answer("/avg-portal-api/welfare/exchange/alipay", OK + "\"data\":null}");
        MainActivity main = AppStart.startToMain();
        // Waits for the user loaded at start before the withdraw page is opened.
        TestServer.await("the signed-in user", () -> AppConfig.sUserBean != null);

        // The fragment opens in a new A13FragmentActivity, which Robolectric records but does not
        // create, so it is built and set up by hand.
        A13FragmentManager.getInstance().startActivity(main, new WelfareWithdrawFragment());
        A13FragmentActivity withdraw = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView cash = withdraw.findViewById(R.id.alipay_grid_view);
        TestServer.await("the cash rows", () -> texts(cash).containsAll(List.of("0.5元", "12.5元")));
        // The balance, which a row's tap compares with, comes on its own request and shows above the rows.
        TextView balance = withdraw.findViewById(R.id.withdraw_coin_text);
        TestServer.await("the balance", () -> "30".equals(TestServer.text(balance)));
        // Index 1 is the 12.5元 row; its id 6 is what the request carries, and 12.5 is within the
        // balance of 30.
        cash.getChildAt(1).performClick();
        TestServer.await("the account page", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        ShareActivity account = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        return account;
    }
}
