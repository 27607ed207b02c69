package com.netease.avg.a13.fragment.avg3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.FansUserIconView;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Avg3DGameDetailTabsTest {

    /**
     * A game whose source type is neither 1 nor 2 opens the 3D detail: from the home feed's rank row it shows its name
     * and its 粉丝榜's five fans whole, a drag brings its tab bar inside the window, and 评论 switches to the comments
     * with their 写评论 field.
     */
    @Test
    public void aThreeDGameShowsItsNameAndSwitchesToItsComments() throws Exception {
        try (TestServer server = new TestServer()) {
            // with its fans (three of all time, two of the week), their avatars served
            server.picture("/pic/a.png", 60, 60);
            String fan = "{\"id\":1,\"userName\":\"Lan\",\"avatar\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}";
            server.answer("/avg-portal-api/game/11/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,\"gameName\":\"月光\","
                    + "\"subtitle\":\"夜色故事\",\"sourceType\":4,\"commentCount\":2,\"fansRank\":[" + fan + "," + fan + "," + fan + "],"
                    + "\"weekFansRank\":[" + fan + "," + fan + "]}}");
            Activity page = openFromRankRow(server, 4);
            Avg3DGameDetailFragment detail = (Avg3DGameDetailFragment) A13FragmentManager.getCurrentFragment();
            View screen = page.getWindow().getDecorView();

            TestServer.await("the name", () -> "月光".equals(TestServer.text(detail.mGameName))
                    && "夜色故事".equals(TestServer.text(detail.mGameSubTitle)));
            // the 粉丝榜 row shows its five fans whole, then a drag brings the tabs under it into the window
            List<View> fans = new ArrayList<>();
            TestServer.await("the five fans", () -> {
                fans.clear();
                for (int i = 0; i < detail.mFansRankItemLayout1.getChildCount(); i++) {
                    if (detail.mFansRankItemLayout1.getChildAt(i) instanceof FansUserIconView) {
                        fans.add(detail.mFansRankItemLayout1.getChildAt(i));
                    }
                }
                return fans.size() == 5 && TestServer.seen(detail.mFansRankItemLayout1);
            });
            for (View shown : fans) {
                assertTrue(GameDetailDragTest.whole(shown));
            }
            GameDetailDragTest.dragUntil("the tabs", screen, 400, 300, () -> TestServer.find(screen, "评论") != null);
            View comments = TestServer.find(screen, "评论");
            assertNotNull("the 评论 tab shown", comments);
            TestServer.tap(comments);
            TestServer.await("the comments", () -> detail.mViewPager.getCurrentItem() == 2
                    && TestServer.seen(detail.mEditComment) && "写评论".equals(String.valueOf(detail.mEditComment.getHint())));
            TestServer.tap(TestServer.find(screen, "详情"));
            TestServer.await("the detail again", () -> detail.mViewPager.getCurrentItem() == 0 && !detail.mEditComment.isShown());
        }
    }

    /**
     * Starts the app with the home feed's rank row holding the games 月光 (id 11, of sourceType) and 星河, taps 月光 as a
     * user does and returns the game's page.
     */
    public static Activity openFromRankRow(TestServer server, int sourceType) throws InterruptedException {
        server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
        // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
        server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                + "{\"id\":1,\"style\":19,\"title\":\"榜单\",\"gameRankList\":[{\"title\":\"热门榜\",\"rankType\":1,\"gameList\":["
                + "{\"id\":11,\"gameName\":\"月光\",\"popularity\":1200},{\"id\":12,\"gameName\":\"星河\",\"popularity\":30}]}]}]}}");
        server.answer("/avg-portal-api/game/source-type/11", "{\"state\":{\"code\":200000},\"data\":{\"sourceType\":" + sourceType + "}}");
        MainActivity main = AppStart.startToMain();
        View home = main.getWindow().getDecorView();
        TestServer.await("the rank row", () -> TestServer.find(home, "月光") != null);
        TestServer.tap(TestServer.find(home, "月光"));
        TestServer.await("the game opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
    }
}
