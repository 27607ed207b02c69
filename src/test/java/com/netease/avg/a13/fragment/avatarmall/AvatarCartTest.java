/*
 * Drives the avatar cart end to end under Robolectric. Canned JSON answers on a TestServer stand
 * for the user, the cart, the watermark, the order and its payment, and the test taps from the
 * mall into the cart tab. Rows are found by their visible text through row. Each effect is checked
 * by awaiting the UI or reading the request bodies the server recorded. The cart answer is
 * replaced before each step, so the reload after that step shows what it expects.
 */
package com.netease.avg.a13.fragment.avatarmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the mall's cart entry a signed-in user picks two avatars in the cart and buys them with 立即购买, then
 * switches to 管理 and deletes the third.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarCartTest {

    /**
     * Every row has price 10 and status 1, so a selection costs ten times its count; the
     * placeholders take skuId, spuId and skuName in that order.
     */
    private static final String ROW = "{\"skuId\":%d,\"spuId\":%d,\"skuName\":\"%s\",\"spuName\":\"头像\",\"price\":10,\"status\":1}";

    @After
    public void signOut() {
        // Runs after each test, passed or failed, so the sign-in made in the test does not carry
        // into the next one.
        CommonUtil.loginOut();
    }

    @Test
    public void twoItemsAreBoughtAndOneDeleted() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"小鹿\",\"coin\":100}}");
            server.answer("/portal-api/mall/cart", cart(String.format(ROW, 101, 11, "月光A") + "," + String.format(ROW, 102, 12, "星光B")
                    + "," + String.format(ROW, 103, 13, "晨光C")));
            server.answer("/portal-api/mall/user/watermark/info", "{\"state\":{\"code\":200000},\"data\":{\"accountId\":\"7\",\"nickName\":\"小鹿\"}}");
            server.answer("/avg-portal-api/mall/order/create", "{\"state\":{\"code\":200000},\"data\":{\"payOrderId\":9001}}");
            server.answer("/portal-api/pay/order/9001/status", "{\"state\":{\"code\":200000},\"data\":{\"status\":1}}");
            server.answer("/avg-portal-api/mall/cart", "{\"state\":{\"code\":200000,\"message\":\"删除成功\"}}");
            MainActivity main = AppStart.startToMain();

            // As the home page's mall entry opens the mall; its cart entry opens the cart and orders page.
            MallHomePageFragment mall = new MallHomePageFragment(0);
            A13FragmentManager.getInstance().startPersonActivity(main, mall);
            Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            TestServer.tap(mall.getView().findViewById(R.id.shop_cart_enter));
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // container1 holds the tabbed list fragment; the cart tab is found among its child
            // fragments, and if none matches, cart stays null and the test fails at getView.
            AvatarMallListFragment lists = (AvatarMallListFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            AvatarShopCartEmebFragment cart = null;
            for (Fragment tab : lists.getChildFragmentManager().getFragments()) {
                if (tab instanceof AvatarShopCartEmebFragment) {
                    cart = (AvatarShopCartEmebFragment) tab;
                }
            }
            View view = cart.getView();
            RecyclerView list = view.findViewById(R.id.base_recycler_view);
            TestServer.await("the cart's rows", () -> row(list, "月光A") != null && row(list, "星光B") != null);

            // Buy: the first two rows, then 立即购买 once the user's watermark has come.
            TestServer.tap(row(list, "月光A").findViewById(R.id.select_fl));
            TestServer.tap(row(list, "星光B").findViewById(R.id.select_fl));
            // Two rows at 10 each: 10 + 10 = 20.
            assertEquals("20", TestServer.text(view.findViewById(R.id.tv_all_price)));
            // cart is reassigned inside the loop, so the lambda needs this effectively final copy.
            AvatarShopCartEmebFragment buyer = cart;
            TestServer.await("the user's watermark", () -> buyer.getUserWaterInfo() != null);
            // Answered before buying, so the reload after the order returns 103 and the newly
            // added 104 instead of the bought rows.
            server.answer("/portal-api/mall/cart", cart(String.format(ROW, 103, 13, "晨光C") + "," + String.format(ROW, 104, 14, "暮光D")));
            TestServer.tap(TestServer.find(view, "立即购买(2)"));
            TestServer.await("the bought dialog", () -> ShadowDialog.getLatestDialog() instanceof CartBuyAvatarSuccessDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            String order = server.bodies("/avg-portal-api/mall/order/create").get(0);
            // The order must carry both picked skuIds and not the unpicked 103; the body itself is
            // the failure message.
            assertTrue(order, order.contains("101") && order.contains("102") && !order.contains("103"));
            ShadowDialog.getLatestDialog().cancel(); // the back key
            // The cart reloads after the order: the row added meanwhile elsewhere shows.
            TestServer.await("the reloaded cart", () -> row(list, "月光A") == null && row(list, "暮光D") != null);

            // Delete: 管理, the last row, 删除(1) and the confirm.
            server.answer("/portal-api/mall/cart", cart(String.format(ROW, 104, 14, "暮光D")));
            TestServer.tap(lists.mTvCartManage);
            // In manage mode the list still holds the post-order reload, 103 and 104, until the
            // delete triggers another load.
            TestServer.await("the last row", () -> row(list, "晨光C") != null);
            TestServer.tap(row(list, "晨光C").findViewById(R.id.select_fl));
            TestServer.tap(TestServer.find(view, "删除(1)"));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof ShopCartDeleteConfirmDialog && confirm.isShowing());
            TestServer.tap(confirm.findViewById(R.id.btn_confirm));
            TestServer.await("the deleted row leaves", () -> row(list, "晨光C") == null);
            // Cart reads go to the /portal-api path, so the first body on this /avg-portal-api
            // path is the delete request, which must name skuId 103.
            String deleted = server.bodies("/avg-portal-api/mall/cart").get(0);
            assertTrue(deleted, deleted.contains("103"));
        }
    }

    /**
     * Wraps comma-joined rows in the success envelope with code 200000; an empty argument gives an
     * empty list.
     */
    private static String cart(String rows) {
        return "{\"state\":{\"code\":200000},\"data\":{\"list\":[" + rows + "]}}";
    }

    /** The row of the list showing name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only rows the RecyclerView has laid out are its children, so a row out of view is not
        // found; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
