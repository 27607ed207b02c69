package com.netease.avg.a13.fragment.role;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.CommonMakeSureDialog;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainRoleCardFragmentTest {

    @After
    public void signOut() {
        CommonUtil.loginOut(); // the login state is process-wide: the next test starts signed out
    }

    /** A role with an album but no voices: the pages are rebuilt without the voice page, then bound. */
    @Test
    public void aRoleWithoutVoicesOpensItsConfessionWall() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\"},\"album\":{\"total\":3,\"owned\":1}}}");
            MainActivity main = AppStart.startToMain();
            MainRoleCardFragment card = new MainRoleCardFragment(5);
            A13FragmentManager.getInstance().startShareActivity(main, card);
            // The window is shown before the screen's fragments start, as a device draws it before it
            // handles any answer (setup() would hand the answer on in resume(), before the window).
            ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).create();
            open.visible().start().postCreate(null).resume();
            TestServer.await("the tabs", () -> texts(card.mTabs).containsAll(List.of("粉丝榜", "表白墙", "资料", "相册(1/3)")));

            ((View) TestServer.find(card.mTabs, "表白墙").getParent()).performClick(); // the tab around its title
            TestServer.await("the confession wall's request", () -> !server.requests("/avg-portal-api/game-role/5/comment").isEmpty());
            assertTrue(server.requests("/avg-portal-api/game-role/5/comment").get(0).contains("order=1"));
        }
    }

    /** A role's voice not yet owned: its unlock control (解锁 and the price) is shown and a tap opens the unlock dialog. */
    @Test
    public void aVoicesUnlockTapOpensItsDialog() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The signed-in user's 100 coins, as the app keeps them from the last launch.
            RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", Context.MODE_PRIVATE).edit()
                    .putInt(AppTokenUtil.MONEY_NUM, 100).commit();
            server.answer("/avg-portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\"},\"voice\":{\"total\":2,\"owned\":0,\"voices\":["
                    + "{\"id\":1,\"name\":\"早安\",\"content\":\"早上好呀\",\"price\":66},"
                    + "{\"id\":2,\"name\":\"晚安\",\"content\":\"做个好梦\",\"price\":88}]}}}");
            MainActivity main = AppStart.startToMain();
            MainRoleCardFragment card = new MainRoleCardFragment(5);
            A13FragmentManager.getInstance().startShareActivity(main, card);
            ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).create();
            open.visible().start().postCreate(null).resume();
            TestServer.await("the voice tab", () -> texts(card.mTabs).contains("声音(0/2)"));

            ((View) TestServer.find(card.mTabs, "声音(0/2)").getParent()).performClick();
            TestServer.slide(card.mViewPager, 3);
            card.getView().findViewById(R.id.scrollableLayout).scrollBy(0, 2000); // a swipe up past the header
            shadowOf(Looper.getMainLooper()).idle();
            TestServer.await("the first voice's price", () -> TestServer.find(card.mViewPager, "66") != null);
            View unlock = TestServer.find(card.mViewPager, "66");
            while (!unlock.hasOnClickListeners()) {
                unlock = (View) unlock.getParent(); // the unlock control around the price
            }
            assertTrue(texts(unlock).toString(), texts(unlock).contains("解锁"));
            unlock.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(dialog), dialog instanceof CommonMakeSureDialog && dialog.isShowing());
            assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                    texts(dialog.getWindow().getDecorView()).contains("66次元币即可解锁声音“早安”"));
        }
    }
}
