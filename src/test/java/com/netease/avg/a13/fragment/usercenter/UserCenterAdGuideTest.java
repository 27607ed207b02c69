/*
 * Signs in, serves the centre info and an AES-encoded video-ad config from a local TestServer,
 * opens the user centre through the main screen, and waits until the coin guide is found and seen.
 * Positions are compared in window coordinates taken by rect, which also fails the test on any
 * part not shown. The guide is then closed with a single-point touch. tearDown signs out so that
 * the sign-in here does not carry into other tests.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.AESUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** MainFragment's coin guide over the 个人中心 coin-reward entry. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterAdGuideTest {

    @After
    public void tearDown() {
        CommonUtil.loginOut();
    }

    /**
     * Signed in, 个人中心 opened with the video settings answered: the guide's background, title, progress and button lie
     * over the coin entry, at its screen y, inside the window; a finger's tap on its close removes it.
     */
    @Test
    public void theCoinGuideLiesOverItsEntryAndItsCloseRemovesIt() throws Exception {
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            // The coin entry right under the user's header, above the tab bar.
            server.answer("/avg-portal-api/personal/center/info",
                    "{\"state\":{\"code\":200000},\"data\":{\"userCenterModuleRank\":[2,11,3,5],\"userInfo\":{\"id\":42,\"userName\":\"小鹿\"}}}");
            // The config's data is a string encrypted with AESUtil, so the app must decode it
            // before it can read the title, tips, button text and day counts.
            server.answer("/avg-portal-api/personal/center/videoAd/config/v2", "{\"state\":{\"code\":200000},\"data\":\""
                    + AESUtil.aes128Encode("{\"title\":\"看视频领次元币\",\"tips\":\"0.3次元币\",\"unFinishButton\":\"去观看\","
                    + "\"dayTimes\":1,\"dayTimesLimit\":5}") + "\"}");
            MainActivity main = AppStart.startToMain();
            UserCenterFragmentNew center = UserCenterFragmentNewTest.openUserCenter(main);
            View screen = main.getWindow().getDecorView();
            TestServer.await("the guide", () -> screen.findViewById(R.id.ad_guide_coin_layout) != null
                    && TestServer.seen(screen.findViewById(R.id.ad_guide_coin_layout)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the guide laid out with its words

            // Found by its title text; two parents up is the whole entry, whose top the guide's
            // background must match.
            View entry = (View) TestServer.find(center.mModuleContainer, "看视频领次元币").getParent().getParent();
            View guide = screen.findViewById(R.id.ad_guide_coin_layout);
            Rect background = rect(guide.findViewById(R.id.user_center_ad_bg));
            assertEquals(rect(entry).top, background.top);
            assertTrue(background.toString(), background.bottom <= screen.getHeight());
            assertEquals("看视频领次元币", TestServer.text((TextView) guide.findViewById(R.id.watch_tip_1)));
            // Built from the config's dayTimes 1 and dayTimesLimit 5.
            assertEquals("(1 / 5)", TestServer.text((TextView) guide.findViewById(R.id.watch_tip_2)));
            assertEquals("去观看", TestServer.text((TextView) guide.findViewById(R.id.watch_btn_text)));
            // The config's tips 0.3次元币 after a fixed 最低可领 prefix.
            assertEquals("最低可领0.3次元币", TestServer.text((TextView) guide.findViewById(R.id.ad_claim_pre)));
            // Each part's rectangle must lie wholly inside the background's, all in window
            // coordinates.
            for (int id : new int[] {R.id.watch_tip_1, R.id.watch_tip_2, R.id.watch_btn, R.id.ad_claim_layout}) {
                Rect part = rect(guide.findViewById(id));
                assertTrue(part + " in " + background, background.contains(part));
            }

            Rect close = rect(screen.findViewById(R.id.ad_guide_btn));
            // Down and up land at the same y, so the touch is a tap rather than a drag.
            GameDetailDragTest.touch(screen, close.centerX(), close.centerY(), close.centerY());
            assertFalse("the guide closed", TestServer.seen(guide));
        }
    }

    /** Where view lies in the window, shown. */
    private static Rect rect(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, so this fails on
        // a hidden or fully clipped view and names it.
        assertTrue(String.valueOf(view), view.isShown() && view.getGlobalVisibleRect(rect));
        return rect;
    }
}
