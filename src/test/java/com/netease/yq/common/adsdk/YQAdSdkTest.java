package com.netease.yq.common.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.avg.a13.A13AdSdkConfigImpl;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.jsbridge.BridgeWebView;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo;
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class YQAdSdkTest {

    static final String CONF = "/v1.1/yitou/madr_conf";
    static final String MADR = "/v1.1/yitou/madr";
    static final String MADRS_SDK = "/v1.1/yitou/madrs_sdk";
    static final String MADRS_API = "/v1.1/yitou/madrs_api";

    @Test
    public void startsOnTheAgreementAndAppliesTheServerConfig() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(CONF, "{\"response\":{\"locations\":[],\"dspAppInfos\":[],"
                    + "\"timeoutConfig\":{\"adLoadTimeoutMs\":4321},\"testConfig\":{\"requestMode\":1}}}");
            startSdk(server);
            TestServer.await("the config applied", () -> YQAdSdk.requestMode == 1);
            List<String> sent = server.requests(CONF);
            assertEquals(sent.toString(), 1, sent.size());
            assertTrue(sent.get(0), sent.get(0).contains("app=Y8KJDFYR") && sent.get(0).contains("platform=android"));
            assertEquals(4321, AdConfigManager.getAdLoadTimeoutMs());
            assertEquals(1, AdPreferenceHelper.getRequestMode());
        }
    }

    @Test
    public void showsTheHighestBiddingRewardVideoThroughItsNetwork() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(CONF, "{\"response\":{\"locations\":[],\"testConfig\":{\"requestMode\":1},"
                    + "\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            server.answer(MADRS_SDK, "[{\"ads\":[" + gdtReward("low", "1.00") + ","
                    + gdtReward("first-of-tie", "3.00") + "," + gdtReward("second-of-tie", "3.00") + "]}]");
            server.answer(MADRS_API, "[]");
            MainActivity main = startSdk(server);
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
            Tracked tracked = new Tracked();
            List<String> heard = play(main);
            TestServer.await("the video fetched", () -> heard.contains("fetched"));
            // The winner is shown: its exposure (ad-82) and its reward (ad-89) are tracked.
            TestServer.await("the reward reached", () -> tracked.slots("ad-89").contains("first-of-tie"));
            // The network's reward and close come after the show: the listener hears both.
            TestServer.await("the listener rewarded", () -> heard.contains("reward") && heard.contains("watched"));
            assertEquals(List.of("first-of-tie"), tracked.slots("ad-82"));
            String sent = server.requests(MADRS_SDK).get(0);
            assertTrue(sent, sent.contains("category=REWARDVIDEO") && sent.contains("location=10001"));
        }
    }

    @Test
    public void showsTheRewardVideoListedAfterAnAdWithNoRewardTask() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(CONF, "{\"response\":{\"locations\":[],\"testConfig\":{\"requestMode\":1},"
                    + "\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            server.answer(MADRS_SDK, "[{\"ads\":[" + gdtReward("gamma", "5.00").replace("1018", "1052") + ","
                    + gdtReward("known", "3.00") + "]}]");
            server.answer(MADRS_API, "[]");
            MainActivity main = startSdk(server);
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
            List<String> heard = play(main);
            TestServer.await("the fetch ended", () -> heard.contains("fetched") || heard.contains("failed"));
            assertTrue(heard.toString(), heard.contains("fetched"));
        }
    }

    @Test
    public void reportsAFailedFetchWhenBothAdListsFail() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(CONF, "{\"response\":{\"locations\":[],\"dspAppInfos\":[],\"testConfig\":{\"requestMode\":1}}}");
            MainActivity main = startSdk(server);
            TestServer.await("the config applied", () -> YQAdSdk.requestMode == 1);
            List<String> heard = play(main);
            TestServer.await("the fetch failure", () -> heard.contains("failed"));
            assertEquals(1, server.requests(MADRS_SDK).size());
            assertEquals(1, server.requests(MADRS_API).size());
            assertTrue(heard.toString(), !heard.contains("fetched"));
        }
    }

    @Test
    public void fetchesTheHighestBiddingSplashAdOnAHotBoot() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(CONF, "{\"response\":{\"locations\":[],\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            server.answer(MADR, "[{\"ads\":[" + gdtSplash("low", "1.00") + "," + gdtSplash("high", "2.00") + "]}]");
            startSdk(server);
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
            // What YQAdSdk's lifecycle hook does when the app comes back to the foreground.
            SplashAdInfo[] fetched = new SplashAdInfo[1];
            SplashAdFetcher fetcher = SplashAdFetcher.Companion.getInstance();
            fetcher.resetBeforeRequest();
            fetcher.fetchAdWithHorseRacing(RuntimeEnvironment.getApplication(), true,
                    AggregationAdUtil.INSTANCE.genSplashSetting(true, (int) AdPreferenceHelper.getWaitTimeForColdBoot(),
                            (int) AdPreferenceHelper.getWaitTimeForHotBoot()), info -> fetched[0] = info);
            TestServer.await("the splash ad fetched", () -> fetched[0] != null);
            assertEquals("high", fetched[0].getAdInfo().getSlotId());
            String sent = server.requests(MADR + "?").get(0);
            assertTrue(sent, sent.contains("category=STARTUP") && sent.contains("location=1"));
        }
    }

    /** An ad with a video tracking entry, kept and read back twice as the SDK's ad cache does, keeps that one entry. */
    @Test
    public void anAdKeptAndReadBackTwiceKeepsOneTrackingEntry() {
        AdItem item = AdUtil.fromJSON("{\"eventTrack\":[{\"monitor\":\"m\",\"trackMap\":{\"start\":[\"http://127.0.0.1:9/start\"]}}]}");
        item = AdUtil.fromJSON(AdUtil.toJson(AdUtil.fromJSON(AdUtil.toJson(item))));
        assertEquals(1, item.getEventTrackItems().size());
        assertEquals(1, item.getVideoMonitors().size());
    }

    /** A reward's answer to a loaded H5 page, sent from another thread, reaches the page. */
    @Test
    public void anAnswerSentFromAnotherThreadReachesTheLoadedPage() throws Exception {
        BridgeWebView page = loadedPage();
        Thread answer = new Thread(() -> page.callHandler("playAdCallback", "done"));
        answer.start();
        answer.join();
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script != null && script.contains("done"));
    }

    /** An answer whose data holds an apostrophe reaches the page as one whole script string. */
    @Test
    public void anAnswerWithAnApostropheKeepsItsScriptWhole() {
        BridgeWebView page = loadedPage();
        page.callHandler("playAdCallback", "it's done");
        assertEquals("javascript:NEJSBridge._handleMessageFromNative('{\\\"data\\\":\\\"it\\'s done\\\","
                + "\\\"handlerName\\\":\\\"playAdCallback\\\"}');", shadowOf(page).getLastEvaluatedJavascript());
    }

    /** An H5 page's bridge in a shown screen, after the page told it that it has loaded. */
    private static BridgeWebView loadedPage() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView page = new BridgeWebView(screen);
        screen.setContentView(page);
        page.getRealWebViewClient().shouldOverrideUrlLoading(page, "nejb://nejb_loaded");
        return page;
    }

    /** A full-screen splash slot of the GDT network (1018) at a server price. */
    private static String gdtSplash(String slotId, String price) {
        return "{\"ad_source\":1018,\"slotIdType\":1,\"slotId\":\"" + slotId + "\",\"bidPrice\":\"" + price
                + "\",\"category\":\"STARTUP\",\"location\":\"1\",\"req_uid\":\"" + slotId
                + "\",\"extra_data\":{\"ylhToken\":\"t-" + slotId + "\"}}";
    }

    /** Plays a reward video as the app's screens do; returns what its listener hears. */
    static List<String> play(MainActivity main) {
        List<String> heard = new CopyOnWriteArrayList<>();
        YQAdSdk.playRewardAdForYCY(main, new AdRewardBuilder.Builder("REWARDVIDEO", "10001", "", "", 1).build(),
                new YQAdSdk.OnYQRewardAdListener() {
                    public void onWatchedSuccess(AdInfo adInfo, boolean isPlaySuccess) { heard.add("watched"); }
                    public void onAbortWatch() { heard.add("aborted"); }
                    public void onFetchedSuccess() { heard.add("fetched"); }
                    public void onFetchedFailure() { heard.add("failed"); }
                    public void queryReward(AdInfo adInfo) { heard.add("query"); }
                    public void exchangeReward(AdInfo adInfo) { heard.add("reward"); }
                    public void onPlayNextAd() { heard.add("next"); }
                    public void showLoading() { }
                    public void dismissLoading() { }
                });
        return heard;
    }

    /** A reward video slot of the GDT network (1018) at a server price, in the client bidding group. */
    private static String gdtReward(String slotId, String price) {
        return "{\"ad_source\":1018,\"slotIdType\":3,\"groupNum\":0,\"slotId\":\"" + slotId + "\",\"bidPrice\":\"" + price
                + "\",\"category\":\"REWARDVIDEO\",\"location\":\"10001\",\"req_uid\":\"" + slotId + "\"}";
    }

    /** The app's own SDK config, also keeping the SDK's tracked events (id and slotId). */
    static final class Tracked extends A13AdSdkConfigImpl {
        private final List<String> events = new CopyOnWriteArrayList<>();

        Tracked() {
            YQAdSdk.sConfig = this;
        }

        @Override
        public void track(String eventId, Map<String, String> map) {
            events.add(eventId + " " + (map == null ? null : map.get("slotId")));
            super.track(eventId, map);
        }

        List<String> slots(String eventId) {
            List<String> slots = new ArrayList<>();
            for (String event : events) {
                if (event.startsWith(eventId + " ")) {
                    slots.add(event.substring(eventId.length() + 1));
                }
            }
            return slots;
        }
    }

    /**
     * Starts the app through the agreement (AgreeProtocolActivity starts the SDK), as a new process
     * would, and waits for the config the SDK asks for.
     */
    static MainActivity startSdk(TestServer server) throws Exception {
        routeAdRequestsToTestServer();
        freshProcess();
        MainActivity main = AppStart.startToMain();
        TestServer.await("the config asked for", () -> !server.requests(CONF).isEmpty());
        return main;
    }

    /**
     * Hands the SDK a client (AdManager.setHttpClient, its own HTTP setting) that maps the ad
     * hosts to the test server the way the app maps its own hosts (CommonUtil.checkUrl). A request
     * with no test server to go to (e.g. one still running after its test) fails at once.
     */
    static void routeAdRequestsToTestServer() {
        AdManager.getInstance().setHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            String local = CommonUtil.checkUrl(url);
            if (local.equals(url)) {
                throw new IOException("no test server for " + url);
            }
            return chain.proceed(chain.request().newBuilder().url(local).build());
        }).build());
    }

    /**
     * The SDK's start and config gates, and the agreement store the app caches, are process-wide;
     * this puts them back as a new process of a new install has them.
     */
    public static void freshProcess() throws Exception {
        set(PreferenceUtil.class, "sPreferences", null);
        set(YQAdSdk.class, "hasStarted", false);
        set(ServerAdFetcher.class, "lastRequestTime", 0L);
        YQAdSdk.requestMode = 0;
        MainActivity.sAdFlag = 0;
        YQAdSdk.destroyRewardAd();
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
