package com.netease.avg.a13.fragment.community;

import static com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest.OK;
import static com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest.community;
import static com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest.page;
import static com.netease.avg.a13.fragment.community.DynamicHomeMainFragmentTest.topics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.yq.common.adsdk.FreshAdProcess;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendedFeedAdTest {

    @Rule
    public final FreshAdProcess freshAdProcess = new FreshAdProcess();

    static final String INDEX = "/avg-portal-api/topic/index";

    static final String FEED_AD = "{\"ad_source\":1018,\"slotIdType\":2,\"slotId\":\"feed-1\","
            + "\"bidPrice\":\"2.00\",\"category\":\"EXPLOREFEEDNATIVE\",\"location\":\"10001\",\"req_uid\":\"feed-1\",\"extra_data\":{\"ylhToken\":\"t\"}}";

    /** The recommended feed asks the ad SDK for its feed ads and shows the winner as a row of the list. */
    @Test
    public void recommendedFeedShowsAFeedAdRow() throws Exception {
        feedShowsAnAdRow(FEED_AD);
    }

    /** An ad the server sends without a location still lets the feed show its other ad's row. */
    @Test
    public void anAdWithoutALocationLeavesTheFeedItsAdRow() throws Exception {
        feedShowsAnAdRow(FEED_AD + "," + FEED_AD.replace("\"location\":\"10001\",", "").replace("feed-1", "feed-2"));
    }

    /** A server video ad that comes with an empty size list still binds its card, with the video in it. */
    @Test
    public void aServerVideoAdWithAnEmptySizeListBindsItsCard() {
        ContextHelper.init(RuntimeEnvironment.getApplication());
        YQAdCardStyleView card = new YQAdCardStyleView(Robolectric.buildActivity(Activity.class).setup().get());
        card.bindView(new RewardFeedsAdInfo(0, new AdInfo(serverVideoAd())),
                new AdSceneBuilder.Builder("EXPLOREFEEDNATIVE", "10001", AdStyle.EXPLOREFEEDNATIVE, 0).build());
        assertEquals(1, ((ViewGroup) card.findViewById(com.netease.yq.common.adsdk.R.id.yq_ad_avg_video_container)).getChildCount());
    }

    /** A shown card bound again to another server ad reports the exposure of the ad it now shows, not the one before. */
    @Test
    public void aShownCardBoundToAnotherServerAdExposesThatAd() {
        ContextHelper.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YQAdCardStyleView card = new YQAdCardStyleView(activity);
        AdSceneBuilder scene = new AdSceneBuilder.Builder("EXPLOREFEEDNATIVE", "10001", AdStyle.EXPLOREFEEDNATIVE, 0)
                .addExtra("trackingExtData", "seen").build();
        AdInfo before = new AdInfo(serverVideoAd());
        AdInfo now = new AdInfo(serverVideoAd());
        card.bindView(new RewardFeedsAdInfo(0, before), scene);
        activity.setContentView(card, new ViewGroup.LayoutParams(400, 400));
        card.bindView(new RewardFeedsAdInfo(0, now), scene);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("seen", now.getTrackingExtData());
        assertNull(before.getTrackingExtData());
    }

    private static AdItem serverVideoAd() {
        AdItem item = new AdItem();
        item.setAdSource(AdInfo.AD_SOURCE_CHARGED);
        item.setCategory("EXPLOREFEEDNATIVE");
        item.setLocation("10001");
        item.setVideoURL("http://127.0.0.1:9/v.mp4");
        item.setResUrlDetail(new ArrayList<>());
        return item;
    }

    /** With feed ads on, the 关注 feed shows a first page too short to reach its ad places, with no ad row. */
    @Test
    public void theFocusFeedShowsAShortFirstPage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/config/app", OK + "\"data\":{\"topicAdConfig\":\"{\\\"navRecommandShowAd\\\":1}\"}}");
            server.answer(DynamicHomeMainFragmentTest.RECENTLY, topics());
            server.answer(DynamicHomeMainFragmentTest.RECENTLY + "?offset=0&limit=10", topics("Moon tale", "Star tale"));
            RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", Context.MODE_PRIVATE).edit()
                    .putBoolean(AppTokenUtil.WELFARE_CENTER, true).commit();
            AppStart.startToMain();
            TestServer.await("the app config kept", () -> !PreferenceUtil.getTopicAdConfig().isEmpty());
            DynamicHomeFocusFragment focus = (DynamicHomeFocusFragment) page(community(AppStart.startToMain()), 0);
            RecentlyTopicFragment list = (RecentlyTopicFragment) focus.getChildFragmentManager().findFragmentById(R.id.focus_container);
            TestServer.await("first page", () -> list.mAdapter.getDataSize() == 2);
            assertEquals(List.of("Moon tale", "Star tale"), DynamicHomeMainFragmentTest.titles(list.mAdapter.getData()));
        }
    }

    private static void feedShowsAnAdRow(String ads) throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/v1.1/yitou/madr_conf", "{\"response\":{\"locations\":[],\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            server.answer("/v1.1/yitou/madrs", "[{\"ads\":[" + ads + "]}]");
            server.answer("/avg-portal-api/config/app", OK + "\"data\":{\"topicAdConfig\":\"{\\\"navRecommandShowAd\\\":1}\"}}");
            server.answer("/avg-portal-api/topic/navigation", OK + "\"data\":[]}");
            server.answer(INDEX, topics());
            server.answer(INDEX + "?offset=0&limit=16", topics("Moon tale", "Star tale"));
            // The user keeps the welfare centre (and its ads) switched on in the settings.
            RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", Context.MODE_PRIVATE).edit()
                    .putBoolean(AppTokenUtil.WELFARE_CENTER, true).commit();
            // The feed takes its ad places from the app config kept when its page is built, as the main screen opens
            // and before that start's config comes: the user has started the app before, which kept them.
            AppStart.startToMain();
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);
            TestServer.await("the app config kept", () -> !PreferenceUtil.getTopicAdConfig().isEmpty());
            MainActivity main = AppStart.startToMain();
            DynamicHomeMainFragment community = community(main);
            DynamicHomePageFragment recommend = (DynamicHomePageFragment) page(community, 1);
            TestServer.await("first page", () -> recommend.mAdapter.getDataSize() >= 2);
            TestServer.await("the feed ad row", () -> adRowShown(recommend.mRecyclerView));
            assertTrue(server.requests("/v1.1/yitou/madrs").get(0).contains("category=EXPLOREFEEDNATIVE"));
        }
    }

    private static boolean adRowShown(RecyclerView list) {
        // The user scrolls to where the ad row stands (once its answer has come).
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == DynamicHomePageFragment.TYPE_TOPON_AD_ITEM) {
                list.scrollToPosition(i);
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View ad = list.getChildAt(i).findViewById(R.id.yq_dynamic_ad_view);
            if (ad != null && ad.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
