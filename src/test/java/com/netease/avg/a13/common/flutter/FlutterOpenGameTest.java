/*
 * Opens a Flutter page as the other bridge tests do, then sends a clipboard copy and an openGame
 * call for game 42. The source type of game 42 is stubbed for the openGame path. The test waits
 * until the hosting activity has started another activity and checks that both replies carry the
 * success code. It also checks that the current fragment is a GameDetailFragment hosted in a
 * ShareActivity, then builds that activity and waits for it to request the detail of game 42.
 */
package com.netease.avg.a13.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterOpenGameTest {

    /** A Flutter page's openGame opens that game's page, as the H5 bridge does; its copy call is answered. */
    @Test
    public void openGameOpensTheGame() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/source-type/42", "{\"state\":{\"code\":200000},\"data\":{\"sourceType\":1}}");
            MainActivity main = AppStart.startToMain();
            AboutFlutterFragment about = new AboutFlutterFragment();
            A13FragmentManager.getInstance().startActivity(main, about);
            Intent open = shadowOf(main).getNextStartedActivity();
            // The built activity is kept so that its shadow can report the activities started from
            // it.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Object[] copied = TestServer.dart(about, "avg.sys.tool.clipBoardCopyText", "{\"text\":\"Moon Tale\"}");
            Object[] opened = TestServer.dart(about, "openGame", "{\"gameId\":42}");
            TestServer.await("game page started", () -> shadowOf(page).peekNextStartedActivity() != null);
            // The replies are checked only by substring for the success code, and the assertion
            // message shows the whole reply when it fails.
            assertTrue((String) copied[0], ((String) copied[0]).contains("200000"));
            assertTrue((String) opened[0], ((String) opened[0]).contains("200000"));
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof GameDetailFragment);
            Intent game = shadowOf(page).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), game.getComponent().getClassName());
            // Setting up the ShareActivity lets the detail page run and request /game/42/detail,
            // which the final wait observes.
            Robolectric.buildActivity(ShareActivity.class, game).setup();
            TestServer.await("game 42 shown", () -> !server.requests("/avg-portal-api/game/42/detail").isEmpty());
        }
    }
}
