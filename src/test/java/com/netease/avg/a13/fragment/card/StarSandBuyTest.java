package com.netease.avg.a13.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.dialog.OneBagDialog;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The box page's 星砂: a sheet of the box's packs over 支付, which orders the pack picked with the user's star sand. */
@RunWith(RobolectricTestRunner.class)
public class StarSandBuyTest {

    private static final String ORDER = "/avg-portal-api/luck-bag/order/star-sand";

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void aUserSigningInAtStarSandOrdersTheSecondPack() throws Exception {
        try (TestServer server = box(100).answer(ORDER, "{\"state\":{\"code\":200000}}")) {
            server.answer("/avg-portal-api/session/signin", "{\"state\":{\"code\":200000},\"data\":{\"id\":7}}");
            CommonUtil.loginOut(); // signed out: 星砂 asks for a login first
            ShareActivity page = openBox(server);
            TestServer.tap(page.findViewById(R.id.star_sand));
            // The sign-in SDK's login completes and reports to the app, which then opens the sheet.
            com.netease.a14.util.TextInfoUtil.setA13Token("NTES_A13=session-1");
            com.netease.a14.util.TextInfoUtil.setID("7");
            com.netease.a14.util.TextInfoUtil.setSessionId("session-1");
            com.netease.a13.AVG.mLoginCallback.onSuccess(new com.netease.a13.bean.LoginCallbackBean());
            TestServer.await("the sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            String packs = "/avg-portal-api/luck-bag/product/config"; // the sign-in reloads the page's packs
            TestServer.await("the packs again", () -> server.requests(packs).size() > 1 && TestServer.handled(packs));
            payForThreeBags(sheet(), 100);
            TestServer.await("the bags given", () -> ShadowDialog.getLatestDialog() instanceof OneBagDialog);
            assertEquals("[{\"code\":2,\"gameId\":9,\"gameCardBoxId\":5,\"buyCount\":1}]", server.bodies(ORDER).toString());
        }
    }

    @Test
    public void aUserKeptSignedInOrdersWithTheirOwnStarSand() throws Exception {
        try (TestServer server = box(100).answer(ORDER, "{\"state\":{\"code\":200000}}")) {
            AppStart.signIn(); // signed in at the last launch: the app starts with the stored user only
            TestServer.tap(openBox(server).findViewById(R.id.star_sand));
            payForThreeBags(sheet(), 100);
            TestServer.await("the bags given", () -> ShadowDialog.getLatestDialog() instanceof OneBagDialog);
            assertEquals("[{\"code\":2,\"gameId\":9,\"gameCardBoxId\":5,\"buyCount\":1}]", server.bodies(ORDER).toString());
        }
    }

    @Test
    public void theSheetOpenedAgainShowsTheStarSandLeft() throws Exception {
        try (TestServer server = box(100).answer(ORDER, "{\"state\":{\"code\":200000}}")) {
            AppStart.signIn();
            ShareActivity page = openBox(server);
            TestServer.tap(page.findViewById(R.id.star_sand));
            View sheet = sheet();
            payForThreeBags(sheet, 100);
            TestServer.await("the bags given", () -> ShadowDialog.getLatestDialog() instanceof OneBagDialog);
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"starSand\":20}}");
            TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok1)); // 确定 closes the bags' dialog
            TestServer.tap(sheet.findViewById(R.id.close));
            TestServer.tap(page.findViewById(R.id.star_sand));
            TestServer.await("the star sand left", () -> TestServer.texts(sheet()).contains("星砂：20"));
        }
    }

    @Test
    public void tooLittleStarSandOffersBreakingCardsDown() throws Exception {
        try (TestServer server = box(50)) {
            AppStart.signIn();
            TestServer.tap(openBox(server).findViewById(R.id.star_sand));
            payForThreeBags(sheet(), 50);
            TestServer.await("the prompt", () -> ShadowDialog.getLatestDialog() instanceof A13CommonDialog);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing() && TestServer.find(prompt.getWindow().getDecorView(), "去拆解") != null);
            assertTrue(server.requests(ORDER).isEmpty());
        }
    }

    /** A server for box 5 of game 9 with two packs, 30 and 80 star sand, and a user with starSand. */
    private static TestServer box(int starSand) throws Exception {
        return new TestServer()
                .answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"starSand\":" + starSand + "}}")
                .answer("/avg-portal-api/card-box/5", "{\"state\":{\"code\":200000},\"data\":{\"id\":5,\"gameId\":9,\"name\":\"星之福袋\"}}")
                .answer("/avg-portal-api/luck-bag/product/config", "{\"state\":{\"code\":200000},\"data\":["
                        + "{\"code\":1,\"price\":30,\"luckyBagCount\":1},{\"code\":2,\"price\":80,\"luckyBagCount\":3}]}");
    }

    /** Opens box 5 from the app's start as the game page opens its one box, once its packs have come. */
    private static ShareActivity openBox(TestServer server) throws InterruptedException {
        MainActivity main = AppStart.startToMain();
        A13FragmentManager.getInstance().startShareActivity(main, new CardBoxDetailFragment(5));
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String packs = "/avg-portal-api/luck-bag/product/config";
        TestServer.await("the box's packs", () -> !server.requests(packs).isEmpty() && TestServer.handled(packs));
        return page;
    }

    /** Picks 福袋x3 (80 star sand) and taps 支付 once the sheet shows the user's star sand. */
    private static void payForThreeBags(View sheet, int starSand) throws InterruptedException {
        TestServer.await("the user's star sand", () -> TestServer.texts(sheet).contains("星砂：" + starSand));
        TestServer.tap(TestServer.find(sheet, "福袋x3"));
        TestServer.tap(TestServer.find(sheet, "支付"));
    }

    /** The sheet shown, with both packs and 支付 inside the window. */
    private static View sheet() {
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestServer.texts(sheet).toString(), TestServer.texts(sheet).containsAll(Arrays.asList("福袋x1", "福袋x3", "支付")));
        return sheet;
    }
}
