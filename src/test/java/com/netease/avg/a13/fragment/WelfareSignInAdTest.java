/*
 * Tests the sign-in ad card in the welfare centre's two sign-in dialogs. startWithTheSignInAd()
 * answers the ad config and ad routes, starts the app and waits for GdtAdManager to initialize. It
 * then requests the REWARDVIDEO 10000 ad through YQAdSdk and asserts that slot sign-1 is ready.
 * The first test shows the older dialog with ten stages, taps the ad card and waits for the bean's
 * adBonus to become -1 and for the ad view request. The second shows the newer dialog with seven
 * stages and checks that today's mission is requested exactly once.
 */
package com.netease.avg.a13.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.FreshAdProcess;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareSignInAdTest {

    /**
     * JUnit makes a new test instance for each test method, so this rule is a new object for every
     * test.
     */
    @Rule
    public final FreshAdProcess freshAdProcess = new FreshAdProcess();

    /**
     * The welfare centre fetches its sign-in ad (REWARDVIDEO 10000) before opening the day's sign-in
     * dialog; the dialog shows the ad's card, and a tap on it signs in and claims the ad's reward.
     */
    @Test
    public void signInDialogShowsTheAdCardAndClaimsItsReward() throws Exception {
        try (TestServer server = new TestServer()) {
            // The ad view reply grants 20 coins, the same as the adBonus given to the dialog
            // below.
            server.answer("/avg-portal-api/ad/sdk/view", "{\"state\":{\"code\":200000},\"data\":{\"yqCoin\":20}}");
            MainActivity main = startWithTheSignInAd(server);

            // Today's sign-in mission as the welfare list gives it: not signed yet, ten stages.
            StringBuilder stages = new StringBuilder();
            // Builds the comma-separated stage objects, with the comma written only before items
            // after the first. Day 1 gives {"stage":"1天","yqCoin":5} and day 2 adds
            // ,{"stage":"2天","yqCoin":5}.
            for (int day = 1; day <= 10; day++) {
                stages.append(day > 1 ? "," : "").append("{\"stage\":\"").append(day).append("天\",\"yqCoin\":5}");
            }
            WelfareListBean.DataBean today = new Gson().fromJson("{\"type\":1,\"status\":0,\"adBonus\":20,\"bar\":[" + stages + "]}",
                    WelfareListBean.DataBean.class);
            // The callbacks do nothing; the test observes the bean and the server instead.
            WelfareCenterDayActiveDialog dialog = new WelfareCenterDayActiveDialog(main, today, new WelfareCenterDayActiveDialog.Callback() {
                public void sigin() { }
                public void reward() { }
                public void rewardSigin() { }
            });
            dialog.show();
            ViewGroup adContainer = dialog.findViewById(R.id.sigin_in_ad_container);
            TestServer.await("the ad card shown", () -> adContainer.getChildCount() > 0);
            // Taps the container's last child, the ad card added most recently.
            adContainer.getChildAt(adContainer.getChildCount() - 1).performClick();
            // The test waits on the same bean it passed in, so the claim must mutate that object,
            // setting adBonus to -1.
            TestServer.await("the ad's reward claimed", () -> today.getAdBonus() == -1);
            assertFalse(server.requests("/avg-portal-api/ad/sdk/view").isEmpty());
        }
    }

    /**
     * The new sign-in dialog, opened as the H5 welfare page opens it (after its sign-in ad is
     * fetched), asks for today's mission once and renders the reply: the ad's card.
     */
    @Test
    public void newSignInDialogAsksTheMissionOnceAndShowsTheAdCard() throws Exception {
        try (TestServer server = new TestServer()) {
            StringBuilder stages = new StringBuilder();
            for (int day = 1; day <= 7; day++) {
                stages.append(day > 1 ? "," : "").append("{\"stage\":\"").append(day).append("天\",\"yqCoin\":5}");
            }
            // Today's mission reply, built from the same seven stages as the bean handed to the
            // dialog.
            server.answer("/avg-portal-api/welfare/mission/1", "{\"state\":{\"code\":200000},\"data\":{\"type\":1,\"status\":0,\"curStageAmount\":0,\"bar\":[" + stages + "]}}");
            MainActivity main = startWithTheSignInAd(server);

            WelfareListBean.DataBean today = new Gson().fromJson("{\"type\":1,\"status\":0,\"bar\":[" + stages + "]}", WelfareListBean.DataBean.class);
            WelfareCenterDayActiveDialogNew dialog = new WelfareCenterDayActiveDialogNew(main, today, "4.00", new WelfareCenterDayActiveDialogNew.Callback() {
                public void reward() { }
                public void sigin() { }
                public void rewardSigin() { }
                public void close() { }
                public void scrollElementTo() { }
            });
            dialog.show();
            ViewGroup adContainer = dialog.findViewById(R.id.sigin_in_ad_container);
            TestServer.await("the ad card shown", () -> adContainer.getChildCount() > 0);
            // Keyed with the trailing '?', the form the mission request is recorded under; a
            // second fetch would make the count 2.
            assertEquals(1, server.requests("/avg-portal-api/welfare/mission/1?").size());
        }
    }

    /** Starts the app and fetches the sign-in ad (REWARDVIDEO 10000), as the welfare pages do before their sign-in dialog. */
    private static MainActivity startWithTheSignInAd(TestServer server) throws Exception {
        // The config maps adSource 1018 to an app id. The ad reply offers one ad from that source,
        // with the same category and location the request below asks for.
        server.answer("/v1.1/yitou/madr_conf", "{\"response\":{\"locations\":[],\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
        server.answer("/v1.1/yitou/madr", "[{\"ads\":[{\"ad_source\":1018,\"slotIdType\":2,\"slotId\":\"sign-1\","
                + "\"bidPrice\":\"2.00\",\"category\":\"REWARDVIDEO\",\"location\":\"10000\",\"req_uid\":\"sign-1\",\"extra_data\":{\"ylhToken\":\"t\"}}]}]");
        MainActivity main = AppStart.startToMain();
        // The ad is requested only after the network SDK reports it is initialized.
        TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
        // A one-element array lets the anonymous listener store its result, since it can only
        // capture effectively final locals.
        String[] heard = new String[1];
        YQAdSdk.requestAndGetSignInAdView(main, "REWARDVIDEO", "10000", new YQAdSdk.OnYQRewardSignInAdListener() {
            public void onAdReady(AdInfo adInfo, RewardFeedsAdInfo rewardFeedsAdInfo) { heard[0] = "ready " + adInfo.getSlotId(); }
            public void onAdError(String msg) { heard[0] = "error " + msg; }
        });
        // Waits for either callback, then asserts success; on an error, the failure message shows
        // the SDK's error text.
        TestServer.await("the sign-in ad fetched", () -> heard[0] != null);
        assertEquals("ready sign-1", heard[0]);
        return main;
    }
}
