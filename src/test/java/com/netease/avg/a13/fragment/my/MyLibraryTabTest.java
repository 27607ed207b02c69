package com.netease.avg.a13.fragment.my;

import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's library (我的 → 已购) shows the games the server lists as bought, each row with its name. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryTabTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theBoughtTabShowsTheBoughtGames() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/game/pay", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":31,\"gameName\":\"雨夜来信\",\"cover\":\"http://img.example/31.png\",\"payTime\":1700000000000}]}");
            MyFragmentV2 shown = MyFragmentV2Test.openMy(AppStart.startToMain());
            TestServer.tap(TestServer.find(shown.getView(), "已购"));
            TestServer.slide(shown.mViewPager, 2);
            TestServer.await("the bought game's row", () -> TestServer.find(shown.getView(), "雨夜来信") != null);
            assertTrue(shown.getCurrentVisibleFragment() instanceof GamePayFragmentV3);
        }
    }
}
