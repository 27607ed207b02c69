/*
 * Checks reward ads in the SDK's default request mode, and one abort case of the GDT interstitial
 * display. Two tests share playsAndRewards: the config sets request mode 0 and the madr list
 * offers one GDT (1018) slot of the given slotIdType, then the app starts through the SDK, plays a
 * reward ad and waits for the listener to hear a reward and a watched event, or a failure. The
 * third test builds a GdtInterstitialAdDisplay by hand, feeds it the network's exposure and close
 * as local broadcasts, and moves the main looper's clock itself to place the close before the
 * minimum show time.
 */
package com.netease.yq.common.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo;
import com.netease.yq.common.adsdk.reward.OnWatchListener;
import com.netease.yq.common.adsdk.reward.gdt.GdtInterstitialAdDisplay;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoDefaultModeTest {

    @Rule
    public final FreshAdProcess freshAdProcess = new FreshAdProcess();

    /** In the default request mode (0) the server's reward ad is bid for, shown and rewarded. */
    @Test
    public void defaultModeShowsTheServersRewardVideoAndRewardsIt() throws Exception {
        playsAndRewards(3);
    }

    /**
     * The same with an interstitial slot (4): its display, shown on the fetch thread, hears the
     * network's exposure, reward and close that come on the main thread.
     */
    @Test
    public void defaultModeShowsTheServersInterstitialAndRewardsIt() throws Exception {
        playsAndRewards(4);
    }

    /**
     * A GDT interstitial closed 0.4 s before its minimum time, without the network's reward, is an
     * abort, and the countdown tick still pending then grants nothing afterwards.
     */
    @Test
    public void interstitialClosedBeforeItsMinimumTimeIsNotRewardedAfterTheAbort() throws Exception {
        // The app is not started in this test, so the helper is given the application context
        // here.
        ContextHelper.init(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // A thread-safe list, since the listener may be called off the test thread.
        List<String> heard = new CopyOnWriteArrayList<>();
        AdItem item = new AdItem();
        item.setSlotId("i-1");
        item.setCategory("REWARDVIDEO");
        item.setLocation("10001");
        AdInfo ad = new AdInfo(item);
        // The display gets the network ad object with no listener of its own; its events arrive
        // only through the broadcasts below.
        new GdtInterstitialAdDisplay(main, new RewardAdInfo(new UnifiedInterstitialAD(main, "i-1", null), ad),
                new OnWatchListener() {
                    public void onPlayNextAd() { }
                    public void onWatchedSuccess(AdInfo adInfo, boolean needQueryServer) { heard.add("watched"); }
                    public void onAbortWatch(AdInfo adInfo) { heard.add("aborted"); }
                    public void onExchangeReward(AdInfo adInfo) { heard.add("reward"); }
                    public void onFetchedSuccess() { }
                    public void onFetchedFailure() { heard.add("failed"); }
                }).show();
        BroadCastHelper.getInstance().sendLocalBroadcast(new Intent("com.lofter.android.ylh.interstitial.onExposure"));
        // Advances the main clock to 400 ms short of the minimum: for a getMinShowSec() of 5 that
        // is 4600 ms, so the close lands at 4.6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ad.getMinShowSec() * 1000L - 400));
        BroadCastHelper.getInstance().sendLocalBroadcast(new Intent("com.lofter.android.ylh.interstitial.onClose"));
        // Two more seconds let any countdown tick still queued run; the assertion then requires
        // that it added no reward or watched event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[aborted]", heard.toString());
    }

    private static void playsAndRewards(int slotIdType) throws Exception {
        try (TestServer server = new TestServer()) {
            // The testConfig requestMode of 0 is the default mode, which the last assertion checks
            // is still set.
            server.answer(YQAdSdkTest.CONF, "{\"response\":{\"locations\":[],\"testConfig\":{\"requestMode\":0},"
                    + "\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            // The slotIdType argument picks the ad form: 3 a reward video, 4 an interstitial, as
            // the two tests pass.
            server.answer(YQAdSdkTest.MADR, "[{\"ads\":[{\"ad_source\":1018,\"slotIdType\":" + slotIdType + ",\"groupNum\":0,\"slotId\":\"video-1\","
                    + "\"bidPrice\":\"3.00\",\"category\":\"REWARDVIDEO\",\"location\":\"10001\",\"req_uid\":\"video-1\","
                    + "\"extra_data\":{\"ylhToken\":\"t\"}}]}]");
            // startSdk routes the SDK's HTTP to this server, resets process state, starts the app
            // and waits for the config request.
            MainActivity main = YQAdSdkTest.startSdk(server);
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
            List<String> heard = YQAdSdkTest.play(main);
            // && binds tighter than ||, so the wait ends on a failure, or once both a reward and a
            // watched event were heard.
            TestServer.await("the video watched and rewarded",
                    () -> heard.contains("failed") || heard.contains("reward") && heard.contains("watched"));
            // The heard list is the failure message, so a failed run shows what the listener did
            // hear.
            assertTrue(heard.toString(), !heard.contains("failed"));
            assertEquals(0, YQAdSdk.requestMode);
        }
    }
}
