package com.netease.avg.a13.fragment.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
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
            MainActivity main = AppStart.startToMain();
            MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.tap(main.findViewById(R.id.my_layout));
            shadowOf(Looper.getMainLooper()).idle();
            MyFragmentV2 my = null;
            for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof MyFragmentV2) {
                    my = (MyFragmentV2) fragment;
                }
            }
            TestServer.tap(TestServer.find(my.getView(), "已购"));
            TestServer.slide(my.mViewPager, 2);
            MyFragmentV2 shown = my;
            TestServer.await("the bought game's row", () -> TestServer.find(shown.getView(), "雨夜来信") != null);
            assertTrue(shown.getCurrentVisibleFragment() instanceof GamePayFragmentV3);
        }
    }
}
