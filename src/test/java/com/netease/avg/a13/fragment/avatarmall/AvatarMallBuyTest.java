/*
 * Runs four avatar-mall flows under Robolectric against a TestServer that answers each API path
 * with canned JSON. The flows are buying an avatar from the mall list, showing a tapped SKU's
 * price, and saving the user's own account as watermark from the watermark page and from the
 * watermark dialog. Each test signs in, answers the paths it needs, and starts the app at the main
 * activity. Every newly started activity is built from its recorded intent, since Robolectric does
 * not start it. Progress is awaited through visible views or recorded requests, and outcomes are
 * checked on view text and request bodies.
 */
package com.netease.avg.a13.fragment.avatarmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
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

import java.lang.reflect.Field;

/**
 * A signed-in user opens an avatar from the mall's list, buys it in the buy sheet, and once the order's
 * status comes back paid the sheet's button says the item is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarMallBuyTest {

    @After
    public void signOut() {
        // Runs after each test, passed or failed, so the sign-in made in one test does not carry
        // into the next.
        CommonUtil.loginOut();
    }

    @Test
    public void aPaidOrderMarksTheAvatarBought() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"小鹿\",\"coin\":100}}");
            // Only spu 11 is opened and has its detail answered below; spu 12 just fills the list.
            server.answer("/avg-portal-api/mall/spu", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":11,\"name\":\"月光头像\",\"minSkuPrice\":60,\"goodsType\":0},"
                    + "{\"id\":12,\"name\":\"星光头像\",\"minSkuPrice\":80,\"goodsType\":0}]}}");
            server.answer("/avg-portal-api/mall/spu/11", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,"
                    + "\"name\":\"月光头像\",\"goodsType\":0,\"leftTime\":0,\"minSkuPrice\":60,\"skuList\":["
                    + "{\"id\":101,\"name\":\"月光A\",\"goodsId\":201,\"price\":60},"
                    + "{\"id\":102,\"name\":\"月光B\",\"goodsId\":202,\"price\":60}]}}");
            server.answer("/avg-portal-api/mall/user/watermark/info", "{\"state\":{\"code\":200000},"
                    + "\"data\":{\"accountId\":\"7\",\"nickName\":\"小鹿\"}}");
            // Order creation returns payOrderId 9001, which keys the status path answered next;
            // that status 1 is what the test expects to turn the button to bought.
            server.answer("/avg-portal-api/mall/order/create", "{\"state\":{\"code\":200000},\"data\":{\"payOrderId\":9001}}");
            server.answer("/avg-portal-api/pay/order/9001/status", "{\"state\":{\"code\":200000},\"data\":{\"status\":1}}");
            MainActivity main = AppStart.startToMain();

            // As the home page's mall entry opens the mall.
            MallHomePageFragment mall = new MallHomePageFragment(0);
            A13FragmentManager.getInstance().startPersonActivity(main, mall);
            // The mall fragment runs in a PersonActivity built from the main activity's recorded
            // intent.
            Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            RecyclerView list = mall.getView().findViewById(R.id.base_recycler_view);
            TestServer.await("the mall's avatars", () -> row(list, "星光头像") != null && row(list, "月光头像") != null);
            row(list, "月光头像").performClick();

            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // container1 of the new page holds the detail fragment.
            AvatarMallDetailFragment detail = (AvatarMallDetailFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            // The wait ends once the content panel is visible, so the buy button is not pressed
            // before the detail has loaded.
            TestServer.await("the avatar's detail", () -> detail.mContentPanel.getVisibility() == View.VISIBLE);
            detail.getView().findViewById(R.id.btn_buy_avatar_cart).performClick();
            // The tap leaves the buy sheet as the newest dialog.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof BuyAvatarDialog && sheet.isShowing());
            // The sheet holds the user's watermark (answered on a network thread) before the user taps buy.
            Field watermark = BuyAvatarDialog.class.getDeclaredField("userWaterInfo");
            // userWaterInfo is read by reflection, and setAccessible lets the test read it
            // whatever its declared access.
            watermark.setAccessible(true);
            TestServer.await("the user's watermark", () -> get(watermark, sheet) != null);
            // The sheet's buy button has the same id as the detail's, so it is looked up in the
            // sheet.
            TextView buy = sheet.findViewById(R.id.btn_buy_avatar_cart);
            buy.performClick();

            TestServer.await("the bought state", () -> "该商品已购买".equals(TestServer.text(buy)));
            // One tap must create exactly one order, and the status of order 9001 must have been
            // requested at least once.
            assertEquals(1, server.requests("/avg-portal-api/mall/order/create").size());
            assertFalse(server.requests("/avg-portal-api/pay/order/9001/status").isEmpty());
        }
    }

    /** An avatar opened from the mall with no SKU chosen and no timed sale shows the price of the SKU the user taps. */
    @Test
    public void aTappedSkuShowsItsPrice() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.picture("/pic/a.png", 60, 60);
            // The preview URL is built on the host property so the SKU images load from the test
            // server.
            String pic = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"小鹿\",\"coin\":100}}");
            server.answer("/avg-portal-api/mall/spu", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":11,\"name\":\"月光头像\",\"minSkuPrice\":60,\"goodsType\":0}]}}");
            // The two SKUs differ in price, 60 and 80, so the shown value tells which one was
            // tapped.
            server.answer("/avg-portal-api/mall/spu/11", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,"
                    + "\"name\":\"月光头像\",\"goodsType\":0,\"leftTime\":0,\"minSkuPrice\":60,\"skuList\":["
                    + "{\"id\":101,\"name\":\"月光A\",\"goodsId\":201,\"price\":60,\"previewUrl\":\"" + pic + "\"},"
                    + "{\"id\":102,\"name\":\"月光B\",\"goodsId\":202,\"price\":80,\"previewUrl\":\"" + pic + "\"}]}}");
            MainActivity main = AppStart.startToMain();

            MallHomePageFragment mall = new MallHomePageFragment(0);
            A13FragmentManager.getInstance().startPersonActivity(main, mall);
            Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            RecyclerView list = mall.getView().findViewById(R.id.base_recycler_view);
            TestServer.await("the mall's avatar", () -> row(list, "月光头像") != null);
            row(list, "月光头像").performClick();
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            AvatarMallDetailFragment detail = (AvatarMallDetailFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            TextView price = detail.getView().findViewById(R.id.tv_price);
            TestServer.await("the avatar's detail", () -> detail.mContentPanel.getVisibility() == View.VISIBLE);
            // With no SKU chosen yet, the price view must not be shown.
            assertFalse(price.isShown());
            RecyclerView skus = detail.getView().findViewById(R.id.avatar_choose_recycler);
            // Waits until the first SKU row is laid out and visible, so the tap lands on a real
            // row.
            TestServer.await("the avatar's SKUs", () -> skus.getChildCount() > 0 && TestServer.seen(skus.getChildAt(0)));

            TestServer.tap(skus.getChildAt(0));
            // The first row is 月光A, so 60 must show; 80 would mean the second SKU had been taken.
            TestServer.await("the tapped SKU's price", () -> price.isShown() && "60".equals(price.getText().toString()));
        }
    }

    /** On the watermark page a saved QQ watermark switched to the user's own account is saved with the account's UID and name. */
    @Test
    public void theOwnAccountReplacesASavedQqWatermark() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"小鹿\",\"coin\":100}}");
            // The saved watermark has accountType 2 with UID 12345 and name 月亮, the QQ case the
            // page should fill in.
            server.answer("/avg-portal-api/mall/user/watermark/info", "{\"state\":{\"code\":200000},"
                    + "\"data\":{\"accountType\":2,\"accountId\":\"12345\",\"nickName\":\"月亮\"}}");
            MainActivity main = AppStart.startToMain();
            // Waiting for the user info means id 7 and name 小鹿 have arrived before the page opens;
            // the saved body is checked for exactly these.
            TestServer.await("the user's account", () -> AppConfig.sUserBean != null);
            // As the order list's 编辑 opens the watermark page.
            A13FragmentManager.getInstance().startActivity(main, new ModifyWaterMaskInfoFragment());
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // The UID field showing 12345 proves the saved QQ watermark was loaded before the
            // switch.
            TestServer.await("the saved QQ watermark", () -> "12345".equals(TestServer.text(page.findViewById(R.id.third_et_uid))));
            TestServer.tap(page.findViewById(R.id.ll_radio_yiciyuan));
            TestServer.tap(page.findViewById(R.id.btn_confirm));
            // The save posts to the same path the watermark was read from; the wait ends at the
            // first recorded body.
            TestServer.await("the watermark saved", () -> !server.bodies("/avg-portal-api/mall/user/watermark/info").isEmpty());
            String saved = server.bodies("/avg-portal-api/mall/user/watermark/info").get(0);
            // accountType 1 with accountId 7 and name 小鹿 must replace the QQ values of type 2.
            assertTrue(saved, saved.contains("\"accountType\":1") && saved.contains("\"accountId\":\"7\"") && saved.contains("小鹿"));
        }
    }

    /** In the watermark dialog a user who types a QQ account, then picks the own account again, saves the account's UID and name. */
    @Test
    public void theWatermarkDialogSavesTheOwnAccountAfterAQqOneIsTyped() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"小鹿\",\"coin\":100}}");
            // The saved watermark carries only type 2, with no UID or name, so the typed values
            // below are the only QQ ones in play.
            server.answer("/portal-api/mall/user/watermark/info", "{\"state\":{\"code\":200000},\"data\":{\"accountType\":2}}");
            MainActivity main = AppStart.startToMain();
            TestServer.await("the user's account", () -> AppConfig.sUserBean != null);
            // As the buy sheet opens it while it holds no watermark of the user's.
            WatermaskInfoDialog dialog = new WatermaskInfoDialog(main);
            dialog.show();
            EditText uid = dialog.findViewById(R.id.third_et_uid);
            // The UID field becoming visible shows the saved QQ type has been applied.
            TestServer.await("the saved QQ type", () -> TestServer.seen(uid));
            uid.setText("12345");
            ((EditText) dialog.findViewById(R.id.third_et_nickname)).setText("月亮");
            TestServer.tap(dialog.findViewById(R.id.ll_radio_yiciyuan));
            // This first confirm opens a second dialog, and that dialog's confirm is what sends
            // the save.
            TestServer.tap(dialog.findViewById(R.id.btn_confirm));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof WatermaskConfirmDialog && confirm.isShowing());
            TestServer.tap(confirm.findViewById(R.id.btn_confirm));
            TestServer.await("the watermark saved", () -> !server.bodies("/portal-api/mall/user/watermark/info").isEmpty());
            String saved = server.bodies("/portal-api/mall/user/watermark/info").get(0);
            // The typed 12345 and 月亮 must give way to accountType 1, accountId 7 and name 小鹿.
            assertTrue(saved, saved.contains("\"accountType\":1") && saved.contains("\"accountId\":\"7\"") && saved.contains("小鹿"));
        }
    }

    /**
     * Turns the checked IllegalAccessException into an IllegalStateException, so the read fits
     * inside an await condition.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of the list showing name, or null. */
    private static View row(RecyclerView list, String name) {
        // Scans only the RecyclerView's laid-out children and returns the first whose texts
        // include name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
