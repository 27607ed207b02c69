/*
 * Drives the material shop's pay flow against a scripted TestServer. Each test registers replies
 * for the pre-check, the coin order and that order's status, then starts the app and hosts a
 * GameMaterialShopFlutterFragment in a ShareActivity. It then sends the Dart
 * "game_material_shop.pay" call. The first test checks the result dialog's text and the order JSON
 * sent to both order endpoints. The second checks that a status of 3 leaves the loading dialog
 * dismissed. Replies must be registered before the pay call, because the order steps request them
 * as soon as it runs.
 */
package com.netease.avg.a13.editormobile;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import avg.dialog.LoadingDialog2;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialShopBean;
import com.netease.avg.a13.fragment.avatarmall.MaterialPayResultlDialog;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The editor's material shop (opened from the editor's H5 page): buying a material checks, orders, polls and shows 购买成功. */
@RunWith(RobolectricTestRunner.class)
public class MaterialShopBuyTest {

    /**
     * An unterminated JSON prefix: every reply appends its own "data" member and then "}}", one
     * brace closing the data object and one closing the outer object.
     */
    private static final String OK = "{\"state\":{\"code\":200000},";

    @Test
    public void buyingAMaterialOrdersItAndShowsTheSuccess() throws Exception {
        try (TestServer server = new TestServer()) {
            // The pre-check answers payOrderId 0. The status path below is keyed by the 9001 that
            // create/coin returns, so those two ids must match or the poll asks an unanswered
            // path.
            server.answer("/avg-portal-api/material/order/pre-check", OK + "\"data\":{\"payOrderId\":0}}");
            server.answer("/avg-portal-api/material/order/create/coin", OK + "\"data\":{\"payOrderId\":9001}}");
            server.answer("/avg-portal-api/pay/order/9001/status", OK + "\"data\":{\"status\":1}}");
            MainActivity main = AppStart.startToMain();
            // The bean is filled by Gson from JSON, so these keys must match the bean's field
            // names exactly as they are spelled there.
            GameMaterialShopFlutterFragment shop = new GameMaterialShopFlutterFragment(new Gson().fromJson(
                    "{\"gameId\":3,\"categoryName\":\"背景\",\"categroyId\":2,\"catalogId\":1}", FlutterMaterialShopBean.class));
            // startShareActivity only records an intent on main. Robolectric launches nothing by
            // itself, so the next line builds ShareActivity from that queued intent.
            A13FragmentManager.getInstance().startShareActivity(main, shop);
            Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Runs the main looper's queued tasks so the fragment finishes its setup before the
            // Dart call reaches it.
            shadowOf(Looper.getMainLooper()).idle();

            // The shop's Dart page asks to pay for material 55 of game 3.
            TestServer.dart(shop, "game_material_shop.pay", "{\"gameId\":3,\"materialId\":55,\"priceCoin\":30,\"payMaterialType\":1}");
            // Checking, ordering and polling run asynchronously, so the test polls until the
            // latest dialog is the result dialog instead of checking once.
            TestServer.await("the result dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialPayResultlDialog);
            Dialog result = ShadowDialog.getLatestDialog();
            assertTrue(texts(result.getWindow().getDecorView()).toString(),
                    texts(result.getWindow().getDecorView()).contains("购买成功"));
            // The goods list the pay arguments should turn into: material 55, count 1, with
            // payMaterialType 1 carried over.
            String order = "{\"curGameId\":3,\"orderType\":0,\"goodsList\":[{\"id\":55,\"count\":1,\"payMaterialType\":1}]}";
            for (String path : List.of("/avg-portal-api/material/order/pre-check", "/avg-portal-api/material/order/create/coin")) {
                List<String> sent = server.requests(path);
                // Exactly one request per path, so a repeated pre-check or a second order fails
                // here.
                assertEquals(path, 1, sent.size());
                // Compares parsed JSON trees, so key order and spacing don't matter. The payload
                // is read from after the first '?'; with no '?', indexOf gives -1 and the whole
                // recorded string is parsed.
                assertEquals(JsonParser.parseString(order), JsonParser.parseString(sent.get(0).substring(sent.get(0).indexOf('?') + 1)));
            }
        }
    }

    @Test
    public void aCancelledOrderTakesTheBuyingSpinnerAway() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/material/order/pre-check", OK + "\"data\":{\"payOrderId\":0}}");
            server.answer("/avg-portal-api/material/order/create/coin", OK + "\"data\":{\"payOrderId\":9002}}");
            // Same set-up as the first test, but order 9002 answers status 3, which this test
            // treats as a cancelled order.
            server.answer("/avg-portal-api/pay/order/9002/status", OK + "\"data\":{\"status\":3}}");
            MainActivity main = AppStart.startToMain();
            GameMaterialShopFlutterFragment shop = new GameMaterialShopFlutterFragment(new Gson().fromJson(
                    "{\"gameId\":3,\"categoryName\":\"背景\",\"categroyId\":2,\"catalogId\":1}", FlutterMaterialShopBean.class));
            A13FragmentManager.getInstance().startShareActivity(main, shop);
            Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();

            TestServer.dart(shop, "game_material_shop.pay", "{\"gameId\":3,\"materialId\":55,\"priceCoin\":30,\"payMaterialType\":1}");
            // Waits for the single status poll first, so the spinner check below runs only after
            // the status reply has been served.
            TestServer.await("the order status asked", () -> server.requests("/avg-portal-api/pay/order/9002/status").size() == 1);
            // The latest dialog must still be the LoadingDialog2 and no longer showing; a result
            // dialog opened afterwards would fail the instanceof.
            TestServer.await("the 购买中 spinner gone", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog2
                    && !ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
