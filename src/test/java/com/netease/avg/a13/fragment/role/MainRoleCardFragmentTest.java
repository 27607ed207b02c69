package com.netease.avg.a13.fragment.role;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainRoleCardFragmentTest {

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
}
