/*
 * Drives three screens from the started app to a point where they report a problem, then waits
 * until the latest toast carries the expected message. Each test opens its own TestServer in
 * try-with-resources, so the app's hosts point at the local server only while that test runs, and
 * any path it does not answer gets a 404. Activities that the app starts are built by hand from
 * the intent recorded on the starting activity's shadow, then run through setup so they are
 * created, started and resumed.
 */
package com.netease.avg.a13;

import static org.robolectric.Shadows.shadowOf;

import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.avg.a13.fragment.WelfareAlipayWithdrawFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.play.StoryGamePurchaseTest;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.view.NativeGameChargeDialog;

import org.cocos2dx.lib.AVGNativeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages of the sign-in SDK's pages, the withdrawal pages and the story player show as toasts. */
@RunWith(RobolectricTestRunner.class)
public class SdkToastsTest {

    /** The sign-in SDK's one-tap login, tapped with its agreement unticked. */
    @Test
    public void theOneTapLoginAsksForTheAgreement() throws Exception {
        try (TestServer server = new TestServer()) {
            // Clears any login left over from an earlier test, since login state outlives a single
            // test in this process.
            CommonUtil.loginOut();
            MainActivity main = AppStart.startToMain();
            LoginManager.getInstance().loginIn(main);
            // The first activity the main screen starts is the SDK's login page, which in turn
            // starts the one-tap page taken from its own shadow below.
            A13SdkFragmentActivity login = Robolectric.buildActivity(A13SdkFragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // The device's number is known, so the login goes on to the one-tap page.
            A13SdkFragmentActivity oneTap = Robolectric.buildActivity(A13SdkFragmentActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            oneTap.findViewById(R.id.oauth_login).performClick();
            // await idles the main looper between checks, so the toast that the click posts is
            // seen; it fails after about ten seconds.
            TestServer.await("the toast", () -> "请同意隐私协议".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The withdrawal to an Alipay account, sent with no name. */
    @Test
    public void theWithdrawalAsksForTheName() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // The withdrawal fragment, built with 3 and 10f, is hosted in a ShareActivity whose
            // start intent is read from the main activity's shadow.
            A13FragmentManager.getInstance().startShareActivity(main, new WelfareAlipayWithdrawFragment(3, 10f));
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get();
            // The name field is never filled in, so the click meets the empty-name check.
            page.findViewById(R.id.withdraw_btn).performClick();
            TestServer.await("the toast", () -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The story player's purchase that the server refuses. */
    @Test
    public void theStoryPlayerShowsTheRefusedPurchase() throws Exception {
        try (TestServer server = new TestServer()) {
            // The pay path of goods 7 in game 43 answers with code 400101 and a message, and the
            // toast expected below is that same message.
            server.answer("/avg-portal-api/game/43/goods/7/pay", "{\"state\":{\"code\":400101,\"message\":\"余额不足\"}}");
            StoryGamePurchaseTest.play();
            // Asks, as the story script would, to buy item 7 at price 3 with pay type 1, under
            // request id req-12.
            AVGNativeApi.request("avgStartBuy", "{\"id\":7,\"name\":\"Lamp\",\"price\":3,\"payType\":1}", "req-12");
            TestServer.await("charge dialog", () -> ShadowDialog.getLatestDialog() instanceof NativeGameChargeDialog);
            // Tapping the charge dialog's buy button sends the pay request that the server answers
            // with its refusal.
            ShadowDialog.getLatestDialog().findViewById(com.netease.avg.sdk.R.id.buy_gift_btn).performClick();
            TestServer.await("the toast", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
