/*
 * Checks the home page's red-packet rain. The user is signed in, the rain's info and receive paths
 * are answered, and the main screen is started. The test waits until the info answer has been
 * handled, then posts ShowHomeRedPacketEvent on the default EventBus. It waits for the result
 * panel with the claimed coupon and checks that the claim carried the session's csrf token. The
 * @After sign-out resets the process-wide login state between tests.
 */
package com.netease.avg.a13.fragment.redpackets;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.event.ShowHomeRedPacketEvent;
import com.netease.avg.a13.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRedPacketRainTest {

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    private static final String RAIN = "/avg-portal-api/coupon/activity/red-bag-rain";

    @Test
    public void theHomePagesEventRainsThenClaimsThePrizesAndShowsThem() throws Exception {
        try (TestServer server = new TestServer()) {
            // Signing in before the main screen starts gives later requests the session's token,
            // which the last assertion expects to be csrf-1.
            AppStart.signIn();
            // pageConfig is a JSON string held inside the JSON answer, hence the escaped quotes;
            // its previewUrl is empty.
            server.answer(RAIN + "/info", "{\"state\":{\"code\":200000},\"data\":{\"receiveStatus\":0,"
                    + "\"bottomTip\":\"券已放入券包\",\"pageConfig\":\"{\\\"previewUrl\\\":\\\"\\\"}\"}}");
            server.answer(RAIN + "/receive", "{\"state\":{\"code\":200000},\"data\":[{\"id\":3,"
                    + "\"couponName\":\"五折券\",\"giftAmount\":5,\"expireTime\":1900000000000}]}");
            MainActivity main = AppStart.startToMain();
            // Its answer is kept on the HTTP thread, and the rain checks for it 1 s (test clock) after the event: a request
            // received is not yet an answer kept.
            TestServer.await("the rain's info", () -> !server.requests(RAIN + "/info").isEmpty()
                    && TestServer.handled(RAIN + "/info"));

            // The event is posted only after the info answer is handled, as the comment above
            // requires.
            EventBus.getDefault().post(new ShowHomeRedPacketEvent(true));
            View window = main.getWindow().getDecorView();
            // The coupon's name must be somewhere in the window's views, and the result layout
            // must be visible.
            TestServer.await("the result panel with the prize", () -> texts(window).contains("五折券")
                    && window.findViewById(R.id.raining_result_layout).getVisibility() == View.VISIBLE);
            assertTrue(server.requests(RAIN + "/receive").get(0).contains("csrf_token=csrf-1"));
        }
    }
}
