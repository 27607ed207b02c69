package com.netease.avg.a13.fragment.celebrity;

import static com.netease.avg.a13.TestServer.seen;
import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class CelebrityFragmentTest {

    /** The champions come before the 暮光录 page has its view (before the window's first layout): it binds them once made. */
    @Test
    public void championsThatComeFirstShow() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/hof", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"voteChampion\":[{\"id\":9,\"roleName\":\"星河\",\"gameName\":\"长夜\",\"winDate\":20250301}]}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new CelebrityFragment());
            ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).create().start().postCreate(null).resume();
            TestServer.await("the answer", () -> !server.requests("/avg-portal-api/game-role/hof").isEmpty()
                    && TestServer.handled("/avg-portal-api/game-role/hof"));

            View screen = open.visible().get().getWindow().getDecorView();
            TestServer.await("the champion", () -> texts(screen).contains("星河"));
        }
    }

    /** A tab tapped while the list is still on its way does nothing; the list then shows as it comes. */
    @Test
    public void aTabTappedBeforeTheListComesLeavesThePage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game-role/hof", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"voteChampion\":[{\"id\":9,\"roleName\":\"星河\",\"gameName\":\"长夜\",\"winDate\":20250301}]}}");
            CountDownLatch slow = server.hold("/avg-portal-api/game-role/hof");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new CelebrityFragment());
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View ur = page.findViewById(R.id.ur);
            assertTrue(seen(ur));
            ur.performClick();

            slow.countDown();
            View screen = page.getWindow().getDecorView();
            TestServer.await("the champion", () -> texts(screen).contains("星河"));
        }
    }
}
