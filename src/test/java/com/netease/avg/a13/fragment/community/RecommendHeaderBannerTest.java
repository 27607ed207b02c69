package com.netease.avg.a13.fragment.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class RecommendHeaderBannerTest {

    /**
     * The 推荐 feed's header shows its banner's picture (slideshow location 6) over its posts, and a finger's tap on it
     * opens its link.
     */
    @Test
    public void theRecommendHeadersBannerShowsItsPictureAndATapOpensItsLink() throws Exception {
        bannerTapOpensItsLink("");
    }

    /** A null ad before it is left out of the banner, and the tap still opens the shown picture's link. */
    @Test
    public void aTapOpensTheShownPicturesLinkPastANullAd() throws Exception {
        bannerTapOpensItsLink("null,");
    }

    private static void bannerTapOpensItsLink(String before) throws Exception {
        try (TestServer server = new TestServer()) {
            String host = System.getProperty(CommonUtil.HOST_PROPERTY);
            server.picture("/pic/a.png", 600, 300);
            // one banner: two would slide on their own after 5 s, and a slide that Robolectric never draws to its end takes the tap
            server.answer("/avg-portal-api/slideshow/location/6", DynamicHomeMainFragmentTest.OK + "\"data\":[" + before
                    + "{\"photo\":\"" + host + "/pic/a.png\",\"url\":\"/m/game/7\"}]}");
            // no hot topics: the feed shows its header once both they and the banner answer
            server.answer("/avg-portal-api/topic/scroll/bar", DynamicHomeMainFragmentTest.OK + "\"data\":{\"list\":[]}}");
            server.answer(DynamicHomeMainFragmentTest.INDEX, DynamicHomeMainFragmentTest.topics("Moon tale"));
            MainActivity main = AppStart.startToMain();
            DynamicHomeMainFragment community = DynamicHomeMainFragmentTest.community(main);
            View screen = main.getWindow().getDecorView();
            TestServer.await("the banner's picture", () -> {
                View recommend = DynamicHomeMainFragmentTest.page(community, 1).getView();
                BannerLayout banner = recommend == null ? null : recommend.findViewById(R.id.banner);
                ViewGroup pager = banner == null ? null : (ViewGroup) banner.getChildAt(0);
                return pager != null && TestServer.seen(pager) && IntStream.range(0, pager.getChildCount()).mapToObj(pager::getChildAt)
                        .anyMatch(page -> TestServer.seen(page) && ((ImageView) page).getDrawable() instanceof BitmapDrawable);
            });
            Rect banner = new Rect();
            DynamicHomeMainFragmentTest.page(community, 1).getView().findViewById(R.id.banner).getGlobalVisibleRect(banner);
            assertTrue(banner.toShortString(), banner.width() == 320 && banner.height() > 80);
            // the feed's first post under it
            TestServer.await("the first post", () -> TestServer.find(screen, "Moon tale") != null);
            GameDetailDragTest.touch(screen, banner.centerX(), banner.centerY(), banner.centerY());
            assertEquals(GameDetailFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }
}
