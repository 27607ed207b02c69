package com.netease.avg.a13.fragment.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RechargeBalanceTest {

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    private static final String INFO = "/avg-portal-api/user/info";

    /** The recharge page opened from the wallet shows in its header the balance of its own user answer. */
    @Test
    public void theHeaderShowsTheBalanceOfTheLatestAnswer() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer(INFO, user(20));
            MainActivity main = AppStart.startToMain();
            MyWalletFragment wallet = new MyWalletFragment();
            A13FragmentManager.getInstance().startActivity(main, wallet);
            Activity walletPage = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // The start loads the kept login's user too: the wallet's own answer is the second.
            TestServer.await("the wallet's user", () -> server.requests(INFO).size() == 2 && TestServer.handled(INFO)
                    && AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() == 20);

            // The balance has changed since (a recharge elsewhere): the recharge page's own answer gives it.
            server.answer(INFO, user(25));
            wallet.getView().findViewById(R.id.recharge).performClick();
            RechargeFragment recharge = (RechargeFragment) A13FragmentManager.getCurrentFragment();
            Robolectric.buildActivity(RechargeActivity.class, shadowOf(walletPage).getNextStartedActivity()).setup();
            TestServer.await("the balance of 25", () -> TestServer.text(recharge.mMoneyView).endsWith("次元币余额：25.0"));
        }
    }

    /** The coin page recreated by the system (a rotation) still shows the spending in its 消费记录 list. */
    @Test
    public void theSpendingListKeepsItsTypeWhenTheCoinPageIsRecreated() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer(INFO, user(20));
            server.answer("/portal-api/charge/order", "{\"state\":{\"code\":200000},\"data\":[{\"chargeMethodName\":\"微信充值\",\"coin\":61}]}");
            server.answer("/portal-api/pay/order", "{\"state\":{\"code\":200000},\"data\":[{\"gameName\":\"月光物语\",\"payTypeName\":\"购买\",\"coin\":37}]}");
            MainActivity main = AppStart.startToMain();
            MyWalletFragment wallet = new MyWalletFragment();
            A13FragmentManager.getInstance().startActivity(main, wallet);
            Activity walletPage = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            TestServer.await("the wallet's user", () -> server.requests(INFO).size() == 2 && TestServer.handled(INFO));
            wallet.getView().findViewById(R.id.coin_layout).performClick();
            ActivityController<ShareActivity> coins = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(walletPage).getNextStartedActivity()).setup();
            coins.recreate();
            View page = coins.get().getWindow().getDecorView();
            TestServer.tap(TestServer.find(page, "消费记录"));
            TestServer.slide(coins.get().findViewById(R.id.viewpager), 1);
            // A spending row (-37), not the charge row (+61).
            TestServer.await("the spending", () -> TestServer.texts(page).contains("37"));
        }
    }

    private static String user(int coins) {
        return "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"小鹿\",\"coin\":" + coins
                + ",\"coinDecimal\":" + coins + ".0}}";
    }
}
