package com.netease.yq.common.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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

    private static void playsAndRewards(int slotIdType) throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(YQAdSdkTest.CONF, "{\"response\":{\"locations\":[],\"testConfig\":{\"requestMode\":0},"
                    + "\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            server.answer(YQAdSdkTest.MADR, "[{\"ads\":[{\"ad_source\":1018,\"slotIdType\":" + slotIdType + ",\"groupNum\":0,\"slotId\":\"video-1\","
                    + "\"bidPrice\":\"3.00\",\"category\":\"REWARDVIDEO\",\"location\":\"10001\",\"req_uid\":\"video-1\","
                    + "\"extra_data\":{\"ylhToken\":\"t\"}}]}]");
            MainActivity main = YQAdSdkTest.startSdk(server);
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
            List<String> heard = YQAdSdkTest.play(main);
            TestServer.await("the video watched and rewarded",
                    () -> heard.contains("failed") || heard.contains("reward") && heard.contains("watched"));
            assertTrue(heard.toString(), !heard.contains("failed"));
            assertEquals(0, YQAdSdk.requestMode);
        }
    }
}
