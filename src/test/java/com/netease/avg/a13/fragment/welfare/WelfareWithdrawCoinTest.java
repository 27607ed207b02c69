/*
 * Robolectric tests of the withdraw screen, run against a local TestServer that answers the
 * welfare endpoints with canned JSON. Each test answers the exchange list, starts the app's main
 * screen, has A13FragmentManager start a WelfareWithdrawFragment, then builds the started
 * A13FragmentActivity and reads the texts under its decor view. The first test checks that coin
 * amounts, cash labels and a tip appear. The second leaves the balance request without an answer
 * and checks that tapping an exchange sends no coin request.
 */
package com.netease.avg.a13.fragment.welfare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.WelfareWithdrawFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelfareWithdrawCoinTest {

    @Test
    public void theWithdrawScreenListsItsCoinExchanges() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/welfare/exchange", "{\"state\":{\"code\":200000},\"data\":{\"adCoinList\":["
                    + "{\"id\":1,\"coinV2\":100,\"cash\":1,\"tipV2\":\"限时\"},{\"id\":2,\"coinV2\":250,\"cash\":2.5}]}}");
            MainActivity main = AppStart.startToMain();
            // The welfare centre's withdraw entry.
            A13FragmentManager.getInstance().startActivity(main, new WelfareWithdrawFragment());
            // Robolectric does not launch a started activity by itself, so the screen only runs
            // once it is built from the intent that the main activity recorded.
            View screen = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get().getWindow().getDecorView();

            // The exchange list comes from the server after setup, so the test polls. Traced from
            // the answer: cash 1 and 2.5 become "1元兑换" and "2.5元兑换", and only the first entry
            // carries the tip "限时".
            TestServer.await("the coin exchanges", () -> TestServer.texts(screen).containsAll(List.of("100", "250")));
            List<String> texts = TestServer.texts(screen);
            assertTrue(texts.toString(), texts.containsAll(List.of("1元兑换", "2.5元兑换", "限时")));
        }
    }

    /** An exchange tapped while the balance has not come (its request failed) sends nothing and leaves the screen as it was. */
    @Test
    public void anExchangeTappedWithoutTheBalanceSendsNothing() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/welfare/exchange", "{\"state\":{\"code\":200000},\"data\":{\"adCoinList\":["
                    + "{\"id\":1,\"coinV2\":100,\"cash\":1}]}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new WelfareWithdrawFragment());
            View screen = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                    .setup().get().getWindow().getDecorView();
            // No answer is set for the mission path, so that request fails. The wait needs the
            // request to be both sent and handled, so the tap below meets a balance that has
            // failed rather than one still pending.
            TestServer.await("the coin exchange and the failed balance", () -> TestServer.texts(screen).contains("1元兑换")
                    && !server.requests("/avg-portal-api/welfare/mission").isEmpty() && TestServer.handled("/avg-portal-api/welfare/mission"));

            TestServer.tap(TestServer.find(screen, "1元兑换"));
            // The coin path's request list stays empty, and the exchange's label is still on
            // screen.
            assertTrue(server.requests("/avg-portal-api/welfare/exchange/coin").isEmpty());
            assertTrue(TestServer.texts(screen).contains("1元兑换"));
        }
    }
}
