/*
 * Robolectric test that an image passed to AdvCacheUtils.showImage is fetched from the local
 * TestServer, checked by waiting until the server has logged a request for its path.
 */
package com.netease.yq.common.adsdk.tools.utils;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvCacheImageTest {

    /** An ad's image goes through the image loader (its URL makers ready at first use) to the server. */
    @Test
    public void anAdsImageIsRequestedThroughTheImageLoader() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            ImageView image = new ImageView(main);
            ((ViewGroup) main.findViewById(android.R.id.content)).addView(image, new ViewGroup.LayoutParams(100, 100));
            // The host comes from the CommonUtil.HOST_PROPERTY system property, which the checks
            // below expect to point at this server.
            AdvCacheUtils.showImage(image, System.getProperty(CommonUtil.HOST_PROPERTY) + "/ad/banner.png", null, null);
            // Loading runs asynchronously, so the test polls until the server has seen the
            // request.
            TestServer.await("the image request", () -> !server.requests("/ad/banner.png").isEmpty());
            assertEquals("/ad/banner.png", server.requests("/ad/banner.png").get(0));
        }
    }
}
